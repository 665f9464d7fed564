/*
 * Shows a scrolling feed of live news items for one section, chosen by the "name" and "value"
 * intent extras, with like, comment and share buttons on each row. The first page loads in
 * onCreate and again on each pull-to-refresh; later pages load when the list stops at its bottom
 * row. Each page's last item pid becomes the lastid cursor for the next request. Every refresh
 * bumps loadGeneration so that page responses requested before it are dropped, and is_loading
 * keeps page requests from overlapping. The two date labels at the top follow the first visible
 * row.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.LiveTextFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveTextActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * These views are never assigned in this class; onCreate relies on InitViewByIdUtils.init to
     * fill them before init() and setListener read them.
     */
    private SwipeRefreshLayout layout_swipe_refresh;
    private View layout_top_left;
    private TextView tv_top_logo;
    private ListView list_view;
    private TextView tv_time;
    private TextView tv_data;

    protected CustomAdapter adapter;
    /**
     * A name equal to "快讯" (news flash) selects the live_24h endpoint; any other name selects
     * list_of_type_24h with value as the URL-encoded type.
     */
    protected String name, value;
    protected boolean is_loading = false;
    protected int id = 22;
    protected int template = 4;

    /**
     * Added to the list only if it is non-null when initAdapterView runs.
     */
    protected View header_view;
    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    private PopupWindowUtils su;
    /**
     * Id of the item whose comment button was last used, so a later REFRESH event can raise that
     * item's comment count.
     */
    private String commentNewId;
    /**
     * Cursor sent as lastid on page requests, taken from the pid of the last item received.
     * initSectionId resets it to -1, while the first-page URL sends lastid empty.
     */
    private int lastId = -1;
    private String url;
    /**
     * Counter that marks each refresh; a page request remembers the value it started with and
     * ignores its response once the counter has moved on.
     */
    private int loadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_text);
        // Without extras the screen falls back to the news-flash feed ("快讯", "live").
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("name", "快讯");
            value = bundle.getString("value", "live");
        } else {
            name = "快讯";
            value = "live";
        }

        try {
            // An exception here is only printed, and init() still runs against whatever views were
            // bound.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Order matters: init reads the bound views, setListener casts the adapter built by
        // initAdapterView, and initSectionId's callbacks use the adapter and the footer views.
        init();

        initAdapterView();
        setListener();

        initSectionId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking started here is ended by the matching calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        // Overlay image kept in the inherited iv_screen and animated by startIvScreenAnim when
        // popups show or hide.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        tv_top_logo.setText(name);
        tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(System.currentTimeMillis()));
        tv_data.setText(DateFormedUtils.formatDay(System.currentTimeMillis()));
    }

    private void initAdapterView() {
        adapter = new LiveTextFragmentAdapter(this);

        //init header view
        if (header_view != null)
            list_view.addHeaderView(header_view);

        // The footer stays hidden until a first page arrives, and initDataSuccess then shows it
        // with either a spinner or the all-shown text.
        footer_view = LayoutInflater.from(this).inflate(R.layout.footer_view, null);
        footer_view.setVisibility(View.GONE);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        list_view.addFooterView(footer_view);

        // Header and footer are added before setAdapter, which older Android ListView versions
        // require.
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);

        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set in onScroll and read in onScrollStateChanged, so a page loads only when
            // scrolling comes to rest at the bottom.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //--滚动停止且已到底部时加载更多--
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible) {
                    loadMore();
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top child's offset tells whether the list sits flush at the top;
                // pull-to-refresh is enabled only then, so dragging down elsewhere scrolls the
                // list.
                View child = list_view.getChildAt(firstVisibleItem);

                // The count includes the footer row, so reaching the row before it is enough: 21
                // rows with 15 first and 6 visible gives 21 >= 20, which is true.
                if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1))
                    mLastItemVisible = true;
                else
                    mLastItemVisible = false;

                //这里决定是否显示加载
                if (firstVisibleItem == 0 && (child == null || child.getTop() == 0))
                    layout_swipe_refresh.setEnabled(true);
                else
                    layout_swipe_refresh.setEnabled(false);

                // The bound on the data size keeps the footer position from indexing past the
                // adapter's list. Row 0 is included so that scrolling back to the top shows the
                // newest row's labels again.
                if (firstVisibleItem >= 0 && firstVisibleItem < adapter.getDataList().size()) {
                    // Each label is set only when its text differs, since this callback fires on
                    // every scroll step.
                    if (!tv_data.getText().toString().trim().equals(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime))) {
                        tv_data.setText(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime));
                    }
                    if (!tv_time.getText().toString().trim().equals(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime))) {
                        tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime));
                    }

                }
            }
        });

        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the data size belong to the footer and open nothing.
                if (position >= adapter.getDataList().size()) {
                    return;
                }
                // The whole item goes to the detail screen as the "ttNews" extra.
                TTNews ttNews = (TTNews) adapter.getItem(position);
                Intent intent = new Intent(LiveTextActivity.this, NewsFlashActivity.class);
                intent.putExtra("ttNews", ttNews);
                startActivity(intent);
            }
        });


        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initSectionId();
            }
        });

        ((LiveTextFragmentAdapter) adapter).setOnBottomButtonClickListener(new LiveTextFragmentAdapter.OnBottomButtonClickListener() {
            @Override
            public void onLikeUpClick(final TTNews ttNews, final CheckBox cb_up, final TextView tv_up_num) {
                // Liking needs a logged-in user; otherwise the login screen opens.
                if (!SPUtils.getInstance().isLogin()) {
                    startActivity(RegisterOrLoginActivity.class);
                } else {
                    // is_like 0 means not yet liked; a liked item only shows the "已点赞" (already
                    // liked) toast and sends no request.
                    if (0 == ttNews.is_like) {
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getNews_like(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String data) {
                                        try {
                                            JSONObject object = new JSONObject(data);
                                            // Only a "success" type updates the count, the
                                            // checkbox and is_like; the server's content text is
                                            // toasted in every case.
                                            if ("success".equals(object.optString("type"))) {
                                                // Both the item fields and the row views change, so
                                                // the state holds when notifyDataSetChanged rebinds
                                                // the row.
                                                ttNews.likenum = ttNews.likenum + 1;
                                                cb_up.startAnimation(AnimationUtils.loadAnimation(LiveTextActivity.this, R.anim.like_anim));
                                                cb_up.setChecked(true);
                                                ttNews.is_like = 1;
                                                tv_up_num.setText(String.valueOf(ttNews.likenum));
                                                adapter.notifyDataSetChanged();
                                            }
                                            ToastUtils.getInstance().makeToast(object.optString("content"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failed() {

                                    }
                                }, "newsId", ttNews.id, "userId", SPUtils.getInstance().getUid());
                    } else
                        ToastUtils.getInstance().makeToast("已点赞");
                }
            }

            @Override
            public void onCommentClick(TTNews ttNews) {
                if (SPUtils.getInstance().isLogin()) {
                    // Comments also need a login; the detail screen opens, and after one second a
                    // COMMENT event is posted aimed at NewsFlashActivity.
                    Intent intent = new Intent(LiveTextActivity.this, NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //execute the task
                            EventPost.post(EventType.COMMENT, NewsFlashActivity.class);
                        }
                    }, 1000);
                    // Remembered for the REFRESH case in onNotifyThisClass.
                    commentNewId = ttNews.id;
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }

            @Override
            public void onShareClick(TTNews ttNews, LinearLayout layout_share_panel) {
                // A null item opens nothing.
                if (ttNews != null) {
                    Intent intent = new Intent(LiveTextActivity.this, ShareImgPerviewActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                }
            }
        });
    }

    private void initSectionId() {
        // A refresh clears the cursor, bumps the generation so that older page responses are
        // dropped, and clears is_loading so the next scroll to the bottom can load again.
        lastId = -1;
        loadGeneration++;
        is_loading = false;
        if (value != null) {
            // Stores the refresh time keyed by value, so the news-flash feed and typed feeds are
            // tracked apart.
            SPUtils.getInstance().saveRefreshDataTime(value);
        }
        if (footer_view != null) {
            // The footer goes back to hidden with its spinner and "加载更多..." (load more) text until
            // the new first page arrives.
            footer_view.setVisibility(View.GONE);
            tv_loading.setText("加载更多...");
        }

        if (pb_loading != null) {
            pb_loading.setVisibility(View.VISIBLE);
        }

        //--请求数据--
        if (!"快讯".equals(name)) {
            try {
                if (SPUtils.getInstance().isLogin()) {
                    // Example: name "markets", value "a b", logged in as uid 7 gives solr_url +
                    // "list_of_type_24h?type=a+b&lastid=&only5=false&userId=7"; an encoding
                    // failure falls back to the live_24h URL.
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h?type=" + URLEncoder.encode(value, "UTF-8") + "&lastid=&only5=false&userId=" + SPUtils.getInstance().getUid();
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h?type=" + URLEncoder.encode(value, "UTF-8") + "&lastid=&only5=false";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (SPUtils.getInstance().isLogin()) {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=&userId=" + SPUtils.getInstance().getUid();
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=";
                }
            }
        } else {
            if (SPUtils.getInstance().isLogin()) {
                url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=&userId=" + SPUtils.getInstance().getUid();
            } else {
                url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=";
            }
        }

        // This first-page response goes straight to initDataSuccess without a generation check.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        initDataSuccess(data);
                    }

                    @Override
                    public void failed() {
                        // A failed first-page request stops the refresh spinner. Pulling down sends
                        // it again.
                        layout_swipe_refresh.setRefreshing(false);
                    }
                });
    }

    /**
     * is_loading keeps scroll events from firing overlapping page requests. loadMoreSuccess, a
     * failed request and a refresh clear it. A page that arrives after a refresh is ignored.
     */
    protected void loadMore() {
        // A second call while a page is in flight returns at once.
        if (is_loading) {
            return;
        }
        is_loading = true;
        // Captured so the callbacks can tell whether a refresh happened after this request
        // started.
        final int generation = loadGeneration;

        //--请求数据--
        if (!"快讯".equals(name)) {
            try {
                if (SPUtils.getInstance().isLogin()) {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h?type=" + URLEncoder.encode(value, "UTF-8") + "&lastid=" + lastId + "&only5=false&userId=" + SPUtils.getInstance().getUid();
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "list_of_type_24h?type=" + URLEncoder.encode(value, "UTF-8") + "&lastid=" + lastId + "&only5=false";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                if (SPUtils.getInstance().isLogin()) {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=" + lastId + "&userId=" + SPUtils.getInstance().getUid();
                } else {
                    url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=" + lastId;
                }
            }
        } else {
            if (SPUtils.getInstance().isLogin()) {
                url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=" + lastId + "&userId=" + SPUtils.getInstance().getUid();
            } else {
                url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + "live_24h?lastid=" + lastId;
            }
        }

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        // A response from before the latest refresh is dropped; that refresh has
                        // already cleared is_loading.
                        if (generation != loadGeneration) {
                            return;
                        }
                        loadMoreSuccess(data);
                    }

                    @Override
                    public void failed() {
                        // A stale failure must not clear is_loading, since it may now belong to a
                        // newer request.
                        if (generation == loadGeneration) {
                            is_loading = false;
                        }
                    }
                });
    }

    protected void initDataSuccess(String data) {
        // Stops the refresh spinner and shows the footer before the parse, so both happen even
        // when the page is empty.
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
        }

        List<TTNews> list = JsonParserUtils.getLiveTextDatas(data);
        if (list != null && list.size() > 0) {
            // pid is parsed as an int and so must be plain decimal text.
            lastId = Integer.valueOf(list.get(list.size() - 1).pid);
            // Replaces the whole list rather than appending, since this is the first page.
            adapter.resetDataList(list);
        } else {
            // An empty or unparsable first page keeps the rows already shown and marks the footer
            // "已显示全部" (all shown).
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }

        // Resets both top labels to the newest row, because the list is back at its top.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            if (tv_time != null) {
                tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(0)).newstime));
            }
            if (tv_data != null) {
                tv_data.setText(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(0)).newstime));
            }
        }
    }

    private void loadMoreSuccess(String data) {
        // Cleared first, so the next scroll to the bottom can request again even when this page is
        // empty.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);

        List<TTNews> list = JsonParserUtils.getLiveTextDatas(data);
        if (list != null && list.size() > 0) {
            lastId = Integer.valueOf(list.get(list.size() - 1).pid);
            // Appends after existing rows; lastId now points at the end of this page for the
            // following request.
            adapter.appendDataList(list);
        } else {
            // An empty page hides the spinner and marks the end of the feed, but a later scroll to
            // the bottom still sends the same cursor again.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        footer_view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case REFRESH:
                for (TTNews item : ((List<TTNews>) adapter.getDataList())) {
                    if (commentNewId != null && commentNewId.equals(item.id)) {
                        item.commentnum = item.commentnum + 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The top-left area acts as a back button and closes the screen.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }
}
