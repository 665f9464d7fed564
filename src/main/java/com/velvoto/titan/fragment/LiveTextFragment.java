/*
 * Shows a paged list of live news flashes with pull-to-refresh, paging at the end of the list and,
 * on Wi-Fi, auto-play of one video or GIF group in the row nearest the list edges. initData loads
 * the first page with an empty lastid and replaces the list; loadMore appends later pages keyed by
 * the pid of the last item received. The scroll listener copies each scroll state into the shared
 * ScrollParameter, and checkPositionAndPlay later reads it to pick a row, keeping playPosition,
 * playing and mCurrentPlayItem in step. User-hint, hidden, resume and pause changes all route to
 * onVisible and onInvisible, which set isShow (a precondition for playback) and register a
 * connectivity receiver that stops playback when Wi-Fi is lost. Bus events refresh the list,
 * scroll to the top, bump comment counts and collect GIF pieces that loopHandler plays one after
 * another.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ShareImgPerviewActivity;
import com.velvoto.titan.adapter.LiveTextFragmentAdapter;
import com.velvoto.titan.adapter.manager.FastGifAdapterManager;
import com.velvoto.titan.adapter.manager.bean.FastGifBean;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CurrentPlayItem;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.PlayGif;
import com.velvoto.titan.bean.ScrollPlay;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.TTJCVideoPlayerStandardList;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also a GestureDetector listener: only onScroll and onFling change state (the onFling flag), and
 * every callback that returns a value returns false.
 */
public class LiveTextFragment extends MainBaseFragment implements GestureDetector.OnGestureListener{
    /**
     * Set in init by casting getActivity(), so the host must be a MainActivity or init throws
     * ClassCastException.
     */
    private MainActivity activity;
    public AudioManager audioManager;
    private boolean isShow;
    /**
     * Initialised and reset to -1 by initData. Each received page stores its last item's pid here,
     * and loadMore sends it as the lastid query value; if loadMore runs before any page has
     * arrived, it sends -1.
     */
    private int lastId = -1;//最后数据ID
    /**
     * What is auto-playing now: its type, position and either the video view or the GIF beans.
     * stopGif, the scroll-out branches and the connectivity receiver clear it.
     */
    private CurrentPlayItem mCurrentPlayItem = null;
    /**
     * initDataSuccess resets this to -1 after every first-page load.
     */
    int firstVisablePosition = -1;
    /**
     * True while the row at playPosition is playing; the check methods use the pair to leave an
     * already playing row alone instead of restarting it.
     */
    boolean playing = false;
    /**
     * Reused on every checkPositionAndPlay call: it is created once, then cleared and refilled
     * with the rows currently on screen.
     */
    List<ScrollPlay> allVisableViews = null;
    /**
     * Captured before each row check; the non-first rows use it to measure from a row's top edge
     * to the bottom of the list.
     */
    int listViewHeight = 0;
    private TextView tv_time;
    /**
     * Adapter position of the playing row, or -1 when nothing plays.
     */
    int playPosition = -1;//自动播放播放位置
    private long lastScrollTime = 0;

    /**
     * Overwritten on every onScroll, so it always holds the most recent scroll position. Playback
     * checks started later (on idle, on becoming visible, after a refresh or on a Wi-Fi broadcast)
     * read it.
     */
    private ScrollParameter paramter = new ScrollParameter();
    private PopupWindowUtils pu;
    /**
     * Holds the last request URL built by initData or loadMore; each call overwrites it before
     * sending.
     */
    private String url;
    /**
     * Set by swipeToRefresh so that initDataSuccess stops playback again before new data replaces
     * the list; both the success and the failure paths clear it.
     */
    boolean swipRefresh = false;
    /**
     * Compared with a news item's play_type: PLAY_VIDEO selects the video check and PLAY_GIF the
     * three-image GIF check. Any other non-null type goes to the single-image GIF check, and items
     * whose type is null are skipped.
     */
    public static final String PLAY_GIF = "PLAY_GIF";
    public static final String PLAY_VIDEO = "PLAY_VIDEO";
    public static final String PLAY_GIF_SINGLE_LAYOUT = "PLAY_GIF_SINGLE_LAYOUT";

    /**
     * 广播接收者，监听网络
     */
    private ConnectionChangeReceiver myReceiver;
    /**
     * Makes registering and unregistering idempotent, so repeated onVisible calls register once.
     * unregisterReceiver also skips a receiver that was never registered, which Android would
     * reject with IllegalArgumentException.
     */
    private boolean registerReceiver = false;

    /**
     * Lint's ValidFragment check flags constructors with arguments, because the framework
     * re-creates fragments through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public LiveTextFragment(Menu menu) {
        super(menu);
    }

    @SuppressLint("ValidFragment")
    public LiveTextFragment(MainFragment parentFragment, Menu menu) {
        super(parentFragment, menu);
    }

    public LiveTextFragment() {
        super();
    }

    /**
     * Loads nothing when noNetWorkManager.showView() returns true. Otherwise it starts the spinner
     * and initData 100 ms later on this thread's looper. It returns false on both paths.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        if (noNetWorkManager.showView()){
            return false;
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            },100);
        }
        return false;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On restore, the list is reloaded when it is empty or was refreshed more than five
        // minutes ago.
        if (adapter.getCount() == 0
                || System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value) > MINUTE * 5){
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }
    }

    @Override
    protected void onVisibleToUser() {
        // Starts Umeng page tracking. It then reloads when the adapter is missing or empty, the
        // last refresh is more than five minutes old, or the no-network view is showing. The
        // is_loading guard skips the reload while a page request is already marked in flight.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        if (adapter == null || adapter.getCount() == 0
                || System.currentTimeMillis() - SPUtils.getInstance().getRefreshDataTime(value) > MINUTE * 5
                || noNetWorkManager.isShow() ){
            if (is_loading) return;
            noNetWorkManager.showLoading();
            layout_swipe_refresh.setRefreshing(true);
            initData();
        }
    }

    //判断是否有自动播放控件，有的话让他继续
    private void checkForPlay(){
        if (mCurrentPlayItem != null){
            if (mCurrentPlayItem.play_type.equals(PLAY_VIDEO)){
                if (mCurrentPlayItem.video != null){
                    JCVideoPlayer.releaseAllVideos();
                    mCurrentPlayItem.video.setUp(mCurrentPlayItem.videoUrl, 1);
                    mCurrentPlayItem.video.startVideo();
                    playPosition = mCurrentPlayItem.playPosition;
                    playing = true;
                }
            }else if (mCurrentPlayItem.play_type.equals(PLAY_GIF)){
                if (mCurrentPlayItem.beans != null){
                    getGifManager().startPlayGifs(mCurrentPlayItem.beans);
                    playPosition = mCurrentPlayItem.playPosition;
                    playing = true;
                }
            }
        }
    }

    @Override
    protected void onInvisibleToUser() {
        // Closes the Umeng page only when isStartPage is true, pairing with the onPageStart call
        // in onVisibleToUser.
        if (isStartPage){
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    /**
     * Static, so it is shared by every instance. It is set in onSaveInstanceState and never reset
     * in this class; once true, initData no longer requires isShow.
     */
    private static boolean saveInstance = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveInstance = true;
        // Clears the play position and stops GIFs while state is saved. Videos are not released
        // here.
        relaceAllPlaying();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void init(LayoutInflater inflater) {
        activity = (MainActivity) getActivity();
        // A manager is created eagerly here; getGifManager also creates one lazily for any call
        // that comes before init.
        gifManager = new FastGifAdapterManager(activity.getApplicationContext());
        root_view = inflater.inflate(R.layout.fragment_live_text, null);
        footer_view = inflater.inflate(R.layout.footer_view, null);
        tv_time = (TextView) root_view.findViewById(R.id.tv_time);
        // The header starts with today's date and weekday; onScroll later switches it to the date
        // of the top visible item.
        String timeStr = DateFormedUtils.formateTimeYY_MM_DD(System.currentTimeMillis())+" "
                + DateFormedUtils.getWeekOfLong(System.currentTimeMillis());
        tv_time.setText(timeStr);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) root_view);
    }

    @Override
    protected void setListener() {
        ((LiveTextFragmentAdapter)adapter).setLiveTextFragment(this);
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Computed in onScroll; true when the last or second-to-last item is visible. Example:
            // total 20, first 15 and visible 4 give 19 >= 19, so it is true.
            boolean mLastItemVisible ;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pages only when the list has settled at the end with data present. When offline,
                // it shows a toast and returns, which also skips the idle playback check below.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && mLastItemVisible
                        && adapter.getDataList() != null
                        && adapter.getDataList().size() != 0){
                    if (!NetworkUtils.isNetworkConnected()){
                        ToastUtils.getInstance().makeToast(null);
                        return;
                    }
                    loadMore();
                }
                // A finger drag stops GIF playback at once. A playing video keeps playing, so a
                // row still in view is not restarted. Playback is re-evaluated only when the list
                // becomes idle.
                if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        && (mCurrentPlayItem == null || !PLAY_VIDEO.equals(mCurrentPlayItem.play_type))){
                    playing = false;
                    stopGif();
                }
                // Runs whether or not loadMore was started just above.
                if (scrollState ==  AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                    //停止滚动时检查自动播放
                    checkPositionAndPlay(paramter);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View firstVisibleView = list_view.getChildAt(firstVisibleItem);
                mLastItemVisible = (totalItemCount>0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // Pull-to-refresh is enabled only when the first item is at the top with its top
                // edge at 0, or no view is found there. Everywhere else it is disabled so downward
                // drags scroll the list instead.
                if (firstVisibleItem == 0 && (firstVisibleView == null || firstVisibleView.getTop() == 0)){
                    layout_swipe_refresh.setEnabled(true);
                }else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // The bound keeps footer positions, which have no data item, from being cast to
                // TTNews. The header is rewritten from the top item's newstime only when its text
                // differs from DateFormedUtils.formatDay of that time.
                if (firstVisibleItem < adapter.getDataList().size()){
                    if(!tv_time.getText().toString().trim().equals(DateFormedUtils.formatDay(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime))){
                        String timeStr = DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime)+" "
                                + DateFormedUtils.getWeekOfLong(((TTNews) adapter.getDataList().get(firstVisibleItem)).newstime);
                        tv_time.setText(timeStr);
                    }
                }

                // Stores the latest scroll values for the deferred playback checks, which cannot
                // read the AbsListView callback arguments themselves.
                paramter.setView(view);
                paramter.setFirstVisibleItem(firstVisibleItem);
                paramter.setVisibleItemCount(visibleItemCount);
                paramter.setTotalItemCount(totalItemCount);
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item is ignored; otherwise the item is passed to NewsFlashActivity under
                // the key "ttNews".
                TTNews ttNews = (TTNews) adapter.getItem(position);
                if (ttNews != null){
                    Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeToRefresh();
            }
        });
        ((LiveTextFragmentAdapter)adapter).setOnBottomButtonClickListener(new LiveTextFragmentAdapter.OnBottomButtonClickListener() {
            @Override
            public void onLikeUpClick(TTNews ttNews, CheckBox cb_up, TextView tv_up_num) {
                // A logged-out user is sent to login. An item already liked (is_like not 0) only
                // gets a toast. Otherwise the news id and user id are posted.
                if (!SPUtils.getInstance().isLogin()) {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }else {
                    if (ttNews.is_like == 0){
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getNews_like(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String json) {
                                        try {
                                            // The like is logged before the response is parsed, so
                                            // it is recorded whether or not the server reports
                                            // success.
                                            LogModel.getInstance().putLogToDb(activity, LogIdEnum.FLASH_LIKE,
                                                    LogValueFactory.createFlashLikeValue(ttNews.id, ttNews.shorttitle));
                                            JSONObject jsonObject = new JSONObject(json);
                                            // Only a "success" type updates the local count,
                                            // checkbox, animation and is_like flag. The server's
                                            // content message is toasted for any response that
                                            // parses.
                                            if ("success".equals(jsonObject.optString("type"))) {
                                                ttNews.likenum += 1;
                                                cb_up.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.like_anim));
                                                cb_up.setChecked(true);
                                                ttNews.is_like = 1;
                                                tv_up_num.setText(String.valueOf(ttNews.likenum));
                                            }
                                            ToastUtils.getInstance().makeToast(jsonObject.optString("content"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void failed() {

                                    }
                                }, "newsId", ttNews.id, "userId", SPUtils.getInstance().getUid());
                    }else {
                        ToastUtils.getInstance().makeToast("已点赞");
                    }
                }
            }

            @Override
            public void onCommentClick(TTNews ttNews) {
                if (SPUtils.getInstance().isLogin()){
                    Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            EventPost.post(EventType.COMMENT, NewsFlashActivity.class);
                        }
                    }, 1000);
                    commentNewId = ttNews.id;
                }else {//用户没有登陆的时候
                    Intent intent = new Intent(getActivity(), NewsFlashActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                }

                LogModel.getInstance().putLogToDb(activity, LogIdEnum.FLASH_COMMENT,
                        LogValueFactory.createFlashCommentValue(ttNews.id, ttNews.shorttitle));
            }

            @Override
            public void onShareClick(TTNews ttNews, LinearLayout ll_share) {
                // Opens the share preview for the item; a null item is ignored.
                if (ttNews != null){
                    Intent intent = new Intent(getActivity(), ShareImgPerviewActivity.class);
                    intent.putExtra("ttNews", ttNews);
                    startActivity(intent);
                }
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retry reloads only when showView() returns false; the other callback opens the
                // offline PDF through IntentUtils.
                if (!noNetWorkManager.showView()){
                    layout_swipe_refresh.setRefreshing(true);
                    initData();//加载数据
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    /**
     * Id of the last item whose comment button was pressed while logged in. The REFRESH event and
     * noNetworkClick add one to that item's commentnum.
     */
    private String commentNewId;

    private void swipeToRefresh(){
        // When offline, it shows a toast and stops the spinner; otherwise it marks the refresh as
        // a swipe, so the success handler also stops playback.
        if (!NetworkUtils.isNetworkConnected()) {
            ToastUtils.getInstance().makeToast(null);
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        swipRefresh = true;
        initData();
    }

    //判断是否播放，同时判断播放条目
    private void checkPositionAndPlay(ScrollParameter paramter) {
        int firstVisibleItem = paramter.getFirstVisibleItem();
        int visibleItemCount = paramter.getVisibleItemCount();
        int totalItemCount = paramter.getTotalItemCount();
        if (!isShow)return;
        if (firstVisibleItem == -1 || visibleItemCount == -1) return;
        if (!CommonUtils.isWifiConnected(activity))return;
        //遍历判断各个条目中宫格图或视频位置
        //获取所有的view,判断数据
        if (list_view.getChildAt(0) == null)return;
        if (allVisableViews == null){
            allVisableViews = new ArrayList<>();
        }else {
            allVisableViews.clear();
        }
        for (int i = 0; i < visibleItemCount; i++){
            LiveTextFragmentAdapter adapter = (LiveTextFragmentAdapter) this.adapter;
            TTNews tempBean = adapter.getItem(firstVisibleItem+i);
            if (tempBean != null) {allVisableViews.add(new ScrollPlay(list_view.getChildAt(i),tempBean,firstVisibleItem+i));}
        }
        if (allVisableViews.size() < 1)return;
        for (int i = 0; i < allVisableViews.size(); i++){
            if (allVisableViews.get(i).news.play_type != null){
                listViewHeight = list_view.getHeight();
                // Only the topmost visible row uses the top-edge rule; every other row uses the
                // bottom-edge rule.
                boolean isFirst = (i == 0);
                if (allVisableViews.get(i).news.play_type.equals(PLAY_VIDEO)){
                    boolean playing = checkVideoLayoutAndPlay(allVisableViews.get(i),isFirst);
                    if (playing)return;
                }else if (allVisableViews.get(i).news.play_type.equals(PLAY_GIF)){
                    boolean playing = checkGifLayoutAndPlay(allVisableViews.get(i),isFirst,3);
                    if (playing)return;
                }else {
                    boolean playing = checkGifLayoutAndPlay(allVisableViews.get(i),isFirst,1);
                    if (playing)return;
                }
            }
        }

    }

    //判断视频是否需要播放,返回值用于判断一个条目是否需要播放了
    private boolean checkVideoLayoutAndPlay(ScrollPlay data,boolean isFirst) {
        boolean isPlaying = false;
        View rootView = data.view;
        TTNews bean = data.news;
        TTJCVideoPlayerStandardList video = rootView.findViewById(R.id.video_player);
        RelativeLayout rl_pic = rootView.findViewById(R.id.rl_pic);
        int rootHeight = rootView.getHeight();
        int layoutHeight = rl_pic.getHeight();
        int rootToTop = rootView.getTop();
        int rootToBottom = listViewHeight - rootToTop;
        int layoutToTop = rl_pic.getTop();
        if (isFirst){//第一个
            if (Math.abs(rootToTop) < layoutToTop){
                // The same row already playing counts as playing without a restart, so repeated
                // idle checks do not interrupt it.
                if (playPosition == data.position && playing){
                    isPlaying = true;
                }else {
                    // stopGif also nulls mCurrentPlayItem, so the new item must be built after it,
                    // as here; built earlier, it would be wiped.
                    JCVideoPlayer.releaseAllVideos();
                    stopGif();
                    video.startVideo();
                    playPosition = data.position;
                    playing = true;
                    mCurrentPlayItem = null;
                    mCurrentPlayItem = new CurrentPlayItem(PLAY_VIDEO,playPosition,video,bean.videourl);
                    isPlaying = true;
                }
            }else {//仍然滚出第一个
                // The row failed the test; it is torn down only if it is the current one. It
                // returns false, so the caller goes on to the next row.
                if (playPosition == data.position){
                    JCVideoPlayer.releaseAllVideos();
                    playing = false;
                    mCurrentPlayItem = null;
                    playPosition = -1;
                }
            }
        }else {
            if (Math.abs(rootToBottom) > layoutToTop + layoutHeight){
                if (playPosition == data.position && playing){
                    isPlaying = true;
                }else {
                    JCVideoPlayer.releaseAllVideos();
                    stopGif();
                    video.startVideo();
                    playPosition = data.position;
                    playing = true;
                    mCurrentPlayItem = null;
                    mCurrentPlayItem = new CurrentPlayItem(PLAY_VIDEO,playPosition,video,bean.videourl);
                    isPlaying = true;
                }
            }else {
                if (playPosition == data.position){
                    JCVideoPlayer.releaseAllVideos();
                    playing = false;
                    mCurrentPlayItem = null;
                    playPosition = -1;
                }
            }
        }
        return isPlaying;
    }

    //判断gif是否播放
    private boolean checkGifLayoutAndPlay(ScrollPlay data,boolean isFirst,int imgCount) {
        boolean isPlaying = false;
        View rootView = data.view;
        TTNews bean = data.news;
        RelativeLayout rl_pic = rootView.findViewById(R.id.rl_pic);
        int layoutHeight = rl_pic.getHeight();
        int rootToTop = rootView.getTop();
        int rootToBottom = listViewHeight - rootToTop;
        if (imgCount == 3){
            RelativeLayout imgs_layout = rootView.findViewById(R.id.imgs_layout);
            int layoutToTop = rl_pic.getTop();

            if (isFirst){//第一个
                if (Math.abs(rootToTop) < layoutToTop){
                    if (playPosition == data.position && playing){
                        isPlaying = true;
                    }else {
                        // playPosition is set before playGif because playGif copies it into the
                        // new CurrentPlayItem.
                        playPosition = data.position;
                        playing = true;
                        isPlaying = true;
                        JCVideoPlayer.releaseAllVideos();
                        playGif(data,3);
                    }
                }else {//仍然滚出第一个
                    // Stops GIFs only when this row was the one playing; other rows scrolled out
                    // leave the current playback alone.
                    if (playPosition == data.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }else {
                if (Math.abs(rootToBottom) > layoutToTop + layoutHeight){
                    if (playPosition == data.position && playing){
                        isPlaying = true;
                    }else {
                        playPosition = data.position;
                        playing = true;
                        isPlaying = true;

                        JCVideoPlayer.releaseAllVideos();
                        playGif(data,3);
                    }
                }else {
                    if (playPosition == data.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }
        }else {
            RelativeLayout single_img_layout = rootView.findViewById(R.id.single_img_layout);
            int layoutToTop = rl_pic.getTop();
            if (isFirst){//第一个
                if (Math.abs(rootToTop) < layoutToTop){
                    if (playPosition == data.position && playing){
                        isPlaying = true;
                    }else {
                        playPosition = data.position;
                        playing = true;
                        isPlaying = true;

                        JCVideoPlayer.releaseAllVideos();
                        playGif(data,1);
                    }
                }else {//仍然滚出第一个
                    if (playPosition == data.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }else {
                if (Math.abs(rootToBottom) > layoutToTop + layoutHeight){
                    if (playPosition == data.position && playing){
                        isPlaying = true;
                    }else {
                        playPosition = data.position;
                        playing = true;
                        isPlaying = true;

                        JCVideoPlayer.releaseAllVideos();
                        playGif(data,1);
                    }
                }else {
                    if (playPosition == data.position){
                        stopGif();
                        playing = false;
                        mCurrentPlayItem = null;
                        playPosition = -1;
                    }
                }
            }
        }
        return isPlaying;
    }

    /**
     * 播放当前条目gif
     */
    private void playGif(ScrollPlay data, int gifCount) {
        if (gifCount == 1){
            List<FastGifBean> beans = new ArrayList<>();
            FastGifBean fastGifBean = new FastGifBean();
            // The single-image layout's views are found by the ids LiveTextFragmentAdapter gives
            // them, so the views must carry exactly these ids for the lookup to return them.
            ImageView iv_gif = data.view.findViewById(LiveTextFragmentAdapter.singe_img_id);
            ImageView iv_iconni = data.view.findViewById(LiveTextFragmentAdapter.singe_img_gif_id);
            ProgressBar pb_load = data.view.findViewById(LiveTextFragmentAdapter.singe_img_gif_loading_id);
            fastGifBean.setGifView(iv_gif);
            fastGifBean.setGifIconView(iv_iconni);
            fastGifBean.setGifLoadingBar(pb_load);
            fastGifBean.setUrl(data.news.img.get(0).imgurl);
            fastGifBean.setThumbUrl(data.news.img.get(0).thumbnail);
            fastGifBean.setImg(((TTNews) adapter.getDataList().get(data.position)).img.get(0));
            beans.add(fastGifBean);
            getGifManager().startPlayGifs(beans);
            mCurrentPlayItem = null;
            mCurrentPlayItem = new CurrentPlayItem(PLAY_GIF,playPosition,beans);
        }else {
            int size = data.news.img.size();
            List<FastGifBean> beans = new ArrayList<>();
            // Index i selects the matching view slot: 0 is img_one, 1 is img_two and 2 is
            // img_three.
            for (int i = 0; (i<size) && (i<=2);i++){
                FastGifBean fastGifBean = new FastGifBean();
                ImageView iv_gif = null;
                ImageView iv_iconni = null;
                ProgressBar pb_load = null;
                if (data.news.img.get(i).imgurl.contains(".gif")) {
                    String url = null;
                    if (i==0){
                        iv_gif = data.view.findViewById(R.id.img_one);
                        iv_iconni = data.view.findViewById(R.id.img_one_gif_icon);
                        pb_load = data.view.findViewById(R.id.img_one_loading_gif_icon);
                        url = data.news.img.get(i).imgurl;
                    }else if (i == 1){
                        iv_gif = data.view.findViewById(R.id.img_two);
                        iv_iconni = data.view.findViewById(R.id.img_two_gif_icon);
                        pb_load = data.view.findViewById(R.id.img_two_loading_gif_icon);
                        url = data.news.img.get(i).imgurl;
                    }else if (i==2){
                        iv_gif = data.view.findViewById(R.id.img_three);
                        iv_iconni = data.view.findViewById(R.id.img_three_gif_icon);
                        pb_load = data.view.findViewById(R.id.img_three_loading_gif_icon);
                        url = data.news.img.get(i).imgurl;
                    }
                    if (iv_gif != null && iv_iconni != null && url != null && pb_load != null){
                        fastGifBean.setGifView(iv_gif);
                        fastGifBean.setGifIconView(iv_iconni);
                        fastGifBean.setGifLoadingBar(pb_load);
                        fastGifBean.setUrl(url);
                        fastGifBean.setThumbUrl(data.news.img.get(i).thumbnail);
                        fastGifBean.setImg(((TTNews) adapter.getDataList().get(data.position)).img.get(i));
                    }
                    beans.add(fastGifBean);
                }
            }
            getGifManager().startPlayGifs(beans);
            mCurrentPlayItem = null;
            mCurrentPlayItem = new CurrentPlayItem(PLAY_GIF,playPosition,beans);
        }
    }

    //停止gif播放
    private void stopGif() {
        // Unlike relaceAllPlaying, this also clears mCurrentPlayItem, but it leaves playPosition
        // and playing unchanged.
        getGifManager().stopGifs();
        mCurrentPlayItem = null;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // The base class uses this adapter, and the casts elsewhere depend on its type.
        return new LiveTextFragmentAdapter(activity);
    }

    @Override
    protected void initData() {
        if (adapter.getCount() == 0 && noNetWorkManager.showView()){
            return;
        }
        if (!isShow && !saveInstance)return;
        JCVideoPlayer.releaseAllVideos();
        relaceAllPlaying();

        if (!NetworkUtils.isNetworkConnected()) {
            LogUtils.logE(TAG, "fragment : " + getClass().getSimpleName()
                    + " , visibily to be user : " + isVisibleToUser());
            if(isVisibleToUser()) NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            hideFooter();
            return;
        }

        layout_swipe_refresh.setRefreshing(true);
        lastId = -1;
        // Saving the time before the request means the five-minute staleness window counts from
        // this attempt, even if the request then fails.
        if (value != null) SPUtils.getInstance().saveRefreshDataTime(value);
        if (footer_view != null){
            hideFooter();
            tv_loading.setText("加载更多...");
        }
        if (pb_loading != null) pb_loading.setVisibility(View.VISIBLE);
        if (SPUtils.getInstance().isLogin()){
            // The first page sends an empty lastid, plus userId when logged in.
            url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url()+"live_24h?lastid="+"&userId="+SPUtils.getInstance().getUid();
        }else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url()+"live_24h?lastid=";
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        initDataSuccess(s);
                    }

                    @Override
                    public void failed() {
                        // On failure, the spinner and flags are cleared; an empty list also brings
                        // up the no-network view through showView(true).
                        if (noNetWorkManager.isShow()){
                            noNetWorkManager.showView();
                        }
                        is_loading = false;
                        swipRefresh = false;
                        layout_swipe_refresh.setRefreshing(false);
                        if (adapter.getCount() == 0)noNetWorkManager.showView(true);
                    }
                });
    }

    @Override
    protected void initDataSuccess(String json) {
        super.initDataSuccess(json);
        noNetWorkManager.loadFinish();
        if (swipRefresh)relaceAllPlaying();
        swipRefresh = false;
        firstVisablePosition = -1;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> ttNews = JsonParserUtils.getLiveTextDatas(json);
        if (ttNews != null && ttNews.size() > 0){
            //记录最后一条数据ID;
            lastId = ttNews.get(ttNews.size() - 1).pid;
            //刷新数据
            adapter.resetDataList(ttNews);
            hideFooter();
        }else { //刷新数据不成功,显示没有更多数据
            showFooter();
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }

        if (adapter.getDataList() != null && adapter.getDataList().size() > 0 && tv_time != null){
            tv_time.setText(DateFormedUtils.formateTimeYY_MM_DD(((TTNews) adapter.getDataList().get(0)).newstime)
                    +" " + DateFormedUtils.getWeekOfLong(((TTNews) adapter.getDataList().get(0)).newstime));
        }

        //验证播放
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPositionAndPlay(paramter);
            }
        },1000);

    }

    @Override
    protected void loadMore() {
        if (is_loading)return;
        is_loading = true;
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        if (footer_view != null){
            showFooter();
            tv_loading.setText("加载更多...");
        }
        if (pb_loading != null) pb_loading.setVisibility(View.VISIBLE);
        if (SPUtils.getInstance().isLogin()){
            url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url()+"live_24h?lastid="+lastId+"&userId="+SPUtils.getInstance().getUid();
        }else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getSolr_url()+"live_24h?lastid="+lastId;
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url,
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String s) {
                        loadMoreSuccess(s);
                    }

                    @Override
                    public void failed() {
                        is_loading = false;
                        layout_swipe_refresh.setRefreshing(false);
                        hideFooter();
                    }
                });
    }

    /**
     * A non-empty page is appended and moves lastId forward. An empty page hides the progress bar
     * and shows the end text. The footer is shown in both cases.
     */
    private void loadMoreSuccess(String json) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> ttNews = JsonParserUtils.getLiveTextDatas(json);
        if (ttNews != null && ttNews.size() > 0){
            //记录最后一条数据ID;
            lastId = ttNews.get(ttNews.size() - 1).pid;
            //添加加载数据到列表
            adapter.appendDataList(ttNews);
        }else { //刷新数据不成功,显示没有更多数据
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
        showFooter();
    }

    //重置播放状态并停止GIF
    private void relaceAllPlaying(){
        playPosition = -1;
        playing = false;
        getGifManager().stopGifs();
    }

    private FastGifAdapterManager gifManager = null;
    /**
     * Returns the manager created in init, or creates one if this is called first.
     */
    private FastGifAdapterManager getGifManager(){
        if (gifManager != null)
            return gifManager;
        gifManager = new FastGifAdapterManager(activity.getApplicationContext());
        return gifManager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        boolean visibleChange = (isVisibleToUser != getUserVisibleHint());
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()){
            if (visibleChange){
                if (getUserVisibleHint()){
                    onVisible();
                }else {
                    onInvisible();
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            onInvisible();
        }else {
            onVisible();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the user hint is set and the fragment is not hidden, so a fragment that
        // is not on screen does not start playback on resume.
        if (getUserVisibleHint() && !isHidden()){
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same guard as onResume, so onInvisible runs only for a fragment that was counted as
        // visible.
        if (getUserVisibleHint() && !isHidden()){
            onInvisible();
        }
    }

    /**
     * Listens on the activity for the connectivity-change action. It is registered from onVisible
     * and unregistered only in onDestroyView, so it stays active while the fragment is invisible.
     */
    private void registerReceiver(){
        if (!registerReceiver){
            //注册监听网络状态改变
            IntentFilter filter=new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            myReceiver =new ConnectionChangeReceiver();
            activity.registerReceiver(myReceiver,filter);
            registerReceiver = true;
        }
    }

    private void unregisterReceiver(){
        if (registerReceiver){
            activity.unregisterReceiver(myReceiver);
            registerReceiver = false;
        }
    }

    private void onVisible() {
        // isShow must be true before the check, because checkPositionAndPlay returns at once when
        // it is false.
        isShow = true;
        checkPositionAndPlay(paramter);
        registerReceiver();
    }

    private void onInvisible() {
        // Stops all media and marks the fragment hidden but keeps playPosition and
        // mCurrentPlayItem. When it becomes visible again, that row is found with playing false
        // and is started again.
        JCVideoPlayer.releaseAllVideos();
        getGifManager().stopGifs();
        playing = false;
        isShow = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // recoverSettings has no body here; the receiver is unregistered only if it was
        // registered.
        recoverSettings();
        unregisterReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending GIF loop steps; each step schedules the next, so without this the cycle
        // would keep running.
        loopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * On any connectivity broadcast, losing Wi-Fi (as NetworkUtils.isWifi reports it) stops and
     * resets all playback and calls checkConnection. On Wi-Fi with data loaded, it runs the
     * playback check, which still requires isShow.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent){
            if(!NetworkUtils.getInstance().isWifi(activity.getApplicationContext())){
                JCVideoPlayer.releaseAllVideos();
                getGifManager().stopGifs();
                playing = false;
                playPosition = -1;
                mCurrentPlayItem = null;
                NetworkUtils.getInstance().checkConnection(context);
            }else if(adapter.getDataList() != null && adapter.getDataList().size() > 0){
                //验证播放
                checkPositionAndPlay(paramter);
            }
        }
    }

    @Override
    protected void noNetworkClick() {
        //判断是不是当前的commentNewId
        for (TTNews news : (List<TTNews>) adapter.getDataList()){
            if (commentNewId.equals(news.id)){
                news.commentnum += 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()){
            case NOTIFY_INIT:
                Menu menu = (Menu) message.getData("min");
                initAttr(menu);
                break;
            case TOP:
                list_view.setSelection(0);
                swipeToRefresh();
                break;
            case NETWORD_CONNECTED:
                if (isVisibleToUser()){
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
                break;
            case REFRESH:
                //判断是不是当前的commentNewId
                for (TTNews news : (List<TTNews>) adapter.getDataList()){
                    if (commentNewId.equals(news.id)){
                        news.commentnum += 1;
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case PLAY_GIF_ORDER:
                PlayGif playGif = (PlayGif) message.getData("PlayGif");
                // Pieces of a multi-gif item arrive one event at a time and are grouped by id. The
                // ordered loop starts only when an add brings the list size to totalCount. A new
                // id's first piece is stored here, and a single-gif item starts at once.
                if (gifMap.size() > 0){
                    if (gifMap.get(playGif.id) != null && gifMap.get(playGif.id).size() > 0){
                        gifMap.get(playGif.id).add(playGif);
                        // Example with totalCount 3: the first piece creates a list of size 1, the
                        // second makes it 2, and the third makes it 3, which starts the loop.
                        if (gifMap.get(playGif.id).size() == playGif.totalCount){
                            LoopPlayGif(gifMap.get(playGif.id));
                        }
                    }else {
                        if (gifMap.get(playGif.id) == null){
                            gifMap.put(playGif.id, new ArrayList<PlayGif>());
                        }
                        gifMap.get(playGif.id).add(playGif);
                        if (playGif.totalCount == 1){
                            playGif.drawable.start();
                        }
                    }
                }else {
                    ArrayList<PlayGif> playGifs = new ArrayList<>();
                    playGifs.add(playGif);
                    gifMap.put(playGif.id,playGifs);
                    if (playGif.totalCount == 1){
                        playGif.drawable.start();
                    }
                }

                break;
                default:
                    break;
        }
    }

    /**
     * Groups PLAY_GIF_ORDER pieces by PlayGif.id until a group reaches its totalCount.
     */
    Map<Integer,ArrayList<PlayGif>> gifMap = new HashMap<>();

    /**
     * Created with the fragment, so every loop step runs on that thread's looper; onDestroy clears
     * its queue.
     */
    private final Handler loopHandler = new Handler();

    //播放GIF
    private void LoopPlayGif(ArrayList<PlayGif> gifList) {
        int startNo = 1;
        loopPlay(gifList,startNo);
    }

    /**
     * Turns the one-based playNo into a list index, starts that drawable and, after the piece's
     * duration in milliseconds, stops it and moves on. Example: durations 800, 1200 and 500 run
     * piece one for 800 ms, piece two for 1200 ms and piece three for 500 ms, then piece one
     * again.
     */
    private void loopPlay(final ArrayList<PlayGif> gifList, final int playNo) {
        int index = playNo -1;
        GifDrawable drawable = gifList.get(index).drawable;
        drawable.start();
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.stop();
                LoopPlayContral(gifList, playNo);
            }
        },gifList.get(index).duration);
    }

    private void LoopPlayContral(ArrayList<PlayGif> gifList, int playNo) {
        int nextPlayNo = playNo + 1;
        // playNo runs from 1 to the list size and then wraps: past the last drawable, nextPlayNo
        // returns to 1, so the cycle restarts at the first drawable. Each step is scheduled from
        // the previous one, so the cycle keeps running.
        if (nextPlayNo > gifList.size()) nextPlayNo = 1;
        loopPlay(gifList,nextPlayNo);
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * onScroll sets this to false and onFling sets it to true, so it records whether the latest
     * gesture ended as a fling.
     */
    boolean onFling = false;
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        onFling = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        onFling = true;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Has no body in this class; onDestroyView calls it before unregistering the receiver.
     */
    public void recoverSettings(){
    }
}
