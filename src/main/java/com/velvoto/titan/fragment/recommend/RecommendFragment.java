/*
 * Shows a logged-in user's customized recommendation feed in a ListView, assembled by a chain of
 * network calls. The chain fetches subscribed-author news, or recommended authors when there is
 * none, then the followed title sections (or recommended secondary clubs), then the news list.
 * SetItemShowMode puts synthetic header rows, identified by type codes, in front of the news.
 * static_layout_gone_count decides when a pinned copy of the title tab strip appears over the
 * list. Fetched lists live in fields and are copied into TTApp on save, so FillData can rebuild
 * from them within 3 * MINUTE of the last refresh instead of requesting again. is_loading and
 * title_item_clickable serialize paging and filter requests, recommendId chooses between the
 * unfiltered list (-1) and one title's news, and event-bus messages drive refresh, login, logout
 * and filter changes.
 */
package com.velvoto.titan.fragment.recommend;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.ImagePagerActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.NewsLiveActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.VideoDetailActivity;
import com.velvoto.titan.activity.recommend.AllRecommendActivity;
import com.velvoto.titan.adapter.recommend.RecommendAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.ObservableScrollView;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment hosted by MainActivity: initView casts the host to MainActivity, and other methods cast
 * it to BaseActivity and EventActivity, so the host must be all three.
 */
public class RecommendFragment extends AgentFragment{

    /**
     * SPUtils key under which the last full refresh time is stored. initData and initFilterData
     * write it, and FillData and onVisibleToUser compare it against 3 * MINUTE to decide whether
     * cached data may be reused.
     */
    public static String value = "RECOMMEND_REFRESH_TIME";
    private ListView list_view;
    private View layout_group, layout_add_recommend;
    private RecommendAdapter adapter;
    private SwipeRefreshLayout layout_swipe_refresh;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;

    /**
     * These four fields are filled from the Menu passed to the one-argument constructor and keep
     * their defaults when the no-argument constructor is used.
     */
    private int id;
    private int selected;
    private int template;
    protected String name;
    private String text_no_more = "已显示全部";
    /**
     * True while a title, filter or paging request is in flight. Every success and failure
     * callback clears it, and initDataSuccess and noMore clear it again, so a lost flag cannot
     * block later loads once a response arrives.
     */
    private boolean is_loading = false;
    /**
     * Set when a logged-out user taps the add-recommend view. The next REFRESH or LOGIN_SUCCESS
     * event then opens AllRecommendActivity, and LOGIN_CANCEL clears it.
     */
    private boolean jump = false;
    /**
     * -1 selects the unfiltered list endpoints; any other value is the id of the selected title
     * tab and routes swipe refresh and paging to the filtered endpoint. Selecting the synthetic
     * "all" tab, whose id is -1, returns it to the unfiltered mode.
     */
    private int recommendId = -1;
    /**
     * Number of header rows above the news. Once the first visible row index reaches it,
     * static_navi_view is shown; -1 keeps the pinned strip hidden. SetItemShowMode sets it to 1, 2
     * or -1, and the default of 2 matches the layout used when custom_init is 2.
     */
    private int static_layout_gone_count = 2;
    /**
     * static_navi_view holds the pinned tab strip (static_scroll_view / static_ll_content) that
     * appears over the list once the header rows scroll away.
     */
    private RelativeLayout static_navi_view,add_more_clubs_layout;
    private ObservableScrollView static_scroll_view;

    private LinearLayout static_ll_content;
    private OnTouchEventListener onTouchEventListener;
    private MainActivity activity;
    private TTNews.CustomNewsBase topNewsTitle;
    /**
     * Subscribed-author news, trimmed to at most five entries by initSubscribeAuthorNews. Whether
     * this is null decides which header rows SetItemShowMode inserts.
     */
    public List<TTNews> mSubscribeAuthorsNews = null;
    public List<TTNews.RecommendAuthor> mRecommendAuthors = null;
    /**
     * Title sections for the tab strip. When more than one comes back, index 0 is a synthetic
     * entry with id -1 that acts as the "all" tab.
     */
    private List<TTNews.CustomNewsBase> newsBases = null;
    List<TTNews.CustomNewsSecondary> clubs_data = null;
    /**
     * The last list handed to NotifyAdapter, header rows included. It is cached in TTApp so
     * FillData can redisplay it without a request.
     */
    List<TTNews> mAllDataList = null;

    /**
     * Parallel arrays indexed by tab position, rebuilt by initTitleData. setTopTabSelect restyles
     * through them, so their length must match newsBases.
     */
    private View[] views;
    private ImageView[] imgs;
    private TextView[] club_names;
    private RelativeLayout[] linearLayouts;
    private int position;



    /**
     * Average tab width, computed in setTopTabSelect as strip width divided by tab count and used
     * to centre the selected tab.
     */
    private int eachWidth = 0;
    private int currentTitleId = 0;
    /**
     * Index of the previously selected tab; setTopTabSelect compares it with the new index to
     * choose which way to scroll.
     */
    private int prePosition = 0;
    /**
     * Set while FillData rebuilds from TTApp data and cleared once the saved tab position or
     * scroll offset has been restored, or by clearCache.
     */
    public boolean useCache = false;
    private boolean titleSelected =  false;

    /** Top Title是否可用 */
    public boolean title_item_clickable = true;
    /** 保存选中的标题索引 */
    public int CheckedPosition = -1;
    /** 保存选中的标题滚动坐标 */
    public int ScrolledX = 0;

    /**
     * Fragment constructor with arguments, hence the ValidFragment suppression; after a system
     * re-creation only the empty constructor runs and the Menu fields keep their defaults.
     */
    @SuppressLint("ValidFragment")
    public RecommendFragment(Menu menu) {
        initAttr(menu);
    }

    public RecommendFragment() {
    }

    protected void initAttr(Menu menu) {
        // A null menu leaves id, selected, template and name at their defaults.
        if (menu != null) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
        }
    }

    /**
     * Static, so the visibility flag is shared by every instance of this fragment rather than kept
     * per instance.
     */
    public static boolean visableToUser = false;

    @Override
    protected void onVisibleToUser() {
        // Page tracking starts both here and in onResume, and ends in onInvisibleToUser (when
        // isStartPage) and onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        visableToUser = true;
        // Precedence makes this (adapter has rows) || (showView() returns false), so an empty or
        // missing adapter still enters when showView() returns false.
        if (adapter !=null && adapter.getCount()!=0|| !noNetWorkManager.showView()){
            // Reloads when the login prompt (layout_group) is still visible, the last refresh is
            // over 3 * MINUTE old, or there is nothing to show. FillData then chooses between the
            // cache and the network.
            if(layout_group.getVisibility() == View.VISIBLE
                    || (System.currentTimeMillis() - SPUtils.getInstance().getRecommendRefreshDataTime(value) > 3 * MINUTE)
                    ||(adapter ==null ||adapter.getCount()==0)) {
                noNetWorkManager.showLoading();
                FillData();
            }
                //未看过蒙层时，延迟刷新列表
                if (!SPUtils.getInstance().isEverSeeMaskCustom()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null){
                                adapter.notifyDataSetChanged();
                            }
                        }
                    },200);
                }
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }

    @Override
    protected void onInvisibleToUser() {
        // isStartPage is inherited; page tracking is ended only when it is true.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
        visableToUser = false;
    }

    //把当前数据缓存到TTApp
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(this.mSubscribeAuthorsNews != null &&this.mSubscribeAuthorsNews.size() > 0)
            TTApp.getApp().setSubscribeAuthorsNews(mSubscribeAuthorsNews);
        if(this.mRecommendAuthors!=null&&mRecommendAuthors.size()>0) {
            TTApp.getApp().setRecommendAuthors(adapter.getChangedRecommendAuthors());
            TTApp.getApp().setTempRecommendAuthors(adapter.getTempRecommendAuthors());
        }
        if(this.newsBases!=null&&newsBases.size()>0) {
            TTApp.getApp().setNewsBases(newsBases);
        }
        if(this.clubs_data!=null&&clubs_data.size()>0) {
            TTApp.getApp().setClubs_data(clubs_data);
        }
        if(this.mAllDataList!=null&&mAllDataList.size()>0) {
            TTApp.getApp().setAllDataList(mAllDataList);
        }
        if(CheckedPosition!=-1){
            TTApp.getApp().setCheckedPosition(CheckedPosition);
        }
        if(ScrolledX!=0){
            TTApp.getApp().setScrolledX(ScrolledX);
        }
        // Always written, so the pinned-strip threshold matches the header rows FillData later
        // restores from mAllDataList.
        TTApp.getApp().setStatic_layout_gone_count(static_layout_gone_count);
    }





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the views and noNetWorkManager, setListener wires
        // them, and initAdapterView creates the adapter that FillData and its callbacks use.
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        initView(view);
        setListener();
        initAdapterView();
        //当有网络的时候，才请求数据,或者没加载到数据，重新加载数据
        if(!noNetWorkManager.showView()){
            FillData();
        }
        return view;
    }

    /**
     * Either rebuilds the feed from TTApp within three minutes of the last refresh, or starts the
     * network chain through initData. When logged out it only shows layout_group and ends the
     * loading state.
     */
    public void FillData(){
        //只有登陆的时候，才执行任务
        if(SPUtils.getInstance().isLogin()){
            layout_group.setVisibility(View.GONE);
            //执行缓存机制，判断是否超过3分钟
            if((System.currentTimeMillis()-SPUtils.getInstance().getRecommendRefreshDataTime(value)>3*MINUTE)){
                mSubscribeAuthorsNews = null;
                mRecommendAuthors = null;
                newsBases = null;
                clubs_data = null;
                mAllDataList = null;
            }else{
                mSubscribeAuthorsNews = TTApp.getApp().getSubscribeAuthorsNews();
                adapter.setTempChooseAuthorData(TTApp.getApp().getTempRecommendAuthors());
                mRecommendAuthors = TTApp.getApp().getRecommendAuthors();
                //此处过滤更新之后有可能重复显示的作者新闻
                if(TTApp.getApp().getTempRecommendAuthors()!=null&& TTApp.getApp().getTempRecommendAuthors().size()>0){
                    if(mRecommendAuthors!=null&&mRecommendAuthors.size()>0){
                        for(TTNews.RecommendAuthor author: TTApp.getApp().getTempRecommendAuthors()){
                            if(mRecommendAuthors.contains(author)){
                                mRecommendAuthors.remove(author);
                            }
                        }
                    }

                }
                newsBases = TTApp.getApp().getNewsBases();
                clubs_data = TTApp.getApp().getClubs_data();
                mAllDataList = TTApp.getApp().getAllDataList();
                static_layout_gone_count = TTApp.getApp().getStatic_layout_gone_count();
            }
            //如果我们没有缓存，则进行网络请求
            if((mSubscribeAuthorsNews == null && mRecommendAuthors == null)|| ((newsBases == null || mAllDataList == null)&&clubs_data == null)){
                initData();
            }else{
                // The rebuild runs 200 ms later on the main thread. It restores the saved tab
                // index and scroll offset before initTitleData, whose posted runnables apply them
                // and then reset them in TTApp.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.ClearAllData();
                        NotifyAdapter(mAllDataList, false);
                        CheckedPosition = TTApp.getApp().getCheckedPosition();
                        ScrolledX = TTApp.getApp().getScrolledX();
                        //清空之后，缓存数据
                        useCache = true;
                        initTitleData();
                    }
                },200);

            }
        }else {
            //没有登陆的时候，显示请求结束
            layout_group.setVisibility(View.VISIBLE);
            noNetWorkManager.loadFinish();
        }

    }

    private void initView(View view) {
        // The host must be a MainActivity; other host types make this cast throw.
        activity = (MainActivity)getActivity();
        layout_swipe_refresh = (SwipeRefreshLayout)view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView)view.findViewById(R.id.list_view);
        layout_group = view.findViewById(R.id.layout_group);
        layout_add_recommend = view.findViewById(R.id.layout_add_recommend);
        // Inflated against list_view for layout params only; initAdapterView attaches it as the
        // list footer.
        footer_view = getActivity().getLayoutInflater().inflate(R.layout.footer_view, list_view, false);
        hideFooter();
        pb_loading = (ProgressBar)footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView)footer_view.findViewById(R.id.tv_loading);

        static_navi_view = (RelativeLayout)view.findViewById(R.id.static_navi_view);
        static_scroll_view = (ObservableScrollView)view.findViewById(R.id.static_scroll_view);
        static_ll_content = (LinearLayout)view.findViewById(R.id.static_ll_content);
        add_more_clubs_layout = (RelativeLayout)view.findViewById(R.id.add_more_clubs_layout);
        static_navi_view.setVisibility(View.GONE);

        // Assigned here, so this must run before setListener and FillData, which both use
        // noNetWorkManager.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) view);
    }

    private void setListener() {
        // Unregisters the listener from an earlier view creation so the activity never holds two
        // of them for one fragment.
        if (onTouchEventListener != null) {
            ((BaseActivity)getActivity()).unRegisterMyTouchListener(onTouchEventListener);
        }
        onTouchEventListener = new OnTouchEventListener();
        ((BaseActivity)getActivity()).registerMyTouchListener(onTouchEventListener);
        layout_add_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getInstance().isLogin()) {
                    ((EventActivity)getActivity()).startActivity(AllRecommendActivity.class);
                } else {
                    ((EventActivity)getActivity()).startActivity(RegisterOrLoginActivity.class);
                    jump = true;
                }
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Updated on every onScroll, so onScrollStateChanged sees whether the list ended near
            // the bottom when scrolling stopped.
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Paging starts only once scrolling has gone idle at the bottom with rows loaded.
                // recommendId picks the unfiltered or the filtered endpoint.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (adapter.getDataList() != null && adapter.getDataList().size() != 0) {
                        if (recommendId == -1) {
                            loadMore();
                        } else {
                            loadMoreFilter();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // totalItemCount counts the footer. Example: first 10, visible 6, total 17 gives
                // 16 >= 16, so paging fires one row before the very end.
                mLastItemVisible = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only while the first row sits at the top, so it does
                // not steal downward scrolls from the middle of the list.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }

                    // Example: with a threshold of 2, the pinned strip shows once row 2 is the
                    // first visible row. A threshold of -1 never passes the check, so the strip
                    // stays hidden.
                    if(static_layout_gone_count > 0 && firstVisibleItem >= static_layout_gone_count){
                        static_navi_view.setVisibility(View.VISIBLE);
                    }else{
                        static_navi_view.setVisibility(View.GONE);
                    }

            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh();
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Logged-out users and taps on the footer or on an empty list open nothing.
                if (!SPUtils.getInstance().isLogin()){
                    return;
                }
                if (view == footer_view || adapter.getCount() <= 0) {
                    return;
                }
                TTNews item = adapter.getItem(position);
                // The click is logged before routing, using the item's id, title, type and author
                // name.
                LogModel.getInstance().putLogToDb(activity, LogIdEnum.CUSTOM_CONTENT, LogValueFactory.createCustomContentValue(item.id, item.title, item.type, item.authorName));
                if(item != null && item.type != null){
                    // The type string picks the target screen: "1" flash, "2" article, "4"
                    // gallery, "5" video, "8" live video, "10" live chat. Each opened item except
                    // type "8" is also recorded as read, both on the activity and through
                    // saveReadNewsId.
                    if(item.type.equals("1")){
                        //快讯
                        activity.saveReadNewsId(item.id);
                        saveReadNewsId(item.id);
                        Intent intent = new Intent(activity, NewsFlashActivity.class);
                        intent.putExtra("jump_id", item.id);
                        startActivity(intent);
                    }else if(item.type.equals("2")){
                        //新闻
                        activity.saveReadNewsId(item.id);
                        saveReadNewsId(item.id);
                        Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                        intent.putExtra("detailurl", item.detailurl);
                        getActivity().startActivity(intent);
                    }else if(item.type.equals("3")){
                        //专栏

                    }else if(item.type.equals("4")){
                        //图集
                        activity.saveReadNewsId(item.id);
                        saveReadNewsId(item.id);
                        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
                        // Here item.id must be a decimal integer string; Integer.parseInt throws
                        // NumberFormatException otherwise.
                        intent.putExtra("jump_id", Integer.parseInt(item.id));
                        getActivity().startActivity(intent);
                    }else if(item.type.equals("5")){
                        //视频
                        activity.saveReadNewsId(item.id);
                        saveReadNewsId(item.id);
                        VideoDetailActivity.toVideoDetailActivity(getActivity(), item.id, item.detailurl, item.videourl, item.superVideourl, item.standardVideourl, item.title, item.summary, item.thumbnail, item.authorName, item.authorHeadImage, item.autohrDescription, item.authorId, item.authorSubscribe, item.authorAuthentication);
                    }else if(item.type.equals("8")){
                        //直播新闻
                        TTVedioActivity.toTTVedioActivity(getActivity(), null, item.url, item.title, item.summary);
                    }else if(item.type.equals("10")){
                        //最直接的xmpp直播
                        activity.saveReadNewsId(item.id);
                        saveReadNewsId(item.id);
                        // The flag travels with the serialized item to NewsLiveActivity, and the
                        // chat connection is opened before that activity starts.
                        item.go_from_viewpager = true;
                        XmppConnection.getInstance().openConnectionAndLogin();
                        Intent intent = new Intent(getActivity(), NewsLiveActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("TTNews",item);
                        intent.putExtras(bundle);
                        getActivity().startActivity(intent);
                    }
                }

            }
        });

        static_scroll_view.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Keeps the adapter's in-list copy of the tab strip in step with the pinned one
                // and records the offset so it can be saved and restored.
                adapter.setScrollPosition(x);
                ScrolledX = x;
            }
        });
        add_more_clubs_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the "more" tap, then opens the full recommendation list.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.CUSTOM_MORE, null);
                activity.startActivity(AllRecommendActivity.class);
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retrying only reloads when showView() returns false.
                if (!noNetWorkManager.showView()) {
                    FillData();
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * Without a network the spinner is stopped and a toast is shown. Otherwise an unfiltered feed
     * reloads fully; a filtered one reloads only that title unless the adapter still holds pending
     * author choices, which need the full rebuild.
     */
    private void swipeToRefresh() {
        if (!NetworkUtils.isNetworkConnected()) {
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
        } else {
            if (recommendId == -1) {
                initData();
            } else {
                if(this.adapter.getTempRecommendAuthors()!=null&&this.adapter.getTempRecommendAuthors().size()>0){
                    initData();
                }else{
                    initFilterData(recommendId);
                }
            }
        }
    }

    public void setScrollPosition(int x) {
        // Moves the pinned strip to x; together with the scroll listener above this keeps both
        // strips at the same offset.
        static_scroll_view.smoothScrollTo(x,0);
    }

    private void initAdapterView() {
        // The footer must be added before setAdapter, and is hidden until paging shows it.
        list_view.addFooterView(footer_view);
        hideFooter();
        adapter = new RecommendAdapter(((EventActivity)getActivity()), this, layout_swipe_refresh);
        // While a header row is being touched, the main ViewPager is told to stop paging.
        // OnTouchEventListener re-enables it on ACTION_UP.
        adapter.setIsTouchHeader(new RecommendAdapter.OnIsTouchHeader() {
            @Override
            public void isTouchHeader(boolean b) {
                if(b){
                    EventPost.post(EventType.MAIN_VIEWPAGER_CANT_SCROLL, MainFragment.class);
                }else{
                    EventPost.post(EventType.MAIN_VIEWPAGER_CAN_SCROLL, MainFragment.class);
                }
            }
        });
        list_view.setAdapter(adapter);

    }

    /**
     * Title部分
     * 获取title部分数据，并且更新ListView
     */
    private void initData() {
        // Does nothing when the list is empty and showView() returns true, so no request starts
        // behind the no-network view.
        if(adapter.getCount() == 0 && noNetWorkManager.showView()){
            return;
        }
        mSubscribeAuthorsNews = null;
        adapter.setTempChooseAuthorData(null);
        mRecommendAuthors = null;
        newsBases = null;
        clubs_data = null;
        layout_swipe_refresh.setRefreshing(true);
        // The refresh time is saved before the request, so the three-minute cache window starts
        // now even if the request fails.
        SPUtils.getInstance().saveRecommendRefreshDataTime(value);

        // The TTApp copies are cleared as well, so a failed chain cannot later restore stale data.
        clearCache();
        // The chain runs subscribed-author news, then recommended authors when that is empty, then
        // titles, then either the news list or the recommended clubs.
        initSubscribeAuthorNews(false);
    }

    /** 获取已关注订阅作者的新闻列表 */
    public void initSubscribeAuthorNews(final boolean isRefreshSingle){
        // lastid is sent empty to get the first page. The type list is URL-encoded because of its
        // | separators, and an UnsupportedEncodingException ends the refresh with the no-network
        // view shown if the list is empty.
        String url = null;
        try {
            url = TTApp.getApp().initEntity.getApp().getUrls().getList_subscribe() + "?userId=" + URLEncoder.encode(SPUtils.getInstance().getUid(),"UTF-8") + "&lastid=" + "&type=" +URLEncoder.encode("2|4|5|10","UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            is_loading = false;
            layout_swipe_refresh.setRefreshing(false);
            if(adapter.getCount() == 0){
                noNetWorkManager.showView(true);
            }
            ToastUtils.getInstance().makeToast(null);
            return;
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                // More than five items are cut to the first five, for example eight items give
                // entries 0 through 4. The JSON is parsed again for the kept list.
                List<TTNews> newsList = JsonParserUtils.getInitDatas(json, false);
                // In single-row mode only the author-news row is redrawn, falling back to a full
                // initData when nothing comes back. The full chain goes on to titles, or to
                // recommended authors when the user follows no one with news.
                if(isRefreshSingle){
                    if(newsList!=null&&newsList.size()>0){
                        if(newsList.size() >= 5){
                            mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false).subList(0,5);
                        }else{
                            mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false);
                        }
                        refreshAuthorNews();
                    }else{
                        initData();
                    }
                }else{
                    if(newsList!=null&&newsList.size()>0){
                        if(newsList.size() >= 5){
                            mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false).subList(0,5);
                        }else{
                            mSubscribeAuthorsNews = JsonParserUtils.getInitDatas(json, false);
                        }
                        initTitleBarData();
                    }else{
                        //没有已关注作者的新闻，改为请求推荐作者
                        initRecommendAuthor(false);
                    }
                }
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        });
    }

    private void refreshAuthorNews() {
        // static_layout_gone_count - 1 is the author-news row: row 1 ("50" after the "30" row)
        // when custom_init is 2, otherwise row 0. getChildAt uses the visible child index, so the
        // row is rebound in place through adapter.getView.
        View view = list_view.getChildAt(static_layout_gone_count-1);
        adapter.setChooseAuthorNewsData(mSubscribeAuthorsNews);
        adapter.getView(static_layout_gone_count-1, view,list_view);
    }

    /** 获取推荐订阅作者 */
    public void initRecommendAuthor(final boolean isRefreshSingle){
        String url = null;
        try {
            // Asks for up to 100 suggested authors for the current user.
            url = TTApp.getApp().initEntity.getApp().getUrls().getEditor_suggest()+"?userId="+ URLEncoder.encode(SPUtils.getInstance().getUid(),"UTF-8")+"&limit=100";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            is_loading = false;
            layout_swipe_refresh.setRefreshing(false);
            if(adapter.getCount() == 0){
                noNetWorkManager.showView(true);
            }
            ToastUtils.getInstance().makeToast(null);
            return;
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                List<TTNews.RecommendAuthor> dataList = JsonParserUtils.parserRecommendAuthor(json);
                // In single-row mode only the field is replaced and nothing is redrawn. The full
                // chain continues to the titles even when no authors came back.
                if(isRefreshSingle){
                    if (dataList != null && dataList.size() > 0) {
                        mRecommendAuthors = JsonParserUtils.parserRecommendAuthor(json);
                        if(mRecommendAuthors!=null){
                            int size = mRecommendAuthors.size();
                        }
                    }
                }else{
                    if (dataList != null && dataList.size() > 0) {
                        mRecommendAuthors = JsonParserUtils.parserRecommendAuthor(json);
                    }
                    initTitleBarData();
                }
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        });
    }

    public void initTitleBarData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_follow_list();
        // POSTs userId with page 1 and a page size of 50. With more than one title, an id -1 entry
        // is put first as the "all" tab; with none, the recommended-clubs path runs instead of the
        // news list.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                newsBases = JsonParserUtils.parserMyRecommend(json);
                if (newsBases != null && newsBases.size() > 0) {
                    if (newsBases.size() > 1) {
                        TTNews.CustomNewsBase base = new TTNews.CustomNewsBase();
                        base.id = -1;
                        newsBases.add(0, base);
                    }
                    //绑定title
                    adapter.setTitleData(newsBases);
                    initTitleData();
                    initFocusClubsData();
                }else{
                    initRecommendClubData();
                }
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageNumber", "1", "pageSize", "50");
        // 解决static_scroll_view和swipeRefreshLayout冲突
        CommonUtils.isSwipeRefreshClash(static_scroll_view, layout_swipe_refresh);
    }

    public void initRecommendClubData() {
        // Requests top-level (pid 0) secondary sections. More than 15 results are cut to the first
        // 15, for example 20 become entries 0 through 14.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getCustom_secondary(), new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                clubs_data = JsonParserUtils.parseCustomNewsSecondary(json);
                if(clubs_data !=null&&clubs_data.size()>0){
                    if(clubs_data.size()>15){
                        List<TTNews.CustomNewsSecondary> clubs_singleData = new ArrayList<>();
                        for (int i = 0; i < 15; i++) {
                            clubs_singleData.add(clubs_data.get(i));
                        }
                        clubs_data =   clubs_singleData;
                        adapter.setRecommendClubsData(clubs_data);
                    }else{
                        adapter.setRecommendClubsData(clubs_data);
                    }
                }
                // An empty list is passed, so only the header rows are shown in this branch.
                SetItemShowMode(new ArrayList<TTNews>(), false);
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        }, "pid", "0", "userId", SPUtils.getInstance().getUid(), "pageNumber", "1");
    }

    public void initFocusClubsData() {
        // Resets the footer to its loading text for the coming list; unlike the single and filter
        // variants, this one does not check or set is_loading.
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                // A first page, unfiltered and not in single mode, so the adapter gets the full
                // header rebuild.
                initDataSuccess(json, false, false, false);
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        }, "userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10");
    }


    public void initFocusClubsDataSingle() {
        // title_item_clickable is set false after the is_loading check and is restored in both
        // callbacks. Tab clicks in between show "加载中，请稍后".
        if (is_loading)
            return;
        title_item_clickable = false;
        is_loading = true;
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                // Single mode is passed to the adapter through refreshNormalNews(true) by way of
                // SetItemShowMode and NotifyAdapter.
                initDataSuccess(json, false, true, false);
                title_item_clickable = true;
            }

            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
                title_item_clickable = true;
            }
        }, "userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10");
    }

    /**
     * 更改recommendId，刷新数据
     */
    private void initFilterData(int title_id) {
        // A request already in flight makes this a no-op. Tabs are locked until either callback
        // runs, and the refresh time is saved so the cache window restarts.
        if (is_loading) return;
        title_item_clickable = false;
        is_loading = true;
        if (footer_view != null) {
            hideFooter();
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        SPUtils.getInstance().saveRecommendRefreshDataTime(value);
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_news_by_id();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, false, true, true);
                title_item_clickable = true;
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                title_item_clickable = true;
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        }, "cwId", String.valueOf(title_id), "type", "1|2|4|5|10");
    }

    private void loadMoreFilter() {
        // Returns before is_loading is set, so an empty list never leaves the flag stuck. lastId
        // is the pid of the last loaded item and selects the following page.
        if (adapter.getLastItem() == null) return;
        if (is_loading)return;
        is_loading = true;
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_news_by_id();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, true, true,true);
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
            }
        }, "cwId", String.valueOf(recommendId), "type", "1|2|4|5|10", "lastId", adapter.getLastItem().pid+"");
    }

    private void loadMore() {
        // Without a network, paging stops and a toast is shown. Later, an empty list or a request
        // already in flight stops it; otherwise the footer spinner shows until the response.
        if(!NetworkUtils.isNetworkConnected()){
            is_loading = false;
            layout_swipe_refresh.setRefreshing(false);
            ToastUtils.getInstance().makeToast(null);
            hideFooter();
            return;
        }
        if (adapter.getLastItem() == null) return;
        if (is_loading) return;
        is_loading = true;
        showFooter();
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCustom_list_v2();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                layout_swipe_refresh.setRefreshing(false);
                is_loading = false;
                initDataSuccess(json, true, false,true);
            }
            @Override
            public void failed() {
                is_loading = false;
                layout_swipe_refresh.setRefreshing(false);
                if(adapter.getCount() == 0){
                    noNetWorkManager.showView(true);
                }
                hideFooter();
            }
        }, "userId", SPUtils.getInstance().getUid(), "type", "1|2|4|5|10", "lastId", adapter.getLastItem().pid+"");
    }

    /**
     * isMore appends a page; otherwise the list is rebuilt with header rows, in single mode when
     * isSingle is set. isFilter is not read here.
     */
    private void initDataSuccess(String json, boolean isMore, boolean isSingle, boolean isFilter) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        hideFooter();
        List<TTNews> dataList = JsonParserUtils.parserRecommendNewsList(json);
        if (dataList != null && dataList.size() > 0) {
            if (isMore) {
                adapter.appendDataList(dataList);
            } else if(isSingle){
                SetItemShowMode(dataList, true);
            }else{
                SetItemShowMode(dataList, false);
            }
            layout_group.setVisibility(View.GONE);
        } else {
            // An empty first page clears the list and shows layout_group; an empty extra page only
            // shows the no-more footer.
            if(!isMore){
                adapter.clearDataList();
                layout_group.setVisibility(View.VISIBLE);
                hideFooter();
            }else{
                noMore();
            }
        }
    }

    /**
     * Inserts header rows in front of dataList and mutates the list it is given. With custom_init
     * 2 the rows are "30", then "40" (authors only) or "50" (subscribed news), then "22" for
     * titles or "60" when there are none. Example: no news, recommended authors, titles gives [30,
     * 40, 22, news...] with a threshold of 2. Without custom_init 2 the "30" row is dropped and
     * the threshold is 1, and any "60" case sets it to -1.
     */
    private void SetItemShowMode(List<TTNews> dataList, boolean isDataSingle) {
        noNetWorkManager.loadFinish();
        if (SPUtils.getInstance().get_custom_init() == 2){
            TTNews topMore = new TTNews();
            topMore.type = "30";
            dataList.add(0, topMore);
            static_layout_gone_count = 2;
            //如果没有已关注的作者新闻
            if (mSubscribeAuthorsNews == null){
                //如果没有关注的作者，但有推荐的作者
                if (mRecommendAuthors != null && mRecommendAuthors.size() > 0){
                    TTNews topAllAutor = new TTNews();
                    topAllAutor.type = "40";
                    dataList.add(1, topAllAutor);
                    //如果没有推荐的单一标题板块
                    if (newsBases == null){
                        TTNews topAllTitle = new TTNews();
                        topAllTitle.type = "60";
                        dataList.add(2, topAllTitle);
                        static_layout_gone_count = -1;
                    }else{
                        TTNews topSlideTitle = new TTNews();
                        topSlideTitle.type = "22";
                        dataList.add(2, topSlideTitle);
                    }
                }else{
                    if (newsBases == null){
                        TTNews topAllTitle = new TTNews();
                        topAllTitle.type = "60";
                        dataList.add(1, topAllTitle);
                        static_layout_gone_count = -1;
                    }else{
                        TTNews topSlideTitle = new TTNews();
                        topSlideTitle.type = "22";
                        dataList.add(1, topSlideTitle);
                    }

                }
            }else{
                TTNews topAllTitle = new TTNews();
                topAllTitle.type = "50";
                dataList.add(1, topAllTitle);
                if (newsBases == null){
                    TTNews topAllAutor = new TTNews();
                    topAllAutor.type = "60";
                    dataList.add(2, topAllAutor);
                    static_layout_gone_count = -1;
                }else{
                    TTNews topSlideTitle = new TTNews();
                    topSlideTitle.type = "22";
                    dataList.add(2, topSlideTitle);
                }
            }
        }else{
            static_layout_gone_count = 1;
            if (mSubscribeAuthorsNews == null){
                if (mRecommendAuthors != null && mRecommendAuthors.size() > 0){
                    TTNews topAllAutor = new TTNews();
                    topAllAutor.type = "40";
                    dataList.add(0, topAllAutor);
                    if (newsBases == null){
                        TTNews topAllTitle = new TTNews();
                        topAllTitle.type = "60";
                        dataList.add(1, topAllTitle);
                        static_layout_gone_count = -1;
                    }else{
                        TTNews topSlideTitle = new TTNews();
                        topSlideTitle.type = "22";
                        dataList.add(1, topSlideTitle);
                    }
                }else{
                    if (newsBases == null){
                        TTNews topAllTitle = new TTNews();
                        topAllTitle.type = "60";
                        dataList.add(0, topAllTitle);
                        static_layout_gone_count = -1;
                    }else{
                        TTNews topSlideTitle = new TTNews();
                        topSlideTitle.type = "22";
                        dataList.add(0, topSlideTitle);
                    }

                }
            }else{
                TTNews topAllAutor = new TTNews();
                topAllAutor.type = "50";
                dataList.add(0, topAllAutor);
                if (newsBases == null){
                    TTNews topAllTitle = new TTNews();
                    topAllTitle.type = "60";
                    dataList.add(1, topAllTitle);
                    static_layout_gone_count = -1;
                }else{
                    TTNews topSlideTitle = new TTNews();
                    topSlideTitle.type = "22";
                    dataList.add(1, topSlideTitle);
                }
            }
        }

        NotifyAdapter(dataList,isDataSingle);
        // Jumps back to the top so the new header rows are visible.
        list_view.setSelection(0);
    }

    /**
     * Replaces the adapter contents with dataList and hands it every section list. The temp author
     * choices are re-applied only when TTApp holds some.
     */
    public void NotifyAdapter(List<TTNews> dataList, boolean isDataSingle){
        layout_swipe_refresh.setRefreshing(false);
        this.mAllDataList = dataList;
        adapter.clearDataList();
        adapter.setChooseAuthorNewsData(mSubscribeAuthorsNews);
        adapter.setChooseAuthorData(mRecommendAuthors);
        if(TTApp.getApp().getTempRecommendAuthors()!=null&&TTApp.getApp().getTempRecommendAuthors().size()>0)
            adapter.setTempChooseAuthorData(TTApp.getApp().getTempRecommendAuthors());
        adapter.setTitleData(newsBases);
        adapter.setRecommendClubsData(clubs_data );
        adapter.refreshNormalNews(isDataSingle);
        adapter.isFilter(true);
        adapter.resetDataList(dataList);
        // Footer by size: 2 or fewer rows hides both spinner and text, fewer than 7 (for example
        // 5) shows the all-shown text, and 7 or more leaves the footer as it is.
        if(dataList.size() <= 2){
            pb_loading.setVisibility(View.GONE);
            tv_loading.setVisibility(View.GONE);
        }else if(dataList.size() < 7){
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    //设置上次标题（就是用户上次关注的俱乐部）
    protected void initTitleData(){
        // Rebuilds the pinned tab strip from newsBases, one inflated view per entry, and fills the
        // parallel arrays. A null newsBases leaves the strip untouched.
        titleSelected = false;
        if(this.newsBases != null){
            if(static_ll_content != null){
                static_ll_content.removeAllViews();
            }
            views = new View[newsBases.size()];
            imgs = new ImageView[newsBases.size()];
            club_names = new TextView[newsBases.size()];
            linearLayouts = new RelativeLayout[newsBases.size()];
            for(int i = 0 ; i < newsBases.size(); i++){
                if(i < newsBases.size()){
                    topNewsTitle = newsBases.get(i);
                }
                final int position = i;
                View view = LayoutInflater.from(activity).inflate(R.layout.item_recommend_detail_title, null);
                ImageView iv = (ImageView)view.findViewById(R.id.iv_icon);
                TextView club_name = (TextView)view.findViewById(R.id.club_name);
                RelativeLayout linearLayout  = (RelativeLayout) view.findViewById(R.id.ll_imge_content);
                if (i == newsBases.size()) {
                    club_name.setText("管理");
                    club_name.setTextColor(Color.parseColor("#222222"));
                    iv.setBackgroundResource(R.mipmap.icon_add);
                }else  if(i == 0&&newsBases.size()>=2){
                    club_name.setText("全部");
                    linearLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                    club_name.setTextColor(Color.parseColor("#222222"));
                    iv.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                }else {
                    // A single title has no "all" tab and is drawn selected.
                    if(newsBases.size()==1){
                        linearLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                    }
                    club_name.setText(topNewsTitle.name);
                    GlideUtils.loadImageView(activity,topNewsTitle.icon,iv);
                }
                views[i] = view;
                imgs[i] = iv;
                club_names[i] = club_name;
                linearLayouts[i] = linearLayout;
                final int po = position;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are refused while newsBases is empty or a request has locked the
                        // tabs.
                        if (newsBases == null || newsBases.size() < 1) {
                            ToastUtils.getInstance().makeToast("请刷新重试");
                            return;
                        }
                        if (!title_item_clickable) {
                            ToastUtils.getInstance().makeToast("加载中，请稍后");
                            return;
                        }
                        // The "all" tab reloads the unfiltered list directly. Other tabs post
                        // HAS_NEW_MSG addressed to MainActivity with the position and id; this
                        // class's HAS_NEW_MSG case reads the same keys and calls initFilterData.
                        // The adapter's in-list strip is also moved to the tapped tab.
                        if (po == 0&&newsBases.size()>=2){
                            initFocusClubsDataSingle();
                            setTopTabSelect(newsBases, po, static_scroll_view, 1);
                        } else {
                            EventMessage message = new EventMessage(EventType.HAS_NEW_MSG, MainActivity.class);
                            message.putData("position", po);
                            message.putData("recommendId",newsBases.get(po).id);
                            EventPost.postMainThread(message);
                            setTopTabSelect(newsBases, po, static_scroll_view, 1);
                            adapter.setClickPosition(newsBases,po,false);
                        }
                    }
                });
                static_ll_content.addView(view);
            }
            // Posted so it runs after the new tabs are laid out. It reselects the saved tab once,
            // and resetting TTApp's copy to -1 keeps a later rebuild from reselecting it.
            static_ll_content.post(new Runnable() {
                @Override
                public void run() {
                    if(CheckedPosition != -1){
                        adapter.setTitleData(newsBases);
                        adapter.notifyDataSetChanged();
                        setClickPosition(newsBases,CheckedPosition);
                        TTApp.getApp().setCheckedPosition(-1);
                        useCache = false;
                    }
                }
            });
            // The saved scroll offset is restored 100 ms later, after layout, on both strips, and
            // then reset in TTApp so it applies only once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(ScrolledX != 0){
                        adapter.setScrollPosition(ScrolledX);
                        setScrollPosition(ScrolledX);
                        TTApp.getApp().setScrolledX(0);
                        useCache = false ;
                    }
                }
            },100);
        }
        layout_swipe_refresh.setRefreshing(false);
    }

    /**
     * Adopts the given list as newsBases and selects position with the manual-scroll behaviour
     * (type 1).
     */
    public void setClickPosition(List<TTNews.CustomNewsBase> newsBases, int position) {
        this.newsBases = newsBases;
        setTopTabSelect(newsBases, position, static_scroll_view, 1);
    }

    /** 标题滚动... 1: 手动点击滚动 */
    private void setTopTabSelect(List<TTNews.CustomNewsBase> list, int position, HorizontalScrollView scrollView, int type){
        // Selection is by id, so every tab whose id equals the chosen one is styled as selected.
        // recommendId switches the paging and refresh endpoints, and -1 (the "all" tab) means
        // unfiltered.
        currentTitleId = list.get(position).id;
        titleSelected = true;
        recommendId = list.get(position).id;
        if(static_navi_view.getVisibility() == View.VISIBLE){
            // When the pinned strip is showing, the list jumps to the first news row so the newly
            // filtered content starts at the top.
            list_view.setSelection(static_layout_gone_count);
        }
        CheckedPosition = position;
        for (int i = 0; i< list.size(); i++) {
            View v = views[i];
            ImageView iv = imgs[i];
            TextView name = club_names[i];
            RelativeLayout linearLayout = linearLayouts[i];
            // Average tab width. Example: a 1000 px strip with 5 tabs gives 200.
            eachWidth = scrollView.getChildAt(0).getWidth() / views.length;
            int id = list.get(i).id;
            linearLayout.setSelected(currentTitleId == id);
            if(currentTitleId == id){
                linearLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_focus_bg);
                name.setTextColor(Color.parseColor("#222222"));
                if(i==0&&list!=null&&list.size()>1){
                    iv.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all_focus);
                }
            }else{
                linearLayout.setBackgroundResource(R.drawable.fragment_recommend_club_choosed_item_normal_bg);
                name.setTextColor(Color.parseColor("#999999"));
                // Index 0 is restyled with the "all" icon whatever the list size.
                if(i==0){
                    iv.setBackgroundResource(R.mipmap.icon_fragment_recommend_title_all);
                }
            }

            // The selected tab ignores taps, so tapping it again starts no reload.
            v.setClickable(!(currentTitleId == id));
            if(currentTitleId == id && type == 1){
                // Moving right: tab left 800, width 200 and eachWidth 200 give 800 + 100 - 100 -
                // 400 = 400. Moving left gives 800 + 100 - 100 = 800. The same index does not
                // scroll.
                if(prePosition < position){
                    int scrollPos = v.getLeft() + v.getMeasuredWidth() / 2 - eachWidth / 2 - eachWidth * 2;
                    scrollView.smoothScrollTo(scrollPos, 0);
                    ScrolledX = scrollPos;
                }else if(prePosition > position){
                    int scrollPos = v.getLeft() + v.getMeasuredWidth() / 2 - eachWidth / 2;
                    scrollView.smoothScrollTo(scrollPos, 0);
                    ScrolledX = scrollPos;
                }
                prePosition = position;
            }
        }
    }

    protected void showFooter() {
        if (null != footer_view) {
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setVisibility(View.VISIBLE);
            // Zero top padding undoes the negative padding hideFooter sets.
            footer_view.setPadding(0, 0, 0, 0);
        }
    }

    protected void hideFooter() {
        if (null != footer_view) {
            footer_view.setVisibility(View.GONE);
            // Negative top padding equal to the footer's height pulls it fully out of view, for
            // example -120 for a 120 px footer. Before the first layout the height is 0 and only
            // GONE applies.
            footer_view.setPadding(0, footer_view.getHeight() * -1, 0, 0);
        }
    }

    protected void noMore() {
        // Shows the footer with the spinner hidden and the no-more text, and clears is_loading so
        // later scrolls can try again.
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    protected void saveReadNewsId(String id) {
        // Addressed to MainActivity and to this class; this class handles SAVE_READ_NEWS_ID by
        // redrawing the list a second later so read items restyle.
        EventMessage message = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class, RecommendFragment.class);
        message.putData("id", id);
        EventPost.postMainThread(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
        // Retrying from the no-network view reruns the full chain.
        initData();
    }

    @Override
    public void onDestroy() {
        ((BaseActivity)getActivity()).unRegisterMyTouchListener(onTouchEventListener);
        super.onDestroy();
    }

    /**
     * Static, so it keeps no reference to the fragment. Returning false leaves the event
     * unconsumed, and ACTION_UP re-enables main ViewPager paging after a header touch locked it.
     */
    private static class OnTouchEventListener implements BaseActivity.MyTouchListener {
        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (ev.getAction() == MotionEvent.ACTION_UP)
                EventPost.post(EventType.MAIN_VIEWPAGER_CAN_SCROLL, MainFragment.class);
            return false;
        }
    }

    private void refreshSingleItem(int index) {
        // index is a child index of list_view, not an adapter position; the child is rebound in
        // place.
        View view = list_view.getChildAt(index);
        adapter.getView(index, view, list_view);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Event-bus messages addressed to this class; each case resets or reloads the related
        // state.
        switch (msg.getType()) {
            case SAVE_READ_NEWS_ID:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
                break;
            case REFRESH:
                // REFRESH and LOGIN_SUCCESS behave the same: a full reload when logged in, the
                // login prompt otherwise, and the pending AllRecommendActivity jump is honoured.
                if (SPUtils.getInstance().isLogin()) {
                    layout_group.setVisibility(View.GONE);
                    initData();
                } else {
                    layout_group.setVisibility(View.VISIBLE);
                }
                if (jump) {
                    ((EventActivity)getActivity()).startActivity(AllRecommendActivity.class);
                    jump = false;
                }
                break;
            case LOGIN_SUCCESS:
                if (SPUtils.getInstance().isLogin()) {
                    layout_group.setVisibility(View.GONE);
                    initData();
                } else {
                    layout_group.setVisibility(View.VISIBLE);
                }
                if (jump) {
                    ((EventActivity)getActivity()).startActivity(AllRecommendActivity.class);
                    jump = false;
                }
                break;
            case LOGIN_CANCEL:
                jump = false;
                break;
            case HAS_NEW_MSG:
                // Both values must be boxed ints in the message, or the casts throw.
                // initFilterData then loads that title's news unless a request is already in
                // flight.
                position = (int) msg.getData("position");
                recommendId = (int)msg.getData("recommendId");
                initFilterData(recommendId);
                break;
            case REFRESH_ALL_TYPE:
                initData();
                break;
            case TOP:
                // Scrolls to the top and refreshes as a pull-to-refresh would.
                list_view.setSelection(0);
                swipeToRefresh();
                break;
            case LOGIN_EXIT:
                // After logout, custom_init goes back to 2 and every cached list is dropped in the
                // fields and in TTApp. The threshold returns to 2, matching the custom_init 2
                // layout.
                layout_group.setVisibility(View.VISIBLE);
                SPUtils.getInstance().save_custom_init(2);
                list_view.setSelection(0);
                clearCache();

                mSubscribeAuthorsNews = null;
                mRecommendAuthors = null;
                newsBases = null;
                clubs_data = null;
                mAllDataList = null;
                static_layout_gone_count = 2;
                break;
            case REFRESH_SUBSCIBED_AUTHOR_NEWS:
                initData();
                break;
            case SHOW_HINT_MASK:
                // The hint mask is shown only to logged-in users; the message carries the target
                // view and its "more" label.
                if (SPUtils.getInstance().isLogin()) {
                    isMaskUIShow((ViewGroup) msg.getData("view"), (TextView) msg.getData("more_view"));
                }
                break;
        }
    }

    private void clearCache() {
        // Clears every TTApp copy that onSaveInstanceState writes, plus the local restore state,
        // so FillData cannot rebuild from stale data.
        TTApp.getApp().setSubscribeAuthorsNews(null);
        TTApp.getApp().setRecommendAuthors(null);
        TTApp.getApp().setTempRecommendAuthors(null);
        TTApp.getApp().setNewsBases(null);
        TTApp.getApp().setClubs_data(null);
        TTApp.getApp().setAllDataList(null);
        TTApp.getApp().setCheckedPosition(-1);
        TTApp.getApp().setScrolledX(0);
        useCache = false;
        ScrolledX = 0;
        CheckedPosition = -1;
    }

    /**
     * 显示定制频道的提示蒙层
     */
    private void isMaskUIShow(ViewGroup view, TextView moreView) {
        // The author list view gets its own mask layout and every other view the generic one. The
        // "more" view's screen position anchors the mask, with 5 passed to MaskManager alongside
        // it.
        int imgSrc = view.getId() == R.id.recommend_choose_author_recycleriew ? R.layout.view_mask_custom_author : R.layout.view_mask_custom;
        int[] xy = new int[2];
        moreView.getLocationOnScreen(xy);
        // MaskView.offSet is a static field, so this value applies to every later mask as well.
        MaskView.offSet = 1;
        MaskManager.getInstance().setViews(view, R.id.main_activity_layout,activity.getMainLayout(), activity,  imgSrc, 5, xy, new MaskManager.OnMaskClickListener() {

            @Override
            public void onHighLightClick() {}

            @Override
            public void onTextClick() {}

        });
    }
}
