/*
 * Shows a paged list of year-card entries in a RecyclerView, with pull-to-refresh and load-more at
 * the end of the list. All fetching goes through a presenter, and results come back through the
 * view callbacks this class implements. onCreate wires the views, builds the adapter with a
 * footer, sends the first request and then attaches the listeners. A full refresh (the first load,
 * a pull gesture or a REFRESH event) restores the footer to its inflated state before asking for
 * the first page. Reaching the end of a list of more than ten items asks for the next page. The
 * presenter answers through the reset, append, noData, noMoreData and refresh/error callbacks,
 * which toggle the overlay spinner, the swipe indicator, the footer and the empty-state text.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.YearCardAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.YearCardPresent;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/***
 *  年卡申请
 ***/

public class YearCardActivity extends BaseMVP<Contract.IYearCardPresent>  implements Contract.IYearCardView{
    private RecyclerView recycler_year_card;
    private SwipeRefreshLayout layout_swipe_refresh;
    private YearCardAdapter mAdapter;
    private RelativeLayout loading_progressbar;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private View footer_view;
    /**
     * mFooterText and mFooterProgressVisibility save the footer's inflated text and spinner
     * visibility, so resetFooter can undo what noMoreData changes.
     */
    private CharSequence mFooterText;
    private int mFooterProgressVisibility;
    private TextView text_view_no_data;
    private LinearLayout ll_top_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_card);
        // Order matters here. initView must run before initAdapter, which uses recycler_year_card.
        // initAdapter must run before requestYearCardList, whose resetFooter reads the footer
        // views captured there. initMVP is called before the first use of mPresenter.
        initMVP();
        initView();
        initAdapter();
        requestYearCardList();
        initListener();
    }

    private void initView() {
        // The back button id is resolved from a different R class than the other views.
        ll_top_back = findViewById(com.allwin.sport.R.id.layout_top_left);
        recycler_year_card =  findViewById(R.id.recycler_year_card);
        layout_swipe_refresh =  findViewById(R.id.layout_swipe_refresh);
        loading_progressbar =  findViewById(R.id.loading_progressbar);
        text_view_no_data =  findViewById(R.id.text_view_no_data);
    }

    private void initAdapter() {
        //设置布局管理器
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_year_card.setLayoutManager(layoutManager);
        //设置适配器
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, recycler_year_card, false);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);
        mFooterText = tv_loading.getText();
        mFooterProgressVisibility = pb_loading.getVisibility();
        mAdapter = new YearCardAdapter(this);
        mAdapter.addFooterView(footer_view);
        recycler_year_card.setAdapter(mAdapter);
    }
    private void requestYearCardList() {
        resetFooter();
        mPresenter.requestYearCardList();
    }

    private void resetFooter() {
        pb_loading.setVisibility(mFooterProgressVisibility);
        tv_loading.setText(mFooterText);
    }

    private void initListener() {
        //点击返回
        ll_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YearCardActivity.this.finish();
            }
        });
        //RecyclerView的滑动事件
        recycler_year_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These values are kept across callbacks: onScrolled computes them, and
            // onScrollStateChanged reads mLastItemVisible when scrolling stops.
            int lastVisibleItem,firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            /***
             * @param newState 当前滑动状态
             * @SCROLL_STATE_TOUCH_SCROLL: 手指拖动屏幕不放手
             * @SCROLL_STATE_FLING: 手指拖动屏幕后会自动继续滑动状态
             * @SCROLL_STATE_IDLE: 不滑动屏幕状态,此时值为0
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Load-more fires only when scrolling has settled with the last position on screen
                // and the adapter reports more than 10 items. With a count of 10 or fewer, for
                // example 9, no further page is ever requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && mLastItemVisible) {
                    if (mAdapter.getItemCount()> 10) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                View firstVisibleItemView = recyclerView.getChildAt(firstCompletelyVisibleItem);
                // Pull-to-refresh stays enabled only while position 0 is fully visible, so a
                // downward swipe mid-list scrolls instead of refreshing. The method returns
                // NO_POSITION (-1) when no item is fully visible, which also disables it.
                if(firstCompletelyVisibleItem==0){
                    layout_swipe_refresh.setEnabled(true);
                }else{
                    layout_swipe_refresh.setEnabled(false);
                }
                //计算mLastItemVisible的值
                mLastItemVisible = layoutManager.getItemCount() > 0
                        && lastVisibleItem >= layoutManager.getItemCount() - 1;
            }

        });
        //下拉刷新
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                initData();
            }
        });
    }

    //下拉刷新数据
    private void initData() {
        // These are the same steps as requestYearCardList, triggered by the swipe gesture.
        resetFooter();
        mPresenter.requestYearCardList();
    }

    //加载更多
    private void loadMore() {
        // The footer is not reset here, so an end-of-list message set by noMoreData stays until
        // the next full refresh.
        mPresenter.requestMoreYearCardList();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Only REFRESH events are handled; any other type is ignored.
        switch (msg.getType()) {
            case REFRESH:
                requestYearCardList();
                break;
        }
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean noNetwork) {

    }

    @Override
    public void startRefresh() {

    }

    @Override
    public void finishRefresh() {
        // Hides the full-screen loading overlay and stops the swipe indicator.
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void noMoreData() {
        // Replaces the footer spinner with the end-of-list message; resetFooter restores both on
        // the next full refresh.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, true);
    }

    @Override
    public void noData() {
        text_view_no_data.setText("杂志年卡暂无内容");
        text_view_no_data.setVisibility(View.VISIBLE);
    }

    /***
     请求或解析出错
     */
    @Override
    public void errorRequest() {
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void resetAdapterData(List<YearCard.ContentBean> mApplyYearCardList) {
        // A null or empty page leaves the current rows and the empty-state text untouched, so
        // showing the empty state is left to noData.
        if (mAdapter != null && mApplyYearCardList!=null && mApplyYearCardList.size()>0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(mApplyYearCardList);
        }
    }

    @Override
    public void appendAdapterData(List<YearCard.ContentBean> mApplyYearCardList) {
        // The same guard applies to pages appended by load-more; rows that arrive hide the
        // empty-state text.
        if (mAdapter != null && mApplyYearCardList!=null && mApplyYearCardList.size()>0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(mApplyYearCardList);
        }
    }

    @Override
    public void notifyAdapterData() {
        // Rebinds every row from the adapter's current list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @NonNull
    public BasePresenter initPresenter() {
        // Supplies the presenter instance to the MVP base class.
        return YearCardPresent.newInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired across onResume and onPause and keyed by the simple class name,
        // so each start has a matching end.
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
