/*
 * onCreateView inflates the layout and calls init to find the views and build the footer. It
 * attaches the header and footer, then the adapter, then the listeners. initData loads page 0; it
 * is triggered by a pull, by the no-network refresh button, or by firstInitData. loadMore runs
 * when scrolling stops near the end. The is_loading and no_more flags, shared by the scroll
 * listener and initDataSuccess and noMore, keep to one load at a time and stop paging after an
 * empty page. Subclasses advance page themselves.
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
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;

import java.util.List;

/**
 * Pull-to-refresh ListView page with an optional header and a paging footer. Subclasses give the
 * layout (0 for the default one), load the pages themselves and hand the replies to
 * initDataSuccess. Pages are counted from 0.
 */
public abstract class BaseFragment extends AgentFragment {

    /**
     * The cast requires the host activity to be a BaseActivity; any other host throws
     * ClassCastException.
     */
    protected BaseActivity activity;
    protected View rootView;
    protected ListView list_view;
    protected View header_view;
    protected View footer_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    protected CustomAdapter adapter;
    protected String text_no_more = "已显示全部";
    protected String text_loading = "加载更多...";
    protected int page = 0;
    protected boolean is_loading = false;
    protected boolean no_more = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        // Any getRes value of 0 or below selects the default swipe-refresh list layout.
        rootView = inflater.inflate(getRes() > 0 ? getRes() : R.layout.fragment_my_swipe_refresh_list_view, container, false);
        init(rootView, inflater, container, savedInstanceState);
        // Header and footer go in before setAdapter, which older ListViews require.
        if (header_view != null) {
            list_view.addHeaderView(header_view);
        }
        if (footer_view != null) {
            list_view.addFooterView(footer_view);
            // The footer stays hidden until a page load starts or paging ends.
            footer_view.setVisibility(View.GONE);
        }
        adapter = getMyAdapter();
        list_view.setAdapter(adapter);
        setListener();
        return rootView;
    }

    /**
     * Finds the list and the refresh layout and makes the default footer; subclasses call super
     * and may replace the header and footer.
     */
    protected void init(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout_swipe_refresh = (SwipeRefreshLayout) rootView.findViewById(R.id.layout_swipe_refresh);
        list_view = (ListView) rootView.findViewById(R.id.list_view);
        layout_no_netwrok = rootView.findViewById(R.id.layout_no_netwrok);
        tv_refresh = rootView.findViewById(R.id.tv_refresh);
        iv_no_network = (ImageView) rootView.findViewById(R.id.iv_no_network);
        tv_network_msg = (TextView) rootView.findViewById(R.id.tv_network_msg);
        // list_view is used only as the parent for layout params; the footer is not attached here.
        // Every layout used must contain R.id.list_view.
        footer_view = inflater.inflate(R.layout.footer_view, list_view, false);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading.setText(text_loading);
        if (tv_refresh != null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // noNetworkRefresh runs first so the view shows it is refreshing; then page 0
                    // reloads through initData.
                    noNetworkRefresh();
                    initData();
                }
            });
        }
    }

    /**
     * Loads the next page when scrolling stops at the end, and allows pull-to-refresh only while
     * the list is at its top (onFirst) rather than scrolled down (onOthorPosition).
     */
    protected void setListener() {
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // All five conditions must hold. The adapter count check keeps an empty list from
                // asking for a next page, and is_loading blocks a second request while one is
                // pending.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible && !is_loading
                        && !no_more && adapter.getCount() > 0) {
                    is_loading = true;
                    if (footer_view != null) {
                        footer_view.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.VISIBLE);
                        tv_loading.setText(text_loading);
                    }
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                View first_view = list_view.getChildAt(firstVisibleItem);
                // The end counts as reached one row early, e.g. with 20 rows, 15 first and 4
                // visible: 15 + 4 = 19 >= 19, so the flag is true.
                mLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                // A missing first child counts as being at the top, so the refresh pull stays
                // enabled.
                if (firstVisibleItem == 0 && (first_view == null || first_view.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                    onFirst();
                } else {
                    layout_swipe_refresh.setEnabled(false);
                    onOthorPosition();
                }
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Shows the refresh spinner and loads the first page a moment after the view is up.
     */
    protected void firstInitData() {
        // The 50 ms post lets the layout settle before the spinner shows. The null check skips the
        // load if the views are gone by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (layout_swipe_refresh != null) {
                    layout_swipe_refresh.setRefreshing(true);
                    initData();
                }
            }
        }, 50);
    }

    /**
     * A page arrived: page 0 replaces the list, later pages are appended; an empty page ends
     * paging.
     */
    protected void initDataSuccess(String result) {
        is_loading = false;
        // The spinner is stopped for both pull replies and load-more replies.
        layout_swipe_refresh.setRefreshing(false);
        noNetworkRefreshFinish();
        List<TTNews> list = parserResult(result);
        if (list != null && list.size() > 0) {
            no_more = false;
            if (page == 0) {
                adapter.resetDataList(list);
            } else {
                adapter.appendDataList(list);
            }
            if (footer_view != null) {
                footer_view.setVisibility(View.GONE);
            }
        } else {
            // An empty page 0 clears stale rows; an empty later page keeps the rows already shown.
            if (page == 0) {
                adapter.clearDataList();
            }
            noMore();
        }
    }

    protected void noMore() {
        // While no_more is true, the scroll listener loads nothing; only a non-empty page in
        // initDataSuccess clears it.
        no_more = true;
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
    }

    protected void saveReadNewsId(String id) {
        // The message is addressed to MainActivity, carries the id under the key "id" and is
        // posted to the main thread.
        EventMessage msg = new EventMessage(EventType.SAVE_READ_NEWS_ID, MainActivity.class);
        msg.putData("id", id);
        EventPost.postMainThread(msg);
    }

    protected abstract int getRes();

    protected abstract void initData();

    protected abstract void loadMore();

    protected abstract CustomAdapter getMyAdapter();

    /**
     * Neither URL getter is called by this class; subclasses use them in initData and loadMore.
     */
    protected abstract String getInitUrl();

    protected abstract String getLoadMoreUrl();

    /**
     * A null or empty result is treated as the end of paging by initDataSuccess.
     */
    protected abstract List<TTNews> parserResult(String result);

    /**
     * The list is at its top.
     */
    protected abstract void onFirst();

    /**
     * The list is scrolled away from its top.
     */
    protected abstract void onOthorPosition();
}
