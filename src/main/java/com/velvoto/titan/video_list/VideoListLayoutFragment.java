/*
 * Shows a paged list of videos with inline playback. The first page loads when the fragment first
 * becomes visible, on pull-to-refresh, or from the no-network retry button; further pages are
 * cursor-paged by the last item's pid when scrolling stops near the end. Each response is parsed
 * into TTNews items, and its raw JSON is kept in initdataJson and saved in the instance state, so
 * a recreated view can rebuild the list without a request. Tapping a row plays it in that row's
 * JCVideoPlayerStandard; off Wi-Fi, a dialog asks first unless the saved carrier-play preference
 * is on. A connectivity receiver, registered in onCreateView and unregistered in onDestroy, stops
 * playback when the connection is not Wi-Fi and may show the same dialog.
 */
package com.velvoto.titan.video_list;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class VideoListLayoutFragment extends AgentFragment {
    /**
     * Bundle key under which the last received list JSON is saved and restored.
     */
    private static final String CACHS_DATE_KEY = "cache_data_key";

    protected SwipeRefreshLayout layout_swipe_refresh;

    protected RecyclerView recycler_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    protected BaseActivity activity;

    protected View footer_view, root_view;
    private VideoAdapter adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Footer texts: the first is shown by noMore once a request returns no items, the second while
     * a request is pending.
     */
    private String text_no_more = "已显示全部", text_loading = "加载更多...";

    /**
     * 分页
     */
    protected int page = 0;
    /**
     * 是否正在加载
     */
    protected boolean is_loading = false;
    /**
     * Channel value appended to the search URL by getInitUrl; replaced by initAttr and by the
     * restored instance state.
     */
    protected String value = "video";
    /**
     * Adapter position of the row whose video was last started, or -1 when none is tracked;
     * releaseVideo resets it.
     */
    private int playVideoPostion = -1;
    private JCVideoPlayerStandard video_play;
    private VideoAdapter.VideoViewHolder mViewHolder;
    /**
     * Starts true so onVisibleToUser does not request before the first load; onErr or an empty
     * first page set it false, which makes the next visible call retry.
     */
    private boolean isRequestSuccess = true;
    private ConnectionChangeReceiver myReceiver;
    /**
     * Type codes passed to showDialog: a switch to carrier network while a video was tracked,
     * versus a tap made while already on carrier network.
     */
    private int NET_WORK_CHANGE_TO_CARRIER = 0;//网络改变为运营商网络
    private int NET_WORK_IS_CARRIER = 1;//当前是运营商网络

    /**
     * init attr in sub class
     */
    protected void initAttr(Menu menu) {
        // A null menu keeps the current value, initially "video".
        if (menu != null) {
            value = menu.value;
        }
    }

    final String ID_TAG = "id", VALUE_TAG = "value";
    private String initdataJson;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("VideoList","onSaveInstanceState");
        outState.putInt(ID_TAG, android.R.attr.id);//fragment id
        outState.putString(VALUE_TAG, value);//our tag
        // Saving the JSON lets restoreData re-parse the list instead of fetching it again.
        outState.putString(CACHS_DATE_KEY, initdataJson);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Log.e("VideoList","onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so restoring happens only when the fragment is
        // recreated.
        if (null != savedInstanceState) {//not null yet
            value = savedInstanceState.getString(VALUE_TAG);
            initdataJson=savedInstanceState.getString(CACHS_DATE_KEY,null);
            restoreData();
        }
    }


    /**
     * Requires the adapter from onCreateView, which runs before onViewStateRestored. With cached
     * JSON it reuses initDataSuccess as a first-page result, which replaces the adapter data and
     * may chain a load-more; with none, it fetches again only when isFirstVisibleToUser() is
     * false.
     */
    private void restoreData() {
        if (adapter!=null){
            if (!TextUtils.isEmpty(initdataJson)){
                hideFooter();
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText(text_loading);
                initDataSuccess(initdataJson,false);
            }else if (!isFirstVisibleToUser()){
                releaseVideo();
                initData(getInitUrl());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        root_view = inflater.inflate(R.layout.layout_video_list, container, false);
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = root_view.findViewById(R.id.video_list);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) root_view);
        //注册网络监听
        registerReceiver();
        // The adapter must exist before setListener, which attaches the click callback to it.
        initAdapterVeiw();
        setListener();
        return root_view;
    }

    /**
     * 注册网络连接监听
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // Drops an earlier registration first, so a recreated view does not leave two receivers
        // listening.
        if (myReceiver != null) {
            unregisterReceiver();
        }
        myReceiver = new ConnectionChangeReceiver();
        getActivity().registerReceiver(myReceiver, filter);

    }

    /**
     * 取消网络连接监听
     */
    private void unregisterReceiver() {
        getActivity().unregisterReceiver(myReceiver);
    }

    /**
     * 初始化 RecycleView 的 LayoutManager、adapter 和 footer
     */
    protected void initAdapterVeiw() {
        recycler_view.setLayoutManager(getLayoutManager());
        adapter = getMyAdapter();
        footer_view = activity.getLayoutInflater().inflate(R.layout.footer_view, recycler_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        hideFooter();
        adapter.addFooterView(footer_view);
        recycler_view.setAdapter(adapter);
    }

    /**
     * 播放视频
     *
     * @param position
     * @param videoPlayerStandard
     * @param holder
     */
    private void playVideoByClick(int position, boolean allow4G, JCVideoPlayerStandard videoPlayerStandard, VideoAdapter.VideoViewHolder holder) {
        JCVideoPlayer.releaseAllVideos();
        LogModel.getInstance().putLogToDb(activity, LogIdEnum.VIDEOCHANNEL_PLAY, null);
        if (position != playVideoPostion && playVideoPostion != -1) {
            adapter.notifyItemChanged(playVideoPostion);
        }
        holder.tv_video_duration.setVisibility(View.GONE);
        holder.tv_title.setVisibility(View.GONE);
        final TTNews item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        holder.video_player.setUp(item.videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.title);
        //从弹框选择继续播放时，允许该条目在运营商网络下播放
        if (!allow4G) {
            item.allow4GPlay = true;
        }
        mViewHolder = holder;
        playVideoPostion = position;
        video_play = videoPlayerStandard;
        //上报播放记录
        reportPlay(position);
        holder.video_player.startVideo();
    }

    /**
     * 添加监听
     */
    protected void setListener() {
        // On Wi-Fi, or when the carrier-play preference is already on, the video starts at once;
        // otherwise the carrier-network dialog decides.
        adapter.setClick(new VideoAdapter.onClick() {
            @Override
            public void onclick(int position, JCVideoPlayerStandard videoPlayerStandard, VideoAdapter.VideoViewHolder holder) {
                if ((NetworkUtils.getInstance().isWifi(activity))) {
                    playVideoByClick(position, true, videoPlayerStandard, holder);
                } else {
                    //如果配置默认为ture，则直接播放
                    if (SPUtils.getInstance().getListVideoPlayInCarrier()) {
                        playVideoByClick(position, true, videoPlayerStandard, holder);
                    } else {
                        showDialog(position, NET_WORK_IS_CARRIER,videoPlayerStandard,holder);
                    }
                }
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Values from the latest onScrolled call, read when the scroll state turns idle.
            boolean mLastItemVisible;
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling settles near the end of a non-empty
                // list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible
                        && adapter.getContentItemCount() != 0) {
                    loadMore();
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem - 1 >= adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                // Pull-to-refresh is enabled only at the very top: first visible position 0 and
                // its view at offset 0 (or no view); any scrolled offset disables it so the swipe
                // does not fight the list scroll.
                View topView = recyclerView.getChildAt(firstVisibleItem);
                if (firstVisibleItem == 0 && (topView == null || topView.getTop() == 0))
                    layout_swipe_refresh.setEnabled(true);
                else
                    layout_swipe_refresh.setEnabled(false);
                // True when the last visible position is within the final two adapter rows; e.g.
                // 12 rows and last visible position 10 gives 10 >= 10, true.
                mLastItemVisible = (manager.getItemCount() > 0)
                        && (lastVisibleItem >= manager.getItemCount() - 2);

                // A playing video whose position falls outside the visible range is released, so
                // playback stops when its row scrolls off screen.
                if (JCVideoPlayerManager.getCurrentJcvd() != null) {
                    JCVideoPlayerStandard jc = (JCVideoPlayerStandard) JCVideoPlayerManager.getCurrentJcvd();
                    if (jc.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING) {
                        if (firstVisibleItem > jc.getPosition() || lastVisibleItem < jc.getPosition()) {
                            //如果已经没显示 释放掉视频
                            releaseVideo();
                        }
                    }
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, the refresh spinner is stopped and a toast shown instead of a request.
                if (!NetworkUtils.isNetworkConnected()) {
                    layout_swipe_refresh.setRefreshing(false);
                    ToastUtils.getInstance().makeToast(null);
                } else {
                    releaseVideo();
                    initData(getInitUrl());
                }
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Requests the first page only when noNetWorkManager.showView() returns false.
                if (!noNetWorkManager.showView()) {
                    initData(getInitUrl());
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(activity);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is opened here and closed in onPause under the same class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen always stops playback.
        releaseVideo();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    /**
     * Players are released unconditionally; the tracked position is cleared only when the adapter
     * exists.
     */
    private void releaseVideo() {
        JCVideoPlayer.releaseAllVideos();
        if (playVideoPostion != -1 && adapter != null) {
            playVideoPostion = -1;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消监听
        unregisterReceiver();
    }

    /**
     * Sends three play reports for the item's id: the play-count request, the level task, and a
     * news log with the uid when logged in or an empty string otherwise.
     */
    private void reportPlay(int position) {
        upDatePlaycount(adapter.getItem(position).id);
        LevelUtils.watchVideoTask(adapter.getItem(position).id);
        SPUtils.getInstance().save_last_userId(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().upLoadNewsLog(adapter.getItem(position).id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 7, 1, context);
    }

    /**
     * 根据网络切换切换获取用户选择弹框
     *
     * @param playVideoPostion
     * @param type             属于运营商网络 还是网络切换
     * @param videoPlayerStandard
     * @param holder
     */
    public void showDialog(final int playVideoPostion, final int type, final JCVideoPlayerStandard videoPlayerStandard, final VideoAdapter.VideoViewHolder holder) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("网络连接提醒")
                .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                .setPositiveButton("停止播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        adapter.notifyItemChanged(playVideoPostion);
                    }
                })
                .setNegativeButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!SPUtils.getInstance().getListVideoPlayInCarrier()) {
                            SPUtils.getInstance().setListVideoPlayInCarrier(true);
                        }
                        if (type == NET_WORK_CHANGE_TO_CARRIER) {
                            if (mViewHolder != null) {
                                final TTNews item = adapter.getItem(playVideoPostion);

                                if (item != null) {
                                    mViewHolder.tv_video_duration.setVisibility(View.GONE);
                                    mViewHolder.tv_title.setVisibility(View.GONE);
                                    mViewHolder.video_player.setUp(item.videourl, JCVideoPlayer.SCREEN_LAYOUT_LIST, item.title);
                                    mViewHolder.video_player.startVideo();
                                } else {
                                    adapter.notifyItemChanged(playVideoPostion);
                                }
                            } else {
                                adapter.notifyItemChanged(playVideoPostion);
                            }
                        } else {
                            playVideoByClick(playVideoPostion, false, videoPlayerStandard, holder);
                        }
                    }
                }).setCancelable(false)
                .show();
    }



    private void upDatePlaycount(String post_id) {
        // The play count is sent as a GET with the video id as query parameter; success and
        // failure are both ignored.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getQupai_updateplaycount() + "?videoid=" + post_id;

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * @return 获得 adapter 实例
     */
    protected VideoAdapter getMyAdapter() {
        return new VideoAdapter(activity, this);
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        mLayoutManager = new LinearLayoutManager(activity);
        return mLayoutManager;
    }

    /**
     * 加载更多
     */
    protected void loadMore() {
        pb_loading.setVisibility(View.VISIBLE);
        page += 1;
        loadMore(getLoadMoreUrl());
    }

    /**
     * 请求初始化数据
     */
    private void initData(String url) {
        // Gives up only when offline and the list is empty; offline with content the request is
        // still sent, and its failure goes to onErr.
        if (!NetworkUtils.isNetworkConnected() && (adapter == null || adapter.getContentItemCount() == 0)) {
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }
        // The footer stays hidden but its spinner and loading text are primed for later showFooter
        // calls.
        hideFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                initDataSuccess(json, false);

            }

            @Override
            public void failed() {
                onErr();
                // The no-network toast appears only while the fragment is visible.
                if (isVisibleToUser()) {
                    showNoNetworkToast(true);
                }
            }
        });
    }

    private void loadMore(String url) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.noNetworkToast();
            hideFooter();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
            return;
        }
        // Guards against overlapping load-more requests; the page increment from loadMore() is
        // undone.
        if (is_loading) {
            page--;
            return;
        }
        showFooter();
        is_loading = true;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                initDataSuccess(json, true);
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    /**
     * 可以重写本方法来自定义请求初始化数据的 api
     *
     * @return
     */
    protected String getInitUrl() {
        // E.g. with the default value the URL is the configured search URL followed by "video".
        return TTApp.getApp().initEntity.getApp().getUrls().getSolr_url() + value;
    }

    /**
     * 可以重写本方法来自定义加载更多的 api
     */
    protected String getLoadMoreUrl() {
        // Paging is by cursor: the last item's pid goes in lastid, and null is returned when the
        // adapter has no last item.
        if (adapter.getLastItem() == null)
            return null;
        return getInitUrl() + "?lastid=" + adapter.getLastItem().pid;
    }

    /**
     * 如果要解析json 数据 可重写本方法
     *
     * @param json
     * @return
     */
    protected List<TTNews> parserResult(String json) {
        return JsonParserUtils.getNewsListDatas(json);
    }

    /**
     * The JSON stored is whichever response arrived last, first page or load-more, and that is
     * what onSaveInstanceState saves.
     */
    private void initDataSuccess(String json, boolean isLoadMore) {
        noNetWorkManager.loadFinish();
        initdataJson = json;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> news = parserResult(json);
        // An empty or unparsable first page counts as a failed request, so onVisibleToUser retries
        // later. The footer then shows the "no more" text.
        if (news == null || news.size() <= 0) {
            if (!isLoadMore) {
                isRequestSuccess = false;
            }
            noMore();
        } else {
            isRequestSuccess = true;
            // Load-more results are appended; first-page results replace the list.
            if (isLoadMore) {
                adapter.appendData(news);
                hideFooter();
            } else {
                adapter.refresh(news);
                hideFooter();
            }
            // 当 itemCount 的数量不足初始化的 itemCount 的时候 尝试加载更多 避免出现无 scoll 的情况
            if (news.size() < 10)
                loadMore();
        }
    }

    /**
     * Shows the footer with its text only, and clears the loading flag so later scrolls may try
     * again.
     */
    protected void noMore() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * With no content the no-network placeholder is shown; the failure flag makes the next
     * onVisibleToUser retry the first page.
     */
    protected void onErr() {
        if (adapter.getContentItemCount() == 0) {
            noNetWorkManager.showView(true);
        }
        isRequestSuccess = false;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        hideFooter();
        if (adapter.getContentItemCount() == 0) {
            noNetWorkManager.showView(true);
        }
    }

    protected void showFooter() {
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
            footer_view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Besides GONE, a negative top padding equal to the footer's height pulls it out of view; e.g.
     * a 120-pixel footer gets top padding -120.
     */
    protected void hideFooter() {
        if (footer_view != null) {
            footer_view.setVisibility(View.GONE);
            footer_view.setPadding(0, footer_view.getHeight() * -1, 0, 0);
        }
    }

    /**
     * Starts the first request with the refresh spinner unless noNetWorkManager.showView() returns
     * true; both paths return true.
     */
    @Override
    protected boolean onFirstVisibleToUser() {
        if (noNetWorkManager.showView()) {
            return true;
        }
        layout_swipe_refresh.setRefreshing(true);
        initData(getInitUrl());
        return true;
    }

    @Override
    protected void onVisibleToUser() {
        Log.e("VideoList","onVisibleToUser");
        // With an empty list, a true noNetWorkManager.showView() ends the call before any retry.
        if (adapter == null || adapter.getContentItemCount() == 0) {
            if (noNetWorkManager.showView()) {
                return;
            }
        }
        if (!isRequestSuccess && NetworkUtils.isNetworkConnected()) {
            noNetWorkManager.showLoading();
            initData(getInitUrl());
        }
    }

    @Override
    protected void onInvisibleToUser() {
        Log.e("VideoList","onInvisibleToUser");
        // Hiding the fragment stops playback just as onPause does.
        releaseVideo();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Only the TOP event is handled, by jumping to the first row; other types are ignored.
        switch (msg.getType()) {
            case TOP:
                recycler_view.scrollToPosition(0);
                break;
        }
    }

    @Override
    protected void noNetworkClick() {

    }


    /**
     * On any change to a non-Wi-Fi connection every player is released. releaseAllVideos leaves
     * playVideoPostion set, so when the network is connected, the fragment is visible, a video was
     * tracked and carrier play is off, the dialog is shown with that position and null player and
     * holder; its continue path restarts the stored mViewHolder.
     */
    class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!(NetworkUtils.getInstance().isWifi(activity))) {
                JCVideoPlayer.releaseAllVideos();
                if (NetworkUtils.getInstance().checkConnection(context)) {
                    //如果用户界面可见
                    if (isVisibleToUser() && playVideoPostion != -1) {
                        if (NetworkUtils.isNetworkConnected() && !SPUtils.getInstance().getListVideoPlayInCarrier()) {//弹窗
                            showDialog(playVideoPostion, NET_WORK_CHANGE_TO_CARRIER, null, null);
                            return;
                        }
                    }
                }
            }
        }
    }
}
