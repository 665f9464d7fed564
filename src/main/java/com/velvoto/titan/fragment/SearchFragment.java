/*
 * Runs a keyword search from the "searchWord" argument and pages the results into a list, with
 * pull-to-refresh turned off. initData posts the keyword and a fixed type list, plus the last
 * received item's pid as a cursor after the first page. The reply goes to loadDataSuccess while
 * lastId is 0 and to loadMoreSuccess after that. A scroll listener asks for the next page when
 * scrolling stops with the last row visible, guarded by is_loading and mNoMore. The footer shows
 * either a "load more" hint or an "all shown" label.
 */
package com.velvoto.titan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SearchFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import okhttp3.FormBody;

public class SearchFragment extends MySwipeRefreshRecyclerViewFragment {

    private TextView tv_no_data;
    private ImageView iv_no_data;
    private String mSearchWord;
    /**
     * Paging cursor holding the pid of the last item received; 0 means no page has loaded yet, and
     * then no lastid field is sent.
     */
    private int lastId = 0;
    /**
     * Set when the first page has fewer than 10 rows or a later page is empty; it stops further
     * scroll-triggered loads.
     */
    private boolean mNoMore = false;

    @Override
    protected void init(View view) {
        super.init(view);
        // Needs arguments holding "searchWord"; without any arguments this throws.
        mSearchWord = getArguments().getString("searchWord");
        tv_no_data = view.findViewById(R.id.tv_no_data);
        iv_no_data = view.findViewById(R.id.no_data_iv);
    }

    @Override
    protected void setListener() {
        //关闭下拉刷新刷新
        layout_swipe_refresh.setEnabled(false);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled and read when scrolling stops.
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtils.logE(TAG, "newState = " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onRecyclerScrollStop();
                }
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onRecyclerScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    onRecyclerFling();
                }
                // Example: with 10 rows and the last visible index at 9, mLastItemVisible is true.
                // When scrolling goes idle, is_loading is set before the request so that later
                // idle events do not send it twice.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading && !mNoMore) {
                    is_loading = true;
                    initData(getInitUrl());
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // True only when the adapter has rows and its last position is on screen.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    protected void initData(String url) {
        // The footer is hidden while the request runs, and shown again on success or failure.
        footer_view.setVisibility(View.GONE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多...");


        FormBody.Builder builder = new FormBody.Builder();
        builder.add("keywords", mSearchWord);
        builder.add("type", "1|2|4|5|10");
        if (lastId != 0) {
            builder.add("lastid", String.valueOf(lastId));
        }
        // Posts to the base host from the init entity, with url as the path.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, builder.build(), new RequestUrlCallback<String>() {

            @Override
            public void success(String data) {
                    // lastId 0 routes the reply as a first page, which replaces the list; any
                    // other value appends to it.
                    if (lastId == 0) {
                    loadDataSuccess(data);
                } else {
                    loadMoreSuccess(data);
                }
            }

            @Override
            public void failed() {
                // Failure clears is_loading so the next scroll stop retries with the same lastId.
                is_loading = false;
                footer_view.setVisibility(View.VISIBLE);
                layout_swipe_refresh.setRefreshing(false);
            }


        });
    }

    private void loadDataSuccess(String data) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.parserRecommendNewsList(data);
        if (list != null && list.size() > 0) {
            footer_view.setVisibility(View.VISIBLE);
            tv_no_data.setVisibility(View.GONE);
            iv_no_data.setVisibility(View.GONE);
            // The last row's pid becomes the cursor for the next request.
            lastId = list.get(list.size() - 1).pid;
            adapter.resetDataList(list);
            // Fewer than 10 rows counts as the final page: 7 rows set mNoMore and show "all
            // shown", while 10 rows keep the load-more hint.
            if (list.size() < 10) {
                mNoMore = true;
                pb_loading.setVisibility(View.GONE);
                tv_loading.setText("已显示全部");
            } else {
                pb_loading.setVisibility(View.VISIBLE);
                tv_loading.setText("加载更多...");
            }
        } else {
            // An empty or unparsable first page shows the no-data image and text and hides the
            // footer.
            tv_no_data.setVisibility(View.VISIBLE);
            iv_no_data.setVisibility(View.VISIBLE);
            footer_view.setVisibility(View.GONE);
        }
    }

    private void loadMoreSuccess(String data) {
        is_loading = false;
        footer_view.setVisibility(View.VISIBLE);
        layout_swipe_refresh.setRefreshing(false);
        List<TTNews> list = JsonParserUtils.parserRecommendNewsList(data);
        if (list != null && list.size() > 0) {
            lastId = list.get(list.size() - 1).pid;
            adapter.appendDataList(list);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        } else {
            // An empty later page ends paging and shows the "all shown" label.
            mNoMore = true;
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText("已显示全部");
        }
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new SearchFragmentAdapter(activity);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected String getInitUrl() {
       return TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2();
    }

    @Override
    protected String getLoadMoreUrl() {
        // Same endpoint as the first page; paging differs only by the lastid field.
        return TTApp.getApp().initEntity.getApp().getUrls().getList_search_or_v2();
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserRecommendNewsList(result);
    }

    @Override
    protected void noNetworkClick() {
        initData();
    }


    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
    }

    @Override
    protected int getRootRes() {
        return R.layout.fragment_search;
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics are tied to resume and pause, since the visibility callbacks here do
        // nothing.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }



}
