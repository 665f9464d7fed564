/*
 * Lists coupons the user can buy, with pull-to-refresh and paged loading. The activity only
 * forwards requests to the presenter: requestCouponList for the first page and
 * requestMoreCouponList for the next. The presenter reports back through the
 * Contract.ICouponBuyView callbacks, where resetAdapterData and appendAdapterData fill the
 * adapter, notifyAdapterData redraws it, and the finish and start callbacks stop the spinners. A
 * scroll listener decides when to load more and enables swipe refresh only at the top, while
 * setLastItemStatus switches the footer between its loading and no-more states based on page size.
 */
package com.velvoto.titan.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.adapter.CouponBuyAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.present.CouponBuyPresent;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 购买优惠券
 */
public class CouponBuyActivity extends BaseMVP<Contract.ICouponBuyPresent> implements Contract.ICouponBuyView {
    private TextView tv_top_logo;
    private LinearLayout layout_header;
    private LinearLayout layout_top_left;
    private ImageView iv_top_right;
    private RelativeLayout loading_progressbar;
    private RecyclerView recycler_view;
    private View footer_view;
    private SwipeRefreshLayout layout_swipe_refresh;
    /**
     * These are footer children, and exactly one of them is visible at a time, toggled by
     * initAdapter, noMoreData and setLastItemStatus.
     */
    private LinearLayout no_more_layout;
    private LinearLayout loading_more_layout;

    private TextView my_gold_count;
    private ImageView iv_buy_gold_coin;//兑换金币

    private CouponBuyAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_coupon);
        // initData calls mPresenter, so it runs after initMVP. initAdapter and initListener use
        // the views bound in initView.
        initMVP();
        initView();
        initAdapter();
        initData();
        initListener();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CouponBuyPresent.newInstance();
    }

    private void initView() {
        try {
            // A failure here is only printed, and the view fields then stay null.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("购买优惠券");
        layout_header.setBackgroundResource(R.color.white);
        iv_top_right.setImageResource(R.mipmap.icon_help);
        iv_top_right.setVisibility(View.VISIBLE);

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);

        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view, false);
        no_more_layout = (LinearLayout) footer_view.findViewById(R.id.no_more_layout);
        loading_more_layout = (LinearLayout) footer_view.findViewById(R.id.loading_more_layout);
        no_more_layout.setVisibility(View.GONE);
        // Until the first page arrives, the footer shows its loading state.
        loading_more_layout.setVisibility(View.VISIBLE);
        mAdapter = new CouponBuyAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYCOUPONLIST_INSTRUCTIONS, null);
                TTNews ttNews = new TTNews();
                ttNews.type = "perusal";
                ttNews.jump_id = Integer.parseInt(UrlManager.get_coupon_help_newsid());
                IntentUtils.intent(CouponBuyActivity.this, ttNews);
            }
        });

        iv_buy_gold_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYCOUPONLIST_BUYGOLD, null);
                //兑换金币页面
                startActivity(ExchangeActivity.class);
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields of the anonymous listener carry state from onScrolled to the next
            // onScrollStateChanged call.
            int lastVisibleItem;
            int firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //触发上拉更多的条件 1.停住不动 2.最后一项可见 3.数据长度超过 10
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastItemVisible
                        && mAdapter.getItemCount() > 10) {
                    // For example, with 12 adapter items the last position is 11, and once it is
                    // visible and scrolling stops, loadMore runs. With 10 or fewer items, no
                    // further page is requested from here.
                    loadMore();

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                View firstVisibleItem = recyclerView.getChildAt(firstCompletelyVisibleItem);
                // Swipe refresh is enabled only while the first row is fully visible, so a
                // downward pull in the middle of the list scrolls instead of refreshing.
                if (firstCompletelyVisibleItem == 0) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // This is true when the last adapter position is at least partly visible, and an
                // empty list gives false. For example, with 12 items, lastVisibleItem 11 >= 12 -
                // 1.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && (lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the first page through the same path as the initial load.
                initData();
            }
        });
    }

    private void initData() {
        mPresenter.requestCouponList();
    }

    private void loadMore() {
        mPresenter.requestMoreCouponList();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case NOTIFY_REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, true);
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void errorRequest() {
        // Only the full-screen spinner is hidden here. The pull indicator is stopped by
        // finishRefresh, startLoadMore or finishLoadMore.
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void resetAdapterData(CouponBuy.ContentBean bean) {
        // Gold is updated even when the list is empty, while a null or empty list leaves the
        // adapter's rows and the footer untouched. The adapter is not notified here, because
        // notifyAdapterData redraws it.
        my_gold_count.setText("我的金币：" + bean.gold);
        List<CouponBuy.ContentBean.ListBean> dataList = bean.list;
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            mAdapter.resetDataList(dataList);
            setLastItemStatus(dataList);
        }

    }

    @Override
    public void appendAdapterData(CouponBuy.ContentBean bean) {
        List<CouponBuy.ContentBean.ListBean> dataList = bean.list;
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            // The new page is added after the existing rows, and the footer state is then judged
            // from this page's size alone.
            mAdapter.appendDataList(dataList);
            setLastItemStatus(dataList);
        }

    }

    @Override
    public void finishRefresh() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        // This does the same as finishRefresh: it hides the full-screen spinner and stops the pull
        // indicator.
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noData() {

    }

    @Override
    public void noMoreData() {
        // This is also reached from setLastItemStatus for short pages.
        no_more_layout.setVisibility(View.VISIBLE);
        loading_more_layout.setVisibility(View.GONE);
    }

    @Override
    public void notifyAdapterData() {
        mAdapter.notifyDataSetChanged();
    }

    private void setLastItemStatus(List<CouponBuy.ContentBean.ListBean> dataList) {
        // Ten is the page-size threshold. A page of 7 rows shows the no-more footer, while a page
        // of exactly 10 keeps the loading footer because another page may follow.
        if (dataList.size() < 10) {
            noMoreData();
        } else {
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
        }
    }
    //用于友盟页面统计
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same simple class name, so the two calls pair up for
        // this screen.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    //友盟页面统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
