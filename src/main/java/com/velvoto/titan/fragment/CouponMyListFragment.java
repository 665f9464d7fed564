/*
 * Shows one tab of the user's coupons, chosen by the "tag" argument, and loads them page by page
 * through the presenter. Pulling to refresh, becoming visible with no data, or receiving a REFRESH
 * event each requests the first page. Stopping a scroll at the end requests the next page. The
 * presenter answers through resetAdapterData, appendAdapterData and finishRefresh. A footer row
 * switches between a loading state and a no-more state, and an empty first page swaps the list for
 * an empty-state layout. Umeng page timing starts in onResume and ends in onInvisibleToUser when
 * isStartPage is set.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponMyPagerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVPFragment;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.CouponMyPresent;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 优惠券Fragment
 */
public class CouponMyListFragment extends BaseMVPFragment<Contract.ICouponMyPresent> implements Contract.ICouponMyView {
    private RecyclerView recycler_view;
    private RelativeLayout coupon_data_layout;
    private RelativeLayout no_coupon_layout;
    /**
     * Tab key sent with every presenter request and given to the adapter.
     */
    private int mTag;
    private View footer_view;
    private LinearLayout no_more_layout;
    private LinearLayout loading_more_layout;
    protected CouponMyPagerAdapter mAdapter;
    private Activity activity;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_my, container,false);
        // Unboxing the Serializable as Integer means a missing "tag" argument throws a
        // NullPointerException here.
        mTag = (Integer) getArguments().getSerializable("tag");
        activity = getActivity();
        initMVP();
        // init must run before initAdapterView and setListener, because they use the adapter, the
        // recycler view and the refresh layout it assigns.
        init(view);
        initAdapterView();
        setListener();
        return view;
    }
    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CouponMyPresent.newInstance();
    }

    private void init(View view) {
        try {
            // Failures here are only printed, and the views below are still looked up by id.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout_swipe_refresh = (SwipeRefreshLayout) view.findViewById(R.id.layout_swipe_refresh);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        coupon_data_layout = (RelativeLayout) view.findViewById(R.id.coupon_data_layout);
        no_coupon_layout = (RelativeLayout) view.findViewById(R.id.no_coupon_layout);

        //尾部
        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view, false);
        no_more_layout = (LinearLayout) footer_view.findViewById(R.id.no_more_layout);
        loading_more_layout = (LinearLayout) footer_view.findViewById(R.id.loading_more_layout);
        no_more_layout.setVisibility(View.GONE);
        loading_more_layout.setVisibility(View.VISIBLE);
        // The host activity is cast to EventActivity, so any other host type throws a
        // ClassCastException here.
        mAdapter = new CouponMyPagerAdapter((EventActivity) activity, mTag);
        mAdapter.addFooterView(footer_view);
    }
    protected void initAdapterView() {
        recycler_view.setAdapter(mAdapter);
    }

    protected void setListener() {
        //下拉刷新
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestCouponMyList(mTag);
            }
        });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() { //上拉加载更多
            // Shared between the two callbacks: onScrolled records whether the last row is
            // showing, and onScrollStateChanged acts on it once scrolling stops.
            boolean mLastItemVisible;
            int lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    // Paging starts only when the item count is above 10, the same page size that
                    // resetAdapterData uses. A shorter first list never requests another page.
                    if (mAdapter.getItemCount() > 10) loadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleItemView = recyclerView.getChildAt(firstVisibleItem);   //获取第一个可见的View的对象
                // Pull-to-refresh is enabled only at the very top, meaning position 0 with its
                // view at top 0 or no view yet. Anywhere else, a downward drag scrolls the list
                // instead of refreshing.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // For example, with 12 items the flag becomes true once the last visible position
                // reaches 11. It is always false for an empty list.
                mLastItemVisible = (layoutManager.getItemCount() > 0 && lastVisibleItem >= layoutManager.getItemCount() - 1);
            }
        });

        // tv_refresh comes from the base class and is wired only when it exists.
        if(tv_refresh!=null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkRefresh();
                }
            });
        }
    }

    @Override
    protected void noNetworkClick() {

    }

    private void loadMore() {//加载更多
        mPresenter.requestMoreCouponMyList(mTag);
    }

    @Override
    protected void onVisibleToUser() {
        // The first page is requested only when nothing is loaded yet. A REFRESH event requests
        // it directly instead.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() <= 0) {
            mPresenter.requestCouponMyList(mTag);
        }
    }
    @Override
    protected void onInvisibleToUser() {

        if (isStartPage)
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return true;
    }
    @Override
    protected void onNotifyThisClass(EventMessage event) {
        switch (event.getType()) {
            case REFRESH:
                mPresenter.requestCouponMyList(mTag);
                break;
            default:
                break;
        }
    }

    @Override
    public void resetAdapterData(List<Coupon.ContentBean.ListBean> list) {
        // The list is still reset when empty, so old rows are cleared as well as hidden.
        if (list.size() == 0) {
            coupon_data_layout.setVisibility(View.GONE);
            no_coupon_layout.setVisibility(View.VISIBLE);
        } else {
            coupon_data_layout.setVisibility(View.VISIBLE);
            no_coupon_layout.setVisibility(View.GONE);
        }
        // A first page under 10 items is treated as the last page. With exactly 10, the loading
        // footer stays and the next request may come back empty.
        if (list.size() < 10) {
            no_more_layout.setVisibility(View.VISIBLE);
            loading_more_layout.setVisibility(View.GONE);
        }else{
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
        }
        mAdapter.resetDataList(list);
    }

    @Override
    public void appendAdapterData(List<Coupon.ContentBean.ListBean> list) {
        // An empty page marks the end and leaves the data untouched. A non-empty page keeps the
        // loading footer even when it is short, for example 3 items, so only a later empty reply
        // shows no-more.
        if (list.size() == 0) {
            no_more_layout.setVisibility(View.VISIBLE);
            loading_more_layout.setVisibility(View.GONE);
        }else{
            no_more_layout.setVisibility(View.GONE);
            loading_more_layout.setVisibility(View.VISIBLE);
            mAdapter.appendDataList(list);
        }

    }

    protected boolean isFrist = true;

    @Override
    public void notifyAdapterData() {

    }

    @Override
    public void startLoadMore() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noData() {

    }

    @Override
    public void startRefresh() {
    }

    @Override
    public void finishRefresh() {
        // Stops the swipe spinner. The other view callbacks in this class leave the UI unchanged.
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void errorRequest() {

    }

    @Override
    public void showNoNetwork(boolean isForNotFoundData) {

    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onInvisibleToUser, which only ends the page when isStartPage is
        // set.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        isFrist = false;
    }
}
