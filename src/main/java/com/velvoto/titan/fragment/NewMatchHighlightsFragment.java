/*
 * Shows a two-column grid of match highlight videos under a header banner of live TV notices. Both
 * are loaded from the server the first time the fragment becomes visible, and again on
 * pull-to-refresh or a no-network retry. onCreateView builds the list, adapter, header and footer
 * and wires the listeners. initIsAliveData and initData then fetch the banner and list data
 * independently, and their success handlers fill the banner and reset the adapter. The isRefresh
 * flag keeps list requests from overlapping, and the banner's autoplay timer follows onResume,
 * onPause and onDestroy.
 */
package com.velvoto.titan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allure.lbanners.LMBanners;
import com.allure.lbanners.transformer.TransitionEffect;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MatchHighlightsChannelActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.adapter.MatchHighLightsBannersAdapter;
import com.velvoto.titan.adapter.MatchHighlightsAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.IsALive;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：精彩集锦
 */
public class NewMatchHighlightsFragment extends AgentFragment {
    private View root_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RecyclerView recycler_view;
    private View footer_view, header_view;
    private MatchHighlightsAdapter mAdapter;
    private LMBanners banners;

    /**
     * Banner titles, image URLs and texts are cleared and refilled with exactly two entries on
     * every successful live-notice response, so the banner always gets two pages.
     */
    private List<String> titleList = new ArrayList<>();
    private List<String> urlImgList = new ArrayList<>();
    private List<String> contentList = new ArrayList<>();
    /**
     * True while a list request is in flight; initData returns early when it is set, and both
     * callbacks clear it, so repeated refresh gestures do not stack requests.
     */
    private boolean isRefresh = false;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Both requests start together, and the banner and the list are filled by separate
        // callbacks, so neither waits for the other.
        initIsAliveData();
        initData();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The views are looked up here before initAdapter and setListener run, because both use
        // recycler_view and layout_swipe_refresh.
        root_view = inflater.inflate(R.layout.fragment_my_swipe_refresh_recycler_view, null);
        layout_swipe_refresh = (SwipeRefreshLayout) root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = (RecyclerView) root_view.findViewById(R.id.recycler_view);
        initAdapter();
        setListener();
        return root_view;
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        //Grid布局
        recycler_view.setLayoutManager(setLayoutManager());
        //初始化FooterView
        footer_view = LayoutInflater.from(getContext()).inflate(R.layout.footer_view, recycler_view,
                false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // Nothing in this class changes the footer afterward, so it always shows the end-of-list
        // text with the spinner hidden; the list is loaded in one request with no paging.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
        mAdapter = new MatchHighlightsAdapter(this);
        // setHeaderView also assigns banners, which onResume, onPause, onDestroy and the
        // live-notice handler use, so this call has to run before any of them.
        mAdapter.addHeaderView(setHeaderView());
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);
    }


    private RecyclerView.LayoutManager setLayoutManager() {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {//设置Item的尺寸
            @Override
            public int getSpanSize(int position) {
                // Content cells take one of the two spans, so they sit two per row; every other
                // view type, such as the header and footer, takes both spans and fills the full
                // width.
                if (mAdapter.getItemViewType(position) == MatchHighlightsAdapter.ITEM_TYPE_CONTENT) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return gridLayoutManager;
    }
    /**
     * 头部直播信息栏
     */
    private View setHeaderView() {
        header_view = LayoutInflater.from(getActivity()).inflate(R.layout.header_view_fragment_match_high_lights,
                recycler_view, false);
        banners = (LMBanners) header_view.findViewById(R.id.banners);
        return header_view;
    }

    /**
     * 设置点击事件监听
     */
    private void setListener() {

        //条目的点击事件
        mAdapter.setOnItemClickLitener(new MatchHighlightsAdapter.OnItemClickLitener() {
            @Override
            public void onContentItemClick(View view, int position) {
                // Logs the view with the item id and the uid when logged in, or an empty string
                // otherwise, before opening the video page with the item's title and h5url.
                NetworkUtils.getInstance().upLoadNewsLog(mAdapter.getDataList().get(position).id + "",
                        SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid():"",
                        11, 1, context);
                TTVedioActivity.toTTVedioActivity(getActivity(), mAdapter.getDataList().get(position).title, mAdapter.getDataList().get(position).h5url);
            }

            @Override
            public void onChannelItemClick(View view, int position) {
                //进入频道
                Intent intent = new Intent(getActivity(),MatchHighlightsChannelActivity.class);
                intent.putExtra("id", mAdapter.getDataList().get(position).channelId);
                intent.putExtra("channelName", mAdapter.getDataList().get(position).channel_name);
                getActivity().startActivity(intent);
            }
        });
        //列表滑动监听
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // The cast holds because the GridLayoutManager set in initAdapter is a subclass of
                // LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                View firstViewItem = rv.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when position 0 is the first visible item and
                // its view sits at the top edge, so a downward drag mid-list scrolls the grid
                // instead of refreshing.
                if (firstVisibleItem == 0 && (firstViewItem == null || firstViewItem.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });
        //下拉刷新事件监听
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads both the banner and the list, the same as the first visible
                // load.
                initIsAliveData();
                initData();
            }
        });
    }

    /**
     * 获取电视直播节目单数据
     */
    private void initIsAliveData() {
        // Without a network the toast appears only while the fragment is visible, but the spinner
        // is always stopped so a pull does not keep spinning.
        if (!NetworkUtils.isNetworkConnected()) {
            if (isVisibleToUser()) {
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            return;
        }
        String findChannelVideos = TTApp.getApp().initEntity.getApp().getUrls().getEventNotice_findLiveNotice();
        LogUtils.logE("++++++++","initIsAliveData url = "+findChannelVideos);
        // A failed request leaves the banner as it was; the spinner is stopped by initData's
        // callbacks instead.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), findChannelVideos, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                initIsALiveDataSuccess(data);
            }

            @Override
            public void failed() {
            }
        });
    }
    /**
     * 处理电视直播节目单数据
     */
    private void initIsALiveDataSuccess(String data) {
        // The lists are cleared first so a refresh replaces the two banner pages instead of
        // appending to them.
        titleList.clear();
        urlImgList.clear();
        contentList.clear();
        List<IsALive> result = JsonParserUtils.getIsALiveDatas(data);
        // With no notices, both pages show the placeholder text.
        if(result == null || result.size() <= 0){
            for (int i = 0; i < 2; i++) {
                titleList.add("当前暂无直播节目信息");
                urlImgList.add("");
                contentList.add("");
            }
        } else {
           // With one notice, its title goes on the first page when its source is cctv5plus and on
           // the second page otherwise, and the other page shows the placeholder; for example, a
           // single non-cctv5plus notice gives titles [placeholder, its title].
           if(result.size() == 1){
               if("cctv5plus".equals(result.get(0).getSource())){
                   titleList.add(result.get(0).getTitle());
                   titleList.add("当前暂无直播节目信息");
                   for (int i = 0; i < 2; i++) {
                       urlImgList.add("");
                       contentList.add("");
                   }
               } else {
                   titleList.add("当前暂无直播节目信息");
                   titleList.add(result.get(0).getTitle());
                   for (int i = 0; i < 2; i++) {
                       urlImgList.add("");
                       contentList.add("");
                   }
               }
           } else{
               // With two or more notices only the first two titles are used; for example, three
               // notices give the titles of result[0] and result[1].
               for (int i = 0; i < 2; i++) {
                   titleList.add(result.get(i).getTitle());
                   urlImgList.add("");
                   contentList.add("");
               }
           }
        }
        // The banner adapter receives the raw parsed result, not the padded title list, together
        // with the two-entry image and title lists.
        banners.setAdapter(new MatchHighLightsBannersAdapter((BaseActivity)getActivity(),result), urlImgList, titleList, null);
        banners.setAutoPlay(true);
        banners.setVertical(false);
        // Pages switch every 5000 ms and loop back to the start, with a 222 ms scroll animation
        // between them.
        banners.setScrollDurtion(222);
        banners.setCanLoop(true);//设置是否可以循环播放
        banners.setSelectIndicatorRes(R.mipmap.dot_focus);
        banners.setUnSelectUnIndicatorRes(R.mipmap.dot_normal);
        banners.setIndicatorWidth(5);
        banners.setHoriZontalTransitionEffect(TransitionEffect.Default);
        banners.setDurtion(5000);
        banners.showIndicatorLayout();
    }
    /**
     * 下拉刷新
     */
    private void initData() {
        if(isRefresh){
            return;
        }
        isRefresh = true;

        String findChannelVideos = TTApp.getApp().initEntity.getApp().getUrls().getFindChannelVideos();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), findChannelVideos, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                initDataSuccess(data);
                // The flag is cleared on both success and failure so the next refresh can run.
                isRefresh = false;
                layout_swipe_refresh.setRefreshing(false);
            }

            @Override
            public void failed() {
                isRefresh = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        });
    }
    /**
     * 下拉刷新
     */
    private void initDataSuccess(String findChannelVideos) {
        List<MatchHighlights> result = JsonParserUtils.getMatchHighlightsListData(findChannelVideos);
        // An empty or unparsable response keeps the current list rather than clearing it.
        if (result != null && result.size() > 0) {
            mAdapter.resetDataList(result);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer here and restarting it in onResume keeps the banner from autoplaying
        // while paused; onDestroy clears it for good.
        banners.stopImageTimerTask();
    }

    @Override
    protected void noNetworkClick() {
        // A retry from the no-network view runs the same two loads as a pull-to-refresh.
        initIsAliveData();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        banners.startImageTimerTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        banners.clearImageTimerTask();
    }
}
