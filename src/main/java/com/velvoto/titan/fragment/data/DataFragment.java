/*
 * Shows match data entries as a four-column grid that is loaded the first time the fragment
 * becomes visible, from a url held in the app-wide init config. The base class drives refresh and
 * load-more and calls back here to parse the JSON into TTNews rows. ttNewsList mirrors the
 * adapter's rows, so a tapped position can supply the url, icon and title passed to
 * MatchDataWebActivity. A page with fewer than ten rows triggers loadMore at once.
 */
package com.velvoto.titan.fragment.data;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchDataWebActivity;
import com.velvoto.titan.adapter.data.NewDataAdapter;
import com.velvoto.titan.adapter.decoration.GridSpaceingItemDecoration;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.MySwipeRefreshRecyclerViewLazyLoadingFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends MySwipeRefreshRecyclerViewLazyLoadingFragment {

    /**
     * Replaced on each refresh and extended on each non-empty load-more, which keeps it in the
     * same order as the adapter.
     */
    private List<TTNews> ttNewsList;

    @Override
    protected int getRootRes() {
        return R.layout.fragment_data;
    }

    @Override
    protected CustomRecyclerAdapter getMyAdapter() {
        return new NewDataAdapter(activity, DataFragment.this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(activity, 4);
    }

    @Override
    protected RecyclerView.ItemDecoration getLayoutDivider() {
        // The span count of 4 has to match the GridLayoutManager, or the decoration's spacing will
        // not line up with the columns.
        return new GridSpaceingItemDecoration(4, AutoUtils.getPercentWidthSize(30), true);
    }

    @Override
    protected String getLoadMoreUrl() {
        return null;
    }

    @Override
    protected String getInitUrl() {
        // Reads from the app-wide init entity, which has to be loaded before this fragment first
        // becomes visible.
        return TTApp.getApp().initEntity.getApp().getUrls().getMatch_managerment_list();
    }

    @Override
    protected void initData() {
        // Resets the page to 1 before fetching, so an initial load or retry always starts from the
        // first page.
        this.page = 1;
        initData(getInitUrl());
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.parserNewData(result);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickLitener(new CustomRecyclerAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent matchDataIntent = new Intent(activity, MatchDataWebActivity.class);
                // Positions index ttNewsList, which holds the same accumulated rows as the adapter.
                matchDataIntent.putExtra("url", ttNewsList.get(position).url);
                matchDataIntent.putExtra("icon", ttNewsList.get(position).icon);
                matchDataIntent.putExtra("name", ttNewsList.get(position).title);
                startActivity(matchDataIntent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // The first load happens only on the first visibility, not at creation.
        initData();
        page = 1;
        return true;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        // Clears every loading indicator before parsing, so the spinner and footer stop even when
        // the result is empty.
        noNetworkRefreshFinish();
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        footer_view.setVisibility(View.GONE);
        List<TTNews> data = parserResult(result);
        if (data != null && data.size() > 0) {
            if (isLoadMore) {
                adapter.appendDataList(data);
                ttNewsList.addAll(data);
            } else {
                adapter.resetDataList(data);
                ttNewsList = new ArrayList<>(data);
            }
            // For example, a page of 6 rows calls loadMore immediately, while a full page of 10 or
            // more waits for scrolling.
            if (data.size() < 10) {
                loadMore();
            }
        } else {
            // An empty refresh clears the list; an empty load-more keeps existing rows.
            // Either way the list is marked as having no more.
            if (!isLoadMore) {
                adapter.clearDataList();
                ttNewsList = new ArrayList<>();
            }
            noMore();
        }
        // Passes the raw result on to the single-argument initDataSuccess after the list has been
        // updated.
        initDataSuccess(result);
    }

    @Override
    protected void noNetworkClick() {
        // Retrying after a no-network tap reloads from page 1.
        initData();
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
}
