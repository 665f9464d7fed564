/*
 * Shows one news channel as a pull-to-refresh list. The channel's items come from a search URL
 * built from value and a list_type flag, suggested items are merged at the top, and further pages
 * are requested by the pid of the last item. For template 2 it also posts for a headline set and
 * builds a rolling image pager with dot indicators in the list header. The inherited is_loading
 * flag is set while a list request is in flight, and the visibility hooks and loadMore check it
 * before starting another request. The raw JSON of the last first page and header is kept so a
 * restored view can rebuild without a request, and tapped items are routed by their type string to
 * different detail screens.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.LiveTextActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.adapter.NewListNewsFlashAdapter;
import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.RollViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends MainBaseFragment{

    /**
     * titleList, urlImgList and contentList are parallel lists: index i holds the shorttitle,
     * imgurl and detailurl of header item i. initHeadDataSuccess clears and refills all three
     * together.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    /**
     * Holds the dot views, one per header image, in image order. initDot rebuilds it and it is
     * handed to RollViewPager.
     */
    private List<View> viewList = new ArrayList<>();
    private LinearLayout dots_ll;
    private List<String> contentList = new ArrayList<>();
    private List<TTNews> headDataList;
    /**
     * Suggested items currently placed at the front of the adapter, so loadMoreSuccess can remove
     * exactly this set before inserting a newer one.
     */
    private List<TTNews> suggest_list = null;

    private TextView news_title;
    private LinearLayout ll_top_news_viewpager;


    private Menu mMenu;
    /**
     * initdataJson and initHeaddataJson hold the raw responses of the last successful list and
     * header loads. They are written into the instance-state bundle and replayed by restoreData.
     */
    private String initdataJson;
    private String initHeaddataJson;
    /**
     * Created by initNewFlash; initNewFlashData assumes it is already set.
     */
    private NewListNewsFlashAdapter mNewListNewsFlashAdapter;


    /**
     * Leaves mMenu null, so the channel log in onFirstVisibleToUser records an empty name.
     */
    public NewsListFragment(){
        super();
    }

    /**
     * Keeps min as mMenu for channel logging as well as passing it to the base class.
     */
    @SuppressLint("ValidFragment")
    public NewsListFragment(MainFragment parent, Menu min){
        super(parent, min);
        mMenu = min;
    }

    @SuppressLint("ValidFragment")
    public NewsListFragment(Menu min){
        super(min);
        mMenu = min;
    }

    /**
     * Returns false on every path. It does nothing when the list is empty and the no-network view
     * is showing, or when a load is already running. Otherwise it posts a refresh and writes a
     * channel-view log entry using the menu name, or "" when the menu or its name is null.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        if ((adapter == null || adapter.getCount() == 0) && noNetWorkManager.showView()) return false;
        if (is_loading) return false;
        // The Handler is bound to the calling thread's looper, so the spinner and initData run on
        // that thread 50 ms later, after the work already queued there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 50);
        LogModel.getInstance().putLogToDb(TTApp.getAppContext(), LogIdEnum.CHANNELOTHER,
                LogValueFactory.createChannelotherValue(mMenu != null && mMenu.name != null ? mMenu.name : "", LogValueFactory.ValueEnum.LISTTYPE_ALL));

        return false;
    }

    /**
     * Starts page tracking and reloads when there is no adapter, the adapter is empty, or the
     * refresh time stored for value is older than MINUTE * 5. For example, with a stored time t
     * and a current time of t + 6 * MINUTE, the difference exceeds 5 * MINUTE and a reload starts.
     */
    @Override
    protected void onVisibleToUser() {
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (adapter == null
                || adapter.getCount() == 0
                || (System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value)) > MINUTE * 5L) {
            // Page tracking has already started at this point, so an ongoing load only suppresses
            // the second request, not the tracking.
            if (is_loading) return;
            noNetWorkManager.showLoading();
            startRefresh();
        }
    }

    /**
     * Ends page tracking only when isStartPage is set.
     */
    @Override
    protected void onInvisibleToUser() {
        if (isStartPage) MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Turns the swipe spinner on before loading; initData's offline branch and the request
     * callbacks turn it off again.
     */
    private void startRefresh() {
        layout_swipe_refresh.setRefreshing(true);
        initData();
    }

    /**
     * Bundle keys for the two cached JSON strings; the stored values may be null if nothing has
     * loaded yet.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";
    private static final String CACHS_HEAD_DATE_KEY = "cache_head_data_key";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CACHS_DATE_KEY, initdataJson);
        outState.putString(CACHS_HEAD_DATE_KEY, initHeaddataJson);
    }

    /**
     * Only a non-null bundle triggers the restore, so a fresh view relies on the visibility hooks
     * to load.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            initdataJson = savedInstanceState.getString(CACHS_DATE_KEY, null);
            initHeaddataJson = savedInstanceState.getString(CACHS_HEAD_DATE_KEY, null);
            restoreData();
        }
    }

    /**
     * Chooses one of three cases. Items already in the adapter are simply redrawn. An empty
     * adapter with cached list JSON is rebuilt through the success handlers, and the header is
     * replayed only when its JSON is also present. With no cache, it refreshes only when
     * isFirstVisibleToUser() returns false. Nothing happens while the adapter is null.
     */
    private void restoreData() {
        if (adapter != null) {
            if (adapter.getCount() != 0) {
                adapter.refreshData();
            } else if (!TextUtils.isEmpty(initdataJson)) {
                initDataSuccess(initdataJson);
                if (!TextUtils.isEmpty(initHeaddataJson)) initHeadDataSuccess(initHeaddataJson);
            } else if (!isFirstVisibleToUser()) {
                startRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Retrying from the no-network view goes through startRefresh, so the spinner shows during the
     * retry.
     */
    @Override
    protected void noNetworkClick() {
        startRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The list background of the "视频" channel follows the app's night flag.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (name != null && name.equals("视频")) {
            list_view.setBackgroundColor(getResources().getColor(TTApp.getApp().getIsNight() ? R.color.night_color_list : R.color.color_f2f2f2));
        }
    }

    /**
     * For template 2 the header is sized to the screen width with half that height; for example, a
     * 1080 px wide display gives a 1080 x 540 header. Other templates use the flash header. Either
     * header stays GONE until its data arrives.
     */
    @Override
    protected void init(LayoutInflater inflater) {
        root_view = inflater.inflate(R.layout.fragment_news_list, null);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) root_view);
        if (template == 2) {
            header_view = inflater.inflate(R.layout.header_view_fragment_news_list, list_view, false);
            int width = activity.getWindowManager().getDefaultDisplay().getWidth();
            int height = width / 2;
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, height);
            header_view.setLayoutParams(params);
            header_view.setVisibility(View.GONE);
            ll_top_news_viewpager = (LinearLayout) header_view.findViewById(R.id.ll_top_news_viewpager);
            news_title = (TextView) header_view.findViewById(R.id.news_title);
            dots_ll = (LinearLayout) header_view.findViewById(R.id.dots_ll);
        } else {
            header_view = inflater.inflate(R.layout.header_view_news_flash, list_view, false);
            header_view.setVisibility(View.GONE);
        }
        footer_view = inflater.inflate(R.layout.footer_view, null);

    }

    /**
     * The video flag and sctionpath are passed only when name is non-null; a null name gives a
     * non-video adapter without a path.
     */
    @Override
    protected CustomAdapter getMyAdapter() {
        return name != null ? new NewsListFragmentListViewAdapter(activity, name.equals("视频"), sctionpath) : new NewsListFragmentListViewAdapter(activity, false);
    }

    /**
     * Adds item routing and the no-network callbacks on top of the base listeners.
     */
    @Override
    protected void setListener() {
        super.setListener();
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on the footer, or any tap while the adapter is empty, are ignored. position
                // is used directly as the adapter index.
                if (view != footer_view && adapter.getCount() > 0) {
                    TTNews news = (TTNews) adapter.getItem(position);
                    // Items without a type cannot be routed, so the tap is dropped. Types not
                    // matched by any branch below also do nothing.
                    if (news == null || news.type == null) {
                        return;
                    }
                    // Types "0", "3" and "7" all open TTVedioActivity with shareurl, and mark the
                    // item read only when its id is non-null.
                    if (news.type.equals("0")) {
                        if (news.id != null)
                            saveReadNewsId(news.id);
                        TTVedioActivity.toTTVedioActivity(activity, null, news.shareurl, news.title, news.summary);
                    } else if (news.type.equals("1")) {
                        saveReadNewsId(news.id);
                        Intent live = new Intent(activity, NewsFlashActivity.class);
                        live.putExtra("jump_id", news.id);
                        startActivity(live);
                    } else if (news.type.equals("2")) {
                        saveReadNewsId(news.id);
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("detailurl", news.detailurl);
                        getActivity().startActivity(intent);
                    } else if (news.type.equals("3")) {
                        if (news.id != null)
                            saveReadNewsId(news.id);
                        TTVedioActivity.toTTVedioActivity(activity, null, news.shareurl, news.title, news.summary);
                    } else if (news.type.equals("4")) {
                        saveReadNewsId(news.id);
                        Intent intent = new Intent(activity, ImagePagerActivity.class);
                        intent.putExtra("jump_id", Integer.parseInt(news.id));
                        activity.startActivity(intent);
                    } else if (news.type.equals("5")) {
                        saveReadNewsId(news.id);
                        VideoDetailActivity.toVideoDetailActivity(activity, news.id, news.detailurl, news.videourl, news.superVideourl, news.standardVideourl, news.title,
                                news.summary, news.thumbnail, news.authorName, news.authorHeadImage,
                                news.autohrDescription, news.authorId, news.authorSubscribe, news.authorAuthentication);
                    }else if (news.type.equals("7")) {
                        if (news.id != null)
                            saveReadNewsId(news.id);
                        TTVedioActivity.toTTVedioActivity(activity, null, news.shareurl, news.title, news.summary);
                    } else if (news.type.equals("8")) {
                        TTVedioActivity.toTTVedioActivity(activity, null, news.url, news.title, news.summary);
                    }  else if (news.type.equals("10")) {
                        saveReadNewsId(news.id);
                        news.go_from_viewpager = true;

                        //打开直播状态的连接
                        XmppConnection.getInstance().openConnectionAndLogin();

                        Intent intent = new Intent(activity, NewsLiveActivity.class);
                        Bundle data = new Bundle();
                        news.go_from_viewpager = true;
                        data.putSerializable("TTNews", news);
                        intent.putExtras(data);
                        activity.startActivity(intent);
                    }
                }
            }

        });

        // Refresh from this view is skipped when showView() returns true, the same check initData
        // makes for an empty list. The PDF button opens the offline PDF through IntentUtils.
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                if (noNetWorkManager.showView()) return;
                initData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * Refreshes the first page. It first returns when the list is empty and the no-network view is
     * showing. It then marks loading and stamps the refresh time. When offline it clears the
     * spinner and flag and shows a toast only if the fragment is visible. Otherwise it resets the
     * footer, starts the header request for template 2, and requests the list.
     */
    @Override
    protected void initData() {
        if ((adapter == null || adapter.getCount() == 0) && noNetWorkManager.showView()) return;
        is_loading = true;
        // Failures from storing the timestamp are printed and ignored so the load still proceeds.
        try {
            // The time is stored before the request is sent, so even a failed request counts
            // toward the five-MINUTE age check in onVisibleToUser.
            if (value != null) {
                SPUtils.getInstance().saveRefreshDataTime(value);
            } else {
                LogUtils.logE(TAG, "min is null or min.value is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!NetworkUtils.isNetworkConnected()) {
            LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName() + " , visibily to be user : " + isVisibleToUser());
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        // The footer is switched back to its spinner and 加载更多... text, undoing any end-of-list
        // state from a previous load.
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        // The header request runs independently of the list request; neither waits for the other.
        if (template == 2)
            initHeadData();
        //获取新闻列表数据
        if (value == null || "".equals(value) || "null".equals(value)) {
            NetworkUtils.getInstance().load_news_bottom_menu(MainFragment.class);
            return;
        }

        // list_type comes from the stored has_literlive string: "" or "1" gives 1, and any other
        // integer such as "0" gives 2. A non-numeric string makes Integer.parseInt throw.
        int list_type;
        if (SPUtils.getInstance().getHas_literlive().equals("")) {
            list_type = 1;
        } else {
            int has_literlive = Integer.parseInt(SPUtils.getInstance().getHas_literlive());
            list_type = (has_literlive == 1) ? 1 : 2;
        }

        // With value news and list_type 2, the path ends in news?version=2&list_type=2 appended to
        // the solr URL.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + value + "?version=2&list_type=" + list_type;

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response_data) {
                        initDataSuccess(response_data);
                    }

                    // On failure it clears the spinner and footer and resets is_loading. onError
                    // then shows the full error view only if no items are present.
                    @Override
                    public void failed() {
                        if (noNetWorkManager.isShow()) noNetWorkManager.showView();
                        layout_swipe_refresh.setRefreshing(false);
                        hideFooter();
                        onError();
                        is_loading = false;
                    }
                });
    }

    /**
     * A list that already holds items keeps them on failure; only an empty list is replaced by the
     * no-network view.
     */
    private void onError() {
        if (adapter.getCount() == 0) {
            noNetWorkManager.showView(true);
        }

    }

    /**
     * Sets up the flash list inside the header. An item with a relation_news_id first fetches that
     * single news item by id. If the fetched content also has a non-zero relation_news_id, the
     * item's relation_news_type picks a type: 2 gives perusal, 4 pics, 5 video, 10 events, and
     * anything else flash. The item is then routed through IntentUtils. Otherwise it opens
     * NewsFlashActivity directly.
     */
    private void initNewFlash() {
        RecyclerView mRecyclerView = header_view.findViewById(R.id.recycler_content);
        RelativeLayout rl_more = header_view.findViewById(R.id.rl_more);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mNewListNewsFlashAdapter = new NewListNewsFlashAdapter(activity);
        mRecyclerView.setAdapter(mNewListNewsFlashAdapter);
        mNewListNewsFlashAdapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                final TTNews newsInfo = mNewListNewsFlashAdapter.getItem(position);
                if (newsInfo.relation_news_id != 0) {//此条新闻具有详情
                    NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),
                            TTApp.getApp().initEntity.getApp().getUrls().getNews_one() + newsInfo.id,
                            new RequestUrlCallback<String>() {
                                @Override
                                public void success(String response_data) {
                                    try {
                                        JSONObject result = new JSONObject(response_data);
                                        // Only a response whose type is "success" and which has a
                                        // content object leads anywhere. Parse errors are printed
                                        // and the tap does nothing.
                                        if ("success".equals(result.optString("type"))) {
                                            JSONObject content = result.optJSONObject("content");
                                            if (content != null) {
                                                if (content.optInt("relation_news_id") != 0) {
                                                    switch (newsInfo.relation_news_type) {
                                                        case 2:
                                                            newsInfo.type = "perusal";
                                                            break;
                                                        case 4:
                                                            newsInfo.type = "pics";
                                                            break;
                                                        case 5:
                                                            newsInfo.type = "video";
                                                            break;
                                                        case 10:
                                                            newsInfo.type = "events";
                                                            break;
                                                        default:
                                                            newsInfo.type = "flash";
                                                            break;
                                                    }
                                                    // A flash item jumps by its own id, which must be
                                                    // numeric for Integer.valueOf; every other type
                                                    // jumps to the related news id.
                                                    if ("flash".equals(newsInfo.type)) {
                                                        newsInfo.jump_id = Integer.valueOf(newsInfo.id);
                                                    } else {
                                                        newsInfo.jump_id = newsInfo.relation_news_id;
                                                    }
                                                    IntentUtils.intent((BaseActivity) getActivity(), newsInfo);
                                                } else {
                                                    Intent intent2 = new Intent(getActivity(), NewsFlashActivity.class);
                                                    intent2.putExtra("ttNews", newsInfo);
                                                    startActivity(intent2);
                                                }
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // A failed lookup is ignored, so the tap has no visible effect.
                                @Override
                                public void failed() {

                                }
                            });
                } else {
                    Intent intent2 = new Intent(getActivity(), NewsFlashActivity.class);
                    intent2.putExtra("ttNews", newsInfo);
                    startActivity(intent2);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // The more button opens LiveTextActivity for this channel's name and value.
        rl_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LiveTextActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("value", value);
                getActivity().startActivity(intent);
            }
        });

    }

    //最新快讯数据
    private void initNewFlashData(JSONArray liveTextDatas) {
        // Only the first five items are shown; for example, 8 parsed items display items 0 to 4,
        // while 3 parsed items all display.
        List<TTNews> newsInfos = JsonParserUtils.getLiveTextDatas(liveTextDatas);
        if (newsInfos.size() > 5) {
            newsInfos = newsInfos.subList(0, 5);
        }
        mNewListNewsFlashAdapter.resetDataList(newsInfos);
    }

    /**
     * Requests the next page after the last item's pid. Unlike initData it sends no version
     * parameter, and when offline it always shows the toast.
     */
    @Override
    protected void loadMore() {
        if (is_loading) return;
        is_loading = true;
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        // An empty adapter has no pid to page from, so it stops and clears the flag.
        if (adapter.getLastItem() == null) {
            is_loading = false;
            return;
        }
        showFooter();
        int list_type;
        if (SPUtils.getInstance().getHas_literlive().equals("")) {
            list_type = 1;
        } else {
            int has_literlive = Integer.parseInt(SPUtils.getInstance().getHas_literlive());
            list_type = (has_literlive == 1) ? 1 : 2;
        }
        // The cursor is the pid of the adapter's last item; for example, with list_type 1 and a
        // last pid of 500 the query is ?list_type=1&lastid=500.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + value + "?list_type=" + list_type +"&lastid=" + ((TTNews) (adapter.getLastItem())).pid;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response_data) {
                        loadMoreSuccess(response_data);
                    }

                    // A failed page keeps the existing items and only resets the flag, footer and
                    // spinner, showing a toast via showNoNetworkToast(false).
                    @Override
                    public void failed() {
                        is_loading = false;
                        showNoNetworkToast(false);
                        layout_swipe_refresh.setRefreshing(false);
                        hideFooter();
                    }
                });
    }




    /**
     * Parses regular and suggested items from the same response and puts the suggestions first;
     * for example, 20 regular items and 2 suggestions give 22 rows with the suggestions on top.
     * Fewer than 10 rows switch the footer to its end text. The JSON is cached for state restore
     * and the list is scrolled to the top.
     */
    @Override
    protected void initDataSuccess(String response_data) {
        super.initDataSuccess(response_data);
        noNetWorkManager.loadFinish();
        initdataJson = response_data;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            showFooter();
        }
        List<TTNews> list = JsonParserUtils.getNewsListDatas(response_data, false);
        suggest_list = JsonParserUtils.getNewsListDatas(response_data, true);
        if (list != null && list.size() > 0) {
            if (suggest_list != null && suggest_list.size() > 0) {
                list.addAll(0, suggest_list);
            }
            adapter.resetDataList(list);
            if (adapter.getCount() < 10) {
                tv_loading.setText("已显示全部");
                pb_loading.setVisibility(View.GONE);
            }
        } else {
            // is_loading was already cleared above, so loadMore's guard lets this call through. It
            // still stops early if the adapter holds no last item.
            loadMore();
        }
        list_view.setSelection(0);
    }

    /**
     * A non-empty page of suggestions replaces the previous set at the top: the old set is removed
     * by TTNews.equals, the new set is inserted at index 0, and it is remembered. Regular items
     * are appended to the end.
     */
    private void loadMoreSuccess(String response_data) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            showFooter();
        }
        List<TTNews> list = JsonParserUtils.getNewsListDatas(response_data, false);
        List<TTNews> suggest_list = JsonParserUtils.getNewsListDatas(response_data, true);
        if (suggest_list != null && suggest_list.size() > 0) {
            if (this.suggest_list != null && suggest_list.size() > 0) {
                adapter.getDataList().removeAll(this.suggest_list);
                adapter.getDataList().addAll(0, suggest_list);
                this.suggest_list = suggest_list;
            }
        }
        if (list != null && list.size() > 0) {
            adapter.appendDataList(list);

            // keep loading while the list holds fewer than 10 items
            if (adapter.getCount() < 10) {
                loadMore();
            }
        } else {
            // An empty regular page marks the end of the list with the 已显示全部 text and hides the
            // footer spinner.
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    /**
     * The header is hidden while its data is requested and stays hidden if the post fails.
     */
    private void initHeadData() {
        if (header_view != null) {
            header_view.setVisibility(View.GONE);
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getWww().getBase(),
                TTApp.getApp().initEntity.getWww().getUrls().getHandle(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response_data) {
                        initHeadDataSuccess(response_data);
                    }

                    @Override
                    public void failed() {
                        if (header_view != null) {
                            header_view.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Relies on the template 2 header from init, since ll_top_news_viewpager and news_title are
     * only looked up there. It caches the JSON, refills the parallel lists and dots, and swaps in
     * a newly built RollViewPager. An empty or null result hides the header.
     */
    private void initHeadDataSuccess(String json) {
        initHeaddataJson = json;
        headDataList = JsonParserUtils.getNewsListDatas(json);
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        if (headDataList != null && headDataList.size() > 0) {
            for (int i = 0; i < headDataList.size(); i++) {
                titleList.add(headDataList.get(i).shorttitle);
                urlImgList.add(headDataList.get(i).imgurl);
                contentList.add(headDataList.get(i).detailurl);

            }
            initDot();
            RollViewPager rollViewPager = new RollViewPager(activity, this, viewList, headDataList);
            rollViewPager.initTitleList(news_title, titleList);
            rollViewPager.initImgUrlList(urlImgList);
            rollViewPager.initContentList(contentList);
            rollViewPager.initAdapter();
            // The old pager's roll is stopped before it is removed. The cast holds because this
            // method is the only code here that adds views to this layout.
            if (ll_top_news_viewpager.getChildCount() > 0) ((RollViewPager) ll_top_news_viewpager.getChildAt(0)).stopRoll();
            ll_top_news_viewpager.removeAllViews();
            ll_top_news_viewpager.addView(rollViewPager);
            rollViewPager.startRoll();
            header_view.setVisibility(View.VISIBLE);
            // Returning false leaves every touch event to the pager's own handling.
            rollViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } else {
            header_view.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one 6 dp dot per image URL with 5 px side margins, and only the first dot uses the
     * focused image. For example, 3 images give 3 dots with dot 0 focused. Exceptions are printed
     * and leave whatever dots were added so far.
     */
    private void initDot() {
        try {
            dots_ll.removeAllViews();
            viewList.clear();
            for (int i = 0; i < urlImgList.size(); i++) {
                View view = new View(getActivity());

                if (i == 0) {
                    view.setBackgroundResource(R.mipmap.dot_focus);
                } else {
                    view.setBackgroundResource(R.mipmap.dot_normal);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dip2px(6), DensityUtils.dip2px(6));
                view.setLayoutParams(params);
                params.setMargins(5, 0, 5, 0);
                dots_ll.addView(view);
                viewList.add(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the list rows when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        adapter.notifyDataSetChanged();

    }

    // ===================================消息分发====================================

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // NOTIFY_INIT re-reads the channel from the "min" data. TOP scrolls to the top and
        // refreshes. NETWORD_CONNECTED reloads only when the fragment is visible.
        // SAVE_READ_NEWS_ID redraws the rows. Any other message type is ignored.
        switch (message.getType()) {
            case NOTIFY_INIT:
                initAttr((Menu) message.getData("min"));
                break;
            case TOP:
                list_view.setSelection(0);
                startRefresh();
                break;
            case NETWORD_CONNECTED:
                LogUtils.logE(TAG, "name = " + name + ", isVisibleToUser = " + isVisibleToUser());
                if (isVisibleToUser()) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
            case SAVE_READ_NEWS_ID:
                adapter.notifyDataSetChanged();
                break;

        }
    }


}
