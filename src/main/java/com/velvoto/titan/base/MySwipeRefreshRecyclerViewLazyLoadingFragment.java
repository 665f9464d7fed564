/*
 * Abstract fragment for a pull-to-refresh, paged list loaded over HTTP, where subclasses supply
 * the layout, adapter, URLs and parsing of each response. onCreateView looks up the shared views,
 * runs the init hooks, builds the adapter and only then attaches listeners, which need that
 * adapter and footer. initData(String) fetches a first page that replaces the list, while
 * scrolling to the end while idle calls loadMore, which raises page and appends the next page.
 * page, is_loading and load_generation are shared by both paths, and a refresh raises
 * load_generation so that older load-more replies are dropped.
 */
package com.velvoto.titan.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import okhttp3.Call;

/**
 * 懒加载的列表
 */

public abstract class MySwipeRefreshRecyclerViewLazyLoadingFragment<T> extends AgentFragment {
    /**
     * Footer text shown by noMore(); subclasses can replace it through setText_no_more.
     */
    private String text_no_more="已显示全部";
    private String text_loading="加载更多...";
    protected BaseActivity activity;
    protected CustomRecyclerAdapter adapter;
    protected View footer_view;
    protected TextView tv_loading;
    protected ProgressBar pb_loading;
    /**
     * Index of the last requested page: 0 after a refresh, raised by loadMore() and lowered again
     * when that request fails or the device is offline.
     */
    protected int page=0;
    protected RecyclerView recycler_view;
    /**
     * True while a request is running; the scroll listener checks it so a second loadMore is not
     * started on top of one in flight.
     */
    protected boolean is_loading=false;
    /**
     * Raised by each networked initData(String); loadMore(String) captures it and ignores replies
     * that arrive after it has changed.
     */
    private int load_generation=0;
    protected View root_view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity or this cast throws; initHeaderOrFooter uses it
        // to inflate the footer.
        activity=(BaseActivity) getActivity();
        root_view=inflater.inflate(getLayoutRes(),container,false);
        // These views are looked up before the init hooks run, so subclass hooks can already use
        // them; a custom layout needs the same ids.
        layout_swipe_refresh=(SwipeRefreshLayout)root_view.findViewById(R.id.layout_swipe_refresh);
        recycler_view=(RecyclerView)root_view.findViewById(R.id.recycler_view);
        layout_no_netwrok= root_view.findViewById(R.id.layout_no_netwrok);
        tv_refresh= root_view.findViewById(R.id.tv_refresh);
        iv_no_network=(ImageView)root_view.findViewById(R.id.iv_no_network);
        tv_network_msg=(TextView)root_view.findViewById(R.id.tv_network_msg);
        // Order matters: setListener reads adapter and footer_view, so initAdapterView must run
        // before it.
        init(root_view);
        init(inflater,container,savedInstanceState);
        initAdapterView();
        setListener();
        return root_view;
    }
    private int getLayoutRes(){
        // A positive getRootRes() selects the subclass layout; zero or negative falls back to the
        // default list layout.
        return getRootRes()>0?getRootRes():R.layout.fragment_my_swipe_refresh_recycler_view;
    }
    protected void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){}
    protected void init(View view){}
    protected void initAdapterView(){
        // onScrolled casts the layout manager to LinearLayoutManager, so getLayoutManager() must
        // return that class or a subclass of it.
        recycler_view.setLayoutManager(getLayoutManager());
        initHeaderOrFooter();
        adapter=getMyAdapter();
        if(getLayoutDivider()!=null){
            recycler_view.addItemDecoration(getLayoutDivider());
        }
        recycler_view.setAdapter(adapter);
    }
    protected void initHeaderOrFooter(){
        // Inflated against recycler_view only for layout params and not attached; adding it to the
        // list is left to the adapter or subclass.
        footer_view=activity.getLayoutInflater().inflate(R.layout.footer_view,recycler_view,false);
        tv_loading= footer_view.findViewById(R.id.tv_loading);
        pb_loading= footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
    }


    protected void setListener(){
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG,"newState = "+newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // Load-more fires only once scrolling has stopped, the last item was seen in
                // onScrolled and no request is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading) {
                    loadMore();
                }
                if(newState== RecyclerView.SCROLL_STATE_IDLE){
                    if(lastVisibleItem+1==adapter.getItemCount()){

                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                /**
                 * 滑动到顶部才允许触发下拉刷新
                 */
                View firstView = recyclerView.getChildAt(firstVisibleItem);
                // Refresh is allowed only when item 0 is first and flush with the top; getChildAt
                // takes a child index, which equals the adapter position here only because
                // firstVisibleItem is 0.
                if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // With 20 items, a last visible position of 19 gives true, and an empty list
                // always gives false.
                mLastItemVisible= layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1 ;
            }
        });
        if(tv_refresh!=null){
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }

    }
    /**
     * Only shows the loading footer and resets page to 0; the fetch itself is done by
     * initData(String).
     */
    protected void initData() {
        loading();
        page=0;
    }
    protected void loadMore(){
        // With no last item in the adapter, the "no more" footer is shown instead of requesting a
        // further page.
        if(adapter.getLastItem()==null){
            noMore();
            return;
        }
        // page is raised before getLoadMoreUrl() is called. A failed request lowers it
        // again.
        page++;
        loadMore(getLoadMoreUrl());
    }
    protected void initData(final String url){
        LogUtils.logE(TAG,"url = "+url);
        // Offline: stop the spinner and clear is_loading, keeping page and the current rows; the
        // toast appears only for the visible fragment.
        if(!NetworkUtils.isNetworkConnected()){
            LogUtils.logE(TAG,"fragment : "+ getClass().getSimpleName() +" , visibily to be user : "+isVisibleToUser());
            if(isVisibleToUser()){
                NetworkUtils.noNetworkToast();
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading=false;
            return;
        }
        // Invalidates any load-more still pending, since its callback compares this counter.
        load_generation++;
        layout_swipe_refresh.setRefreshing(true);
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                if(isCanGetCommentNumList()){
                    getCommentNumList(url);
                }
                // false makes initDataSuccess replace the adapter data instead of appending.
                initDataSuccess(result,false);
            }

            @Override
            public void failed() {
                onErr();
            }
        });

    }
    protected void loadMore(final String url){
        if(!NetworkUtils.isNetworkConnected()){
            // Offline load-more: after 10 ms the list scrolls up by the footer height to hide it,
            // and page is lowered to undo the rise in loadMore().
            NetworkUtils.noNetworkToast();
            if(footer_view!=null){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recycler_view.scrollBy(0,-footer_view.getHeight());
                    }
                },10);
            }
            layout_swipe_refresh.setRefreshing(false);
            is_loading=false;
            page--;
            return;
        }

        // Marks is_loading before capturing the generation, so the scroll listener cannot start
        // another load meanwhile.
        loading();
        final int generation=load_generation;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(),url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // Example: a load-more starts at generation 3, the user refreshes (generation 4),
                // and the late reply is dropped instead of being appended to the new list.
                if(generation!=load_generation) return;
                if(isCanGetCommentNumList()){
                    getCommentNumList(url);
                }
                initDataSuccess(result,true);
            }
            @Override
            public void failed() {
                if(generation!=load_generation) return;
                // Lowering page lets the next loadMore() ask for the same page again.
                page--;
                onErr();
                if(footer_view!=null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recycler_view.scrollBy(0,-footer_view.getHeight());
                        }
                    },10);
                }

            }
        });
    }
    protected void firstInitData(){

    }
    /**
     * Ends every request that got a reply: clears loading flags, shows the footer, then parses and
     * replaces or appends rows.
     */
    protected void initDataSuccess(String result,boolean is_append){
        is_loading=false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.VISIBLE);
        List<T> list=parserResult(result);

        if(list!=null&&list.size()>0){
            if(is_append){
                adapter.appendDataList(list);
            }else {
                adapter.resetDataList(list);
            }
            // A short page pulls the next one at once: 7 items on page 0 call loadMore() for page
            // 1, and this repeats until a page has 10 or more items or comes back empty.
            if(list.size() < 10){
                loadMore();
            }

        }else{
            // An empty first page clears old rows; an empty later page keeps what is already
            // shown.
            if(page==0){
                adapter.clearDataList();
            }
            noMore();
        }
        // Subclass hook, called after the adapter has been updated.
        initDataSuccess(result);

    }
    protected void initDataSuccess(String result){}
    protected void loading(){
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        is_loading=true;

        // Hides the no-network panel whenever a load begins.
        if(layout_no_netwrok!=null){
            layout_no_netwrok.setVisibility(View.GONE);
        }
    }
    protected void noMore(){
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
        is_loading=false;
        layout_swipe_refresh.setRefreshing(false);

    }
    protected void onErr(){
        is_loading=false;
        layout_swipe_refresh.setRefreshing(false);
        // A failure ends in the same footer state as the end of the list: no progress bar and the
        // "no more" text.
        noMore();
    }

    protected abstract int getRootRes();
    protected abstract RecyclerView.LayoutManager getLayoutManager();
    protected abstract RecyclerView.ItemDecoration getLayoutDivider();
    protected abstract CustomRecyclerAdapter getMyAdapter();
    protected abstract String getInitUrl();
    protected abstract String getLoadMoreUrl();
    protected void onRecyclerScrollStop(){

    }
    protected void onRecyclerScroll(){

    }
    protected void onRecyclerFling(){

    }
    protected abstract List<T> parserResult(String result);

    @Override
    protected boolean onFirstVisibleToUser() {
        // Starts the first load 50 ms after the fragment first becomes visible; returning true
        // reports that the first visit was handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        },50);
        return true;
    }

    public View addHeaderView(){
        return null;
    }

    protected void saveReadNewsId(String newsId){
        // Asks MainActivity, via an event posted to the main thread, to store the id of a read
        // news item.
        EventMessage message=new EventMessage(EventType.SAVE_READ_NEWS_ID,MainActivity.class);
        message.putData("id",newsId);
        EventPost.postMainThread(message);
    }

    protected boolean isCanGetCommentNumList(){
        return false;
    }
    protected void getCommentNumList(String url){
        // Uses the overload without a base URL; errors are only passed to the default handler, so
        // comment counts stay unchanged.
        NetworkUtils.getInstance().get(getCommentNumListUrl(url), new CustomCallback(){
            @Override
            public void success(Call call, String result) {
                getCommentNumListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                super.error(call, e);
            }
        });
    }
    private void getCommentNumListSuccess(String result){
        LogUtils.logE(TAG,"getCommentNumListSuccess result = "+result);
        List<TTNews> commentNumListDatas= JsonParserUtils.getCommentNumListDatas(result);
        // Passes recycler_view so the adapter can update rows already on screen.
        adapter.changeCommentNum(commentNumListDatas,recycler_view);
    }

    @Override
    protected void noNetworkRefresh(){
        // Runs the superclass handling first, then starts a new load.
        super.noNetworkRefresh();
        initData();
    }
    protected void setText_no_more(String text_no_more){
        this.text_no_more=text_no_more;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears Fragment's private mChildFragmentManager field by reflection after detach; if
            // that field is not declared, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
