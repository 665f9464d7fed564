/*
 * Shows a paged list of search results for one keyword taken from the launching intent, with
 * pull-to-refresh and loading of the next page on scroll-to-end. onCreate reads the keyword, binds
 * views and listeners, then starts the first page request after a short delay. Later pages come
 * from the scroll listener, and a refresh resets to page 0. Each request captures refresh_seq, so
 * a reply from a request started before the latest refresh is dropped. loadDataSuccess parses the
 * reply, replaces or appends the adapter rows and sets the footer's state, and item taps open a
 * screen chosen by the item's type string.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.recommend.CommonNewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotWordActivity extends BaseNonPercentActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set true by the scroll listener before a next-page request, and cleared by loadDataSuccess
     * or failed(); while true, further scroll-to-end events add no request.
     */
    private boolean is_loading = false;
    /**
     * Zero-based page sent as pagenum. It goes up by one before a load-more request, down by one
     * if that request fails, and back to 0 on refresh.
     */
    private int page = 0;
    /**
     * Goes up by one on each pull-to-refresh, so callbacks from requests started earlier see a
     * different value and return without touching state.
     */
    private int refresh_seq = 0;

    private LinearLayout topBackLayout;
    private TextView tvTopLogo;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RelativeLayout layout_list_view;
    private ListView listView;
    private CommonNewAdapter adapter;
    /**
     * Footer row holding the spinner and status text. It is inflated before initView because
     * initView looks up its children.
     */
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    /**
     * Search term from the "keyWord" extra. If it is null or empty, every load stops with a toast.
     */
    private String keyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView, which reads pb_loading and tv_loading from this view.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, null);
        setContentView(R.layout.activity_hot_word);
        keyWord = getIntent().getStringExtra("keyWord");
        initView();
        initListener();
        tvTopLogo.setText(keyWord);
        // The first load is not load-more, so its result replaces the adapter rows. The spinner is
        // switched on here by hand because no pull gesture started it.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                loadData(false);
            }
        }, 300);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
        // Redraws the rows half a second after pausing, for example after onItemClick has saved a
        // read id and opened another screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500);
    }

    private void initView(){
        tvTopLogo= (TextView) findViewById(R.id.tv_top_logo);
        layout_swipe_refresh= (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        topBackLayout = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        listView = (ListView) findViewById(R.id.list_view);
        layout_list_view = (RelativeLayout) findViewById(R.id.layout_list_view);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);

        layout_swipe_refresh.setBackgroundColor(getResources().getColor(R.color.color_iv_00000000));
        listView.addFooterView(footer_view);
        // The footer is attached once but stays hidden until a page arrives, so an empty first
        // result shows no footer.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");

        adapter = new CommonNewAdapter(this);
        listView.setAdapter(adapter);
    }

    private void initListener(){
        topBackLayout.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Set in onScroll and read when scrolling stops, so a load starts only once the list
            // comes to rest near its end.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible) {
                    // is_loading is cleared when a page arrives or the request fails. Until then,
                    // further scroll-to-end events add no request.
                    if (is_loading)
                        return;
                    is_loading = true;
                    // The page is advanced before the request so loadData sends the next page
                    // number; failed() undoes this.
                    page += 1;
                    loadData(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstChildView = listView.getChildAt(firstVisibleItem);
                // totalItemCount includes the footer, and the "- 1" also counts the last data row
                // as the end. Example: 20 rows plus the footer gives 21; with first 12 and 8
                // visible, 20 >= 20, so the flag is true.
                mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the first row is at the very top, so a
                // downward drag in mid-list scrolls the list instead of refreshing it.
                if (firstVisibleItem == 0 && (null == firstChildView || firstChildView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restores the footer's loading look, since an earlier load-more may have switched
                // it to the end-of-list text.
                footer_view.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
                page = 0;
                // After this bump, a load-more still in flight drops its reply. The new request's
                // success or failure then clears is_loading.
                refresh_seq++;
                loadData(false);
            }
        });
    }

    private void loadData(final boolean load_more) {
        if (keyWord == null || "".equals(keyWord)) {
            ToastUtils.getInstance().makeToast("关键词不能为空");
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        // The keyword and page go as form fields, posted to the base and key-search paths from the
        // app's init config.
        builder.add("seachkey", keyWord);
        builder.add("pagenum", page + "");
        final int seq = refresh_seq;

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getKeysearchurl(), builder.build(), new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // A reply from before the latest refresh leaves is_loading and page alone, because
                // the newer request now owns them.
                if (seq != refresh_seq)
                    return;
                try {
                    // A reply that is not valid JSON goes through failed(), so a load-more page is
                    // rolled back just as on a network failure.
                    loadDataSuccess(new JSONObject(result), load_more);
                } catch (JSONException e) {
                    e.printStackTrace();
                    failed();
                }
            }

            @Override
            public void failed() {
                if (seq != refresh_seq)
                    return;
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                if (load_more)
                    page -= 1;
            }
        });
    }

    private void loadDataSuccess(JSONObject jsonObject, boolean load_more) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        LogUtils.logI(TAG, jsonObject.toString());
        List<TTNews> hotWordDatas = JsonParserUtils.getHotWordDatas(jsonObject);
        // There are three outcomes. An empty load-more page hides the spinner and shows the end
        // text. An empty first or refreshed page hides the footer and leaves the adapter rows as
        // they were. Any non-empty page restores the loading look.
        if (hotWordDatas.size() == 0 && load_more) {
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
            return;
        }else if (hotWordDatas.size() == 0){
            footer_view.setVisibility(View.GONE);
            return;
        } else {
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        // A first load or refresh replaces the rows; a load-more appends to them.
        if (!load_more) {
            adapter.resetDataList(hotWordDatas);
        } else {
            adapter.appendDataList(hotWordDatas);
        }
        layout_list_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.allwin.sport.R.id.layout_top_left){
            finish();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on the footer row are ignored. Because no header is added, other positions match
        // adapter items directly.
        if (view != footer_view) {
            TTNews news = adapter.getItem(position);
            if (news.type.equals("2")) {
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                // The log call sends the user id when logged in and an empty string otherwise; the
                // numeric arguments differ from branch to branch.
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 1, 1, context);
                Intent intent = new Intent(this, NewsDetailActivity.class);
                intent.putExtra("detailurl", news.detailurl);
                startActivity(intent);
            } else if (news.type.equals("3")) {
                // type 3 items open nothing here
            } else if (news.type.equals("4")) {
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 6, 1, context);
                Intent intent = new Intent(this, ImagePagerActivity.class);
                intent.putExtra("imgs", news);
                startActivity(intent);
            } else if (news.type.equals("5")) {
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();
                NetworkUtils.getInstance().upLoadNewsLog(news.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
                VideoDetailActivity.toVideoDetailActivity(this, news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title, news.summary, news.thumbnail, news.authorName, news.authorHeadImage, news.autohrDescription, news.authorId,news.authorSubscribe, news.authorAuthentication);
            } else if (news.type.equals("8")) {
                // This branch neither saves a read id nor sends a log before opening.
                TTVedioActivity.toTTVedioActivity(this, null, news.url, news.title, news.summary);
            } else if(news.type.equals("10")){
                saveReadNewsId(news.id);
                adapter.notifyDataSetChanged();

                NetworkUtils.getInstance().upLoadNewsLog(news.id,SPUtils.getInstance().isLogin()?SPUtils.getInstance().getUid():"",8,1, context);

                // The connection and login are requested before the live screen starts, and the
                // item is passed as a Serializable under "TTNews".
                XmppConnection.getInstance().openConnectionAndLogin();
                Intent intent = new Intent(this, NewsLiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("TTNews",news);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }
}
