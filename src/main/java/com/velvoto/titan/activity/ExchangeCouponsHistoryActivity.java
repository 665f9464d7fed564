/*
 * Lists the user's coupon exchange records in a paged RecyclerView of 10 per page, with
 * pull-to-refresh. initData loads page 1 and replaces the list, showing tv_no_data when it is
 * empty. Stopping a scroll with the last row visible raises page and loadMore appends that page. A
 * failed or empty page moves the counter back. The page field is shared by the scroll listener,
 * the refresh listener and the loadMore callbacks.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponsHistoryAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ExchangeCouponsHistoryActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private TextView tv_top_logo;

    private LinearLayout layout_top_left;

    private ImageView iv_top_left;

    /**
     * Backing list handed to the adapter when it is created.
     */
    private ArrayList<Coupons> datas;

    private RecyclerView recycler_coupons;

    private CouponsHistoryAdapter mAdapter;

    private SwipeRefreshLayout srl_coupons_history;

    /**
     * Number of the last page requested; page 1 is always fetched by initData.
     */
    private int page = 1;

    private TextView tv_no_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_coupons_history);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        initTopView();
        initAdapter();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(getClass().getSimpleName());
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void initTopView() {
        tv_top_logo.setText("兑换记录");
    }

    private void initListener() {
        layout_top_left.setOnClickListener(this);
        recycler_coupons.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More rows are requested only once scrolling has stopped with the last row on
                // screen. For example, after page 1, reaching the bottom asks for page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    //执行加载更多
                    page++;
                    loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // getChildAt takes an index among attached views, not an adapter position. The
                // result only matters when firstVisibleItem is 0, where child 0 is that first row.
                View firstVisibleItemView = recyclerView.getChildAt(firstVisibleItem);
                // Pull-to-refresh is enabled only when the list sits fully at its top, so a
                // downward drag mid-list scrolls instead of refreshing.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    srl_coupons_history.setEnabled(true);
                } else {
                    srl_coupons_history.setEnabled(false);
                }
                // With 10 rows and last visible position 9 this is true. An empty list gives
                // false, so no load-more happens.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        srl_coupons_history.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 and resets the counter so later load-more continues from
                // page 2.
                initData();
                page = 1;
            }
        });
    }


    private void initAdapter() {
        // The same list is reused when present, so the adapter built below starts empty either
        // way.
        if (datas == null) {
            datas = new ArrayList<>();
        } else {
            datas.clear();
        }
        recycler_coupons.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CouponsHistoryAdapter(datas);
        recycler_coupons.setAdapter(mAdapter);
    }

    private void initData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCard_record() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pageSize=10&pageNumber=1";
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                initDataSuccess(jsonData);
            }

            @Override
            public void failed() {
                // On failure only the spinner stops; the current rows stay.
                srl_coupons_history.setRefreshing(false);
            }
        });
    }

    private void initDataSuccess(String jsonData) {
        srl_coupons_history.setRefreshing(false);
        ArrayList<Coupons> _datas = JsonParserUtils.getCouponsExchangeHistoryDatas(jsonData);
        // A null or empty first page shows the no-data label and clears any rows left from before.
        if (_datas == null || _datas.size() <= 0) {
            tv_no_data.setVisibility(View.VISIBLE);
            mAdapter.resetList(new ArrayList<Coupons>());
        } else {
            if (tv_no_data.getVisibility() == View.VISIBLE) {
                // INVISIBLE hides the label but keeps the space it takes in the layout.
                tv_no_data.setVisibility(View.INVISIBLE);
            }
            mAdapter.resetList(_datas);
        }
    }

    private void loadMore() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCard_record() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pageSize=10&pageNumber=" + page;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                loadMoreSuccess(jsonData);
            }

            @Override
            public void failed() {
                srl_coupons_history.setRefreshing(false);
                // The counter is rolled back so the next scroll to the end asks for the same page
                // again.
                page--;
            }
        });
    }

    private void loadMoreSuccess(String jsonData) {
        srl_coupons_history.setRefreshing(false);
        ArrayList<Coupons> _datas = JsonParserUtils.getCouponsExchangeHistoryDatas(jsonData);
        if (_datas == null || _datas.size() <= 0) {
            // An empty page also rolls back. If page 3 has no rows, page returns to 2 and the next
            // scroll to the end asks for page 3 again.
            page--;
        } else {
            mAdapter.appendList(_datas);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back-button layout is registered with this listener.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}
