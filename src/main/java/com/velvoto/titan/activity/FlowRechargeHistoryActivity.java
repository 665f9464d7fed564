/*
 * Shows the recharge records for the user id stored in SPUtils as a paged list, fetched 10 at a
 * time from the mobile_package_record endpoint. initData loads page 1 and replaces the adapter
 * contents, both at start and on pull-to-refresh, while the adapter's load-more callback fetches
 * the next page and appends it. page tracks the last requested page and is rolled back when a
 * next-page request fails or comes back empty. Pull-to-refresh is enabled only while the list sits
 * at its top, and a footer marks the end of the records.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FlowRechargeHistoryAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 流量充值记录页面
 */
public class FlowRechargeHistoryActivity extends BaseNonPercentActivity {
    private TextView tv_top_logo;
    private LinearLayout layout_top_left;
    private RecyclerView recycler_content;
    private FlowRechargeHistoryAdapter mAdapter;

    /**
     * One-based number of the last page requested; every initData sets it back to 1.
     */
    private int page = 1;
    /**
     * Guards initData against overlapping refreshes; loadMore neither checks nor sets it.
     */
    private boolean isLoading = false;
    private TextView layout_no_data;
    private View mFooter_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private SwipeRefreshLayout layout_swipe_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_recharge_history);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initHeaderView();
        initAdapter();
        initListener();
        initData();

    }


    private void initHeaderView() {
        tv_top_logo.setText("充值记录");
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initAdapter() {
        recycler_content.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FlowRechargeHistoryAdapter();
        // The footer is created hidden and is shown only once a load-more returns no rows.
        mAdapter.addFooterView(setFooterView());
        recycler_content.setAdapter(mAdapter);
    }

    private View setFooterView() {
        mFooter_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_content, false);
        tv_loading = mFooter_view.findViewById(R.id.tv_loading);
        pb_loading = mFooter_view.findViewById(R.id.pb_loading);
        mFooter_view.setVisibility(View.GONE);
        return mFooter_view;
    }

    private void initListener() {

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        recycler_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Swipe refresh is allowed only when item 0 is visible and its top edge sits at
                // the top of the list; a first row scrolled up by 20 px has getTop -20, which
                // disables refresh.
                firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                View topView = recyclerView.getChildAt(firstVisibleItem);

                // pull-to-refresh only while the list is scrolled to the very top
                if (firstVisibleItem == 0 && (topView == null || topView.getTop() == 0)) {

                    layout_swipe_refresh.setEnabled(true);

                } else {

                    layout_swipe_refresh.setEnabled(false);

                }

            }
        });

        mAdapter.setLoadMoreListener(new FlowRechargeHistoryAdapter.LoadMoreListener() {
            @Override
            public void loadMoreData() {
                loadMore();
            }
        });
    }

    /**
     * Resets to page 1 and replaces the list. If a request is already running this returns at
     * once, and the running request's callback stops the spinner.
     */
    private void initData() {
        if (isLoading) return;
        isLoading = true;
        page = 1;
        String mobile_package_record = TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_record();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), mobile_package_record, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // The flag is cleared on both success and failure so later refreshes are not
                // blocked.
                isLoading = false;
                initDataSuccess(result);
                layout_swipe_refresh.setRefreshing(false);
            }

            @Override
            public void failed() {
                isLoading = false;
                layout_swipe_refresh.setRefreshing(false);
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageSize", "10", "pageNumber", String.valueOf(page));
    }

    /**
     * A null or empty result shows the no-data view and clears the adapter instead of keeping
     * stale rows.
     */
    private void initDataSuccess(String data) {
        ArrayList<TrafficHistory> list = JsonParserUtils.getFlowRechargeHistory(data);
        if (list != null && list.size() > 0) {
            layout_no_data.setVisibility(View.GONE);
            // update data
            mAdapter.resetDataList(list);
        } else {
            layout_no_data.setVisibility(View.VISIBLE);
            mAdapter.resetDataList(null);
        }
    }

    private void loadMore() {
        // The page is incremented before the request, so it asks for the next page, for example 2
        // after 1. A failure or an empty result undoes the increment, so the next load-more asks
        // for the same page again.
        page++;

        String mobile_package_record = TTApp.getApp().initEntity.getApp().getUrls().getMobile_package_record();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), mobile_package_record, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                loadMoreSuccess(result);
            }

            @Override
            public void failed() {
                page--;
            }
        }, "userId", SPUtils.getInstance().getUid(), "pageSize", "10", "pageNumber", String.valueOf(page));
    }

    /**
     * Non-empty results are appended to the list; an empty result marks the end of the records.
     */
    private void loadMoreSuccess(String data) {
        ArrayList<TrafficHistory> history = JsonParserUtils.getFlowRechargeHistory(data);

        if (history != null && history.size() > 0) {
            layout_no_data.setVisibility(View.GONE);

            // update data
            mAdapter.appendDataList(history);

        } else {
            page--;
            // When the list already has rows, the footer switches to the "all shown" text with its
            // spinner hidden; with no rows the footer is left as it is.
            if (mAdapter.getContentItemCount() != 0) {

                tv_loading.setText("已显示全部");

                pb_loading.setVisibility(View.GONE);

                mFooter_view.setVisibility(View.VISIBLE);
            }

        }
    }


    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }


    /**
     * Paired with onPause for analytics page and session tracking.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
