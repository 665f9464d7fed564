/*
 * Base fragment for a pull-to-refresh ListView that pages through a feed. onCreateView binds the
 * views, adds a footer and the subclass adapter, then wires the scroll and refresh listeners. A
 * pull or firstInitData calls initData, which resets page and fetches getInitUrl. Stopping a
 * scroll at the list's end calls loadMore, which raises page and fetches getLoadMoreUrl. Both
 * paths feed initDataSuccess, which parses with parserResult, resets or appends the adapter data
 * and sets the footer to loading or "no more". The fields page, is_loading and load_generation are
 * shared by these calls so that a second load-more is refused and stale replies are dropped.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public abstract class MySwipeRefreshListViewFragment extends AgentFragment{

    protected ListView list_view;
    protected BaseActivity activity;
    protected CustomAdapter adapter;
    protected String text_no_more = "已显示全部";
    protected String text_loading = "加载更多...";
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;

    /**
     * Starts at 0 and initData() resets it to 0. loadMore() raises it before the request and
     * lowers it again when the request is refused or fails, so after page 2 a failed load goes to
     * 3 and back to 2.
     */
    protected int page = 0;                          //当前页码
    /**
     * Set only when a load-more request is sent. It blocks a second one until success, error,
     * noMore or a lack of network clears it.
     */
    protected boolean is_loading = false;          //是否正在加载更多
    /**
     * Raised by each networked initData(). A load-more callback compares it with the value
     * captured at send time and does nothing if a refresh started meanwhile, e.g. captured 4 but
     * now 5.
     */
    private int load_generation = 0;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must extend BaseActivity or this cast throws ClassCastException.
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(getRootRes(), container, false);
        // Order matters: init(View) binds list_view and the refresh layout, which
        // init(LayoutInflater) and setListener() then use.
        init(view);
        init(inflater);
        setListener();
        // Subclasses may wrap or replace the inflated view through getRootView before it is
        // returned.
        return getRootView(view);
    }

    private int getRootRes(){
        // Any value of 0 or below selects the default layout, which must contain the ids looked up
        // in init(View).
        return getRootViewRes() > 0 ? getRootViewRes() : R.layout.fragment_my_swipe_refresh_list_view;
    }

    /**
     * 获取布局
     * @return
     */
    protected abstract int getRootViewRes();

    protected View getRootView(View view){
        return view;
    }

    /**
     * init view
     * @param view
     */
    protected void init(View view){
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) view.findViewById(R.id.list_view);
        layout_no_netwrok = view.findViewById(R.id.layout_no_netwrok);
        tv_refresh = view.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) view.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) view.findViewById(R.id.tv_network_msg);
    }

    /**
     * 初始化ListView
     * @param inflater
     */
    private void init(LayoutInflater inflater){
        // Inflated without a parent, so the footer gets the list's default layout params when it
        // is added.
        footer_view = inflater.inflate(R.layout.footer_view, null);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        // Hidden before being added, so an empty list shows no loading row. The footer is added
        // before setAdapter.
        hideFooter();
        list_view.addFooterView(footer_view);
        adapter = getMyAdapter();
        list_view.setAdapter(adapter);
    }

    /**
     * 获取列表Adapter
     * @return
     */
    protected abstract CustomAdapter getMyAdapter();

    /**
     * 设置滑动事件，加载事件....
     */
    protected void setListener(){
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Updated on every onScroll and read when scrolling stops, so the load-more check uses
            // the last position seen.
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Loads only once the scroll settles with the end reached, not on every scroll
                // frame.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && mLastItemVisible) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The child is only looked at when firstVisibleItem is 0, where child 0 is the first
                // item.
                View view = list_view.getChildAt(firstVisibleItem);
                // totalItemCount counts the footer too. For example, first 10, visible 6, total 17
                // gives 16 >= 16, so the last item counts as reached.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                // Pull-to-refresh is enabled only when the first item sits at the top edge, so
                // pulling down mid-list scrolls the list instead of refreshing.
                if (firstVisibleItem == 0 && (view == null || view.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling reloads from the first page. The spinner is stopped in initDataSuccess,
                // in onErr or in the no-network branch.
                initData();
            }
        });
    }


    /**
     * 延迟后显示刷新状态并自动加载数据
     */
    protected void firstInitData(){
        // Handler() binds to the calling thread's looper, so this must be called on a thread that
        // has one. After 50 ms the spinner is turned on and the first page is requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_swipe_refresh.setRefreshing(true);
                initData();
            }
        }, 50);
    }

    /**
     * 初始化数据
     */
    protected void initData(){
        // Resetting page first means the next loadMore() asks for page 1.
        page = 0;
        initData(getInitUrl());
    }

    /**
     * 加载更多
     */
    protected void loadMore(){
        // Raised before the request; loadMore(String) undoes this on refusal or failure.
        page++;
        loadMore(getLoadMoreUrl());
    }

    /**
     * 获取加载的url
     * @return
     */
    protected abstract String getInitUrl();

    protected abstract String getLoadMoreUrl();

    /**
     * 加载数据
     * @param url
     */
    protected void initData(String url){
        // Without a network nothing is sent, and page and load_generation stay as they were. The
        // toast appears only while the fragment is visible to the user.
        if(!NetworkUtils.isNetworkConnected()){
            if(isVisibleToUser()){
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            return;
        }

        LogUtils.logE(TAG, "url = " + url);
        // Invalidates any load-more request still in flight, whose callback will then return
        // early. This refresh's own success or error clears is_loading.
        load_generation++;
        // The footer is reset to its loading look but kept hidden until a result arrives.
        hideFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // The comment-count request is started before the list is rebuilt. The two
                // requests complete independently, and the counts are applied to whatever the
                // adapter holds at that time.
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                // Parses and resets the list first, then calls the url-aware hook, so subclasses
                // see the adapter already updated.
                initDataSuccess(result, false);
                initDataSuccess(url, result);
            }

            @Override
            public void failed() {
                onErr();
            }
        });
    }

    /**
     * 加载更多
     * @param url
     */
    private void loadMore(String url){
        // Unlike initData, this shows the toast even when the fragment is hidden, and it rolls
        // back the page increment made in loadMore().
        if(!NetworkUtils.isNetworkConnected()){
            NetworkUtils.noNetworkToast();
            layout_swipe_refresh.setRefreshing(false);
            is_loading = false;
            page--;
            hideFooter();
            return;
        }

        // A second trigger while a request is pending is refused, and page is rolled back so it
        // matches the request already in flight.
        if(is_loading){
            page--;
            return;
        }
        showFooter();
        is_loading = true;
        final int generation = load_generation;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // A reply from before a refresh is ignored so its items are not appended to the
                // new first page. is_loading is left for the refresh to clear.
                if(generation != load_generation) return;
                if(isCanGetCommentNumList()) {
                    getCommentNumList(url);
                }
                initDataSuccess(result, true);
                initDataSuccess(url, result);
            }

            @Override
            public void failed() {
                if(generation != load_generation) return;
                // onErr() shows the no-more text, then hideFooter() hides the footer. A failed
                // load therefore ends with no footer, and a later scroll retries the same page.
                onErr();
                page--;
                if(footer_view != null) {
                    hideFooter();
                }
            }
        });
    }


    /**
     * 联网成功
     * @param result
     * @param is_load_more
     */
    protected void initDataSuccess(String result, boolean is_load_more){
        // Called first, so the no-network view is cleared whenever a request succeeds.
        noNetworkRefreshFinish();
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = parserResult(result);
        // A null or empty parse result changes no adapter data and only marks the end.
        if(list != null && list.size() > 0){
            if(is_load_more){
                adapter.appendDataList(list);
                hideFooter();
            }else{
                adapter.resetDataList(list);
                hideFooter();
            }
            // Fewer than 10 items also ends paging, e.g. a batch of 7 is shown and the footer then
            // reads text_no_more. noMore() clears is_loading, so later scroll triggers still send
            // requests.
            if(list.size() < 10){
                noMore();
            }
        }else{
            noMore();
        }
        // Both hooks run after the adapter has its new data and the footer state is final.
        initDataSuccess();
        initDataSuccess(is_load_more);
    }

    /**
     * 解析url返回的json数据
     * @param result
     * @return
     */
    protected abstract List<TTNews> parserResult(String result);

    protected void initDataSuccess(){}

    /**
     * 数据处理完成后的回调
     * @param is_load_more
     */
    protected void initDataSuccess(boolean is_load_more){}

    /**
     * 数据请求成功后的回调，带有请求的url
     * @param url
     * @param result
     */
    protected void initDataSuccess(String url, String result){}

    /**
     * 是否需要获取评论数量，需要某些场合才显示
     * @return
     */
    protected boolean isCanGetCommentNumList(){
        return false;
    }

    /**
     * 已没有更多
     */
    protected void noMore(){
        // Showing the footer here is what makes the end text visible, since initDataSuccess hides
        // the footer before deciding.
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading = false;
    }

    /**
     * 联网异常
     */
    protected void onErr(){
        // Reuses the end-of-list footer, so a failed refresh looks the same as an empty one.
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        noMore();
    }

    /**
     * 显示脚部
     */
    protected void showFooter(){
        footer_view.setVisibility(View.VISIBLE);
        footer_view.setPadding(0, 0, 0, 0);
    }

    /**
     * 隐藏脚部
     */
    protected void hideFooter(){
        footer_view.setVisibility(View.GONE);
        // A negative top padding equal to the footer's own height collapses it. Before the first
        // layout getHeight() is 0, so no padding applies.
        footer_view.setPadding(0, -1 * footer_view.getHeight(), 0, 0); // 等于自己的高度
    }

    /**
     * 保存已浏览过的新闻的ID
     */
    protected void saveReadNewsId(String tryid) {
        // Posted on the main thread and addressed to MainActivity, with the id under the key "id".
        EventMessage eventMessage = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        eventMessage.putData("id", tryid);
        EventPost.postMainThread(eventMessage);
    }

    /******* 评论数量start *******/

    /**
     * 获取评论数量集合
     */
    protected void getCommentNumList(String url) {
        // Runs alongside the list request; an error leaves the adapter's counts unchanged.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url),  new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e  ) {

            }
        });
    }

    private void getCommentNumListSuccess(String result){
        LogUtils.logE(TAG, "getCommentNumListSuccess result = " + result);
        List<TTNews> temp_datas = JsonParserUtils.getCommentNumListDatas(result);
        // Applied to the rows the adapter holds when this reply arrives, which may already be a
        // later page.
        adapter.changeCommentNum(temp_datas, list_view);

    }

    /******* 评论数量end *******/

    @Override
    protected void noNetworkRefresh() {
        super.noNetworkRefresh();
        // After the base class handles the no-network retry, the list is reloaded from the first
        // page.
        initData();
    }

    protected void setText_no_more(String text){
        // Read only by noMore(), so a footer already showing the old text keeps it until the next
        // noMore().
        text_no_more = text;
    }
}
