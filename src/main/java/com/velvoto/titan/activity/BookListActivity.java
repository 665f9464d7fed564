/*
 * Shows a list of books loaded page by page through a presenter, with pull-to-refresh, load-more
 * on scroll and a full-screen no-network overlay. onCreate sets up the MVP layer, looks up the
 * views, builds the adapter and listeners, wraps the refresh-state views in commonBaseRefreshView
 * and then asks for the first page. The presenter answers through setBookListData, which replaces
 * the rows, and setMoreBookData, which appends them. The order of setup matters: initView creates
 * noNetWorkManager before initAdapterandListener registers its callback, and the footer views must
 * be inflated before commonBaseRefreshView is built and initData starts a refresh.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookListRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.present.BookListImpPresenter;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BookListActivity extends BaseMVP<Contract.BookListPresenter> implements Contract.BookListView {

    private final String TAG = getClass().getSimpleName();

    public RecyclerView mRecyclerView;
    private View footer_view;
    private TextView tv_loading;
    private ProgressBar pb_loading;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    private BookListRecyclerViewAdapter mAdapter;
    private SwipeRefreshLayout layout_swipe_refresh;
    private CommonBaseRefreshView commonBaseRefreshView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMVP();
        setContentView(R.layout.activity_read_paper_common_list);
        initView();
        initAdapterandListener();
        // This must follow initView and initAdapterandListener, because it takes the swipe layout
        // and empty-state views found there and the footer's progress bar and text inflated there.
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "暂无数据...", footer_view);
        initData();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        // The presenter is obtained through getInstance rather than constructed here.
        return BookListImpPresenter.getInstance();
    }


    /**
     * Shared entry point for the first page, used by pull-to-refresh, tapping the empty-state
     * text, the LOGIN_SUCCESS event and the no-network retry button; nothing is requested when
     * noNetWorkManager.showView() returns true.
     */
    private void initData() {
        if (!noNetWorkManager.showView()) {
            startRefresh();
            mPresenter.requestBookData();
        }
    }

    /**
     * 加载更多的数据
     */
    private void loadMore() {
        // The footer indicator is started before the request; the result arrives later through
        // setMoreBookData.
        startLoadMore();
        mPresenter.requestMoreBookData();
    }


    @Override
    public void setBookListData(BookBean.ContentBean contentBean) {
        // The spinner is stopped first, so it ends even when the page turns out to be empty.
        finishRefresh();
        List<BookBean.ContentBean.ListBean> list = contentBean.getList();
        // On a null or empty first page the adapter is left untouched, so any rows from an earlier
        // load stay on screen, and the adapter is still notified below.
        if (list == null || list.size() == 0) {
            noData();
        } else {
            if (mAdapter != null) {
                text_view_no_data.setVisibility(View.GONE);
                mAdapter.resetDataList(list);
            }
        }
        notifyAdapterData();
    }

    @Override
    public void setMoreBookData(BookBean.ContentBean contentBean) {
        finishLoadMore();
        List<BookBean.ContentBean.ListBean> list = contentBean.getList();
        // An empty later page marks the end of the list through the footer; rows already loaded
        // stay as they are.
        if (list == null || list.size() == 0) {
            noMoreData();
        } else {
            if (mAdapter != null) {
                text_view_no_data.setVisibility(View.GONE);
                mAdapter.appendDataList(list);
            }
        }
        notifyAdapterData();
    }

    @Override
    public void noNetWork() {

    }

    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    public void finishRefresh() {
        // The overlay is dismissed only when isShow() is true and showView() returns false.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        commonBaseRefreshView.finishRefresh();
    }

    public void startLoadMore() {
        commonBaseRefreshView.startLoadMore();
    }

    public void finishLoadMore() {
        commonBaseRefreshView.finishLoadMore();
    }

    public void noMoreData() {
        commonBaseRefreshView.noMoreData();
    }

    public void noData() {
        commonBaseRefreshView.noData();
    }

    public void errorRequest() {
        // The full-screen no-network view is used only while the list holds no rows; once rows are
        // loaded, only the refresh helper's error state is applied so the list stays visible.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
        commonBaseRefreshView.errorRequest();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, false);
    }

    public void notifyAdapterData() {
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // LOGIN_SUCCESS reloads the first page, REFRESH only redraws the rows already held, and
        // any other event type is ignored.
        switch (eventMessage.getType()) {
            case LOGIN_SUCCESS:
                initData();
                break;
            case REFRESH:
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void showNoNetwork(boolean show) {

    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_pdf);
        // The back arrow id is taken from the R class of another package.
        View mLeftArrow = findViewById(com.allwin.sport.R.id.layout_top_left);
        TextView top_title = findViewById(R.id.tv_top_logo);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
        mLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_title.setText("书籍");
        text_view_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        // Created here because initAdapterandListener sets its callback and initData calls
        // showView on it right after.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.pdf_content_lyt));
    }

    private void initAdapterandListener() {
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mlayoutManager);
        // The footer is inflated without attaching it to the RecyclerView, and the adapter adds it
        // itself; its progress bar and text become the load-more indicator.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);

        mAdapter = new BookListRecyclerViewAdapter(this);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These fields carry scroll state from onScrolled over to onScrollStateChanged.
            boolean mLastItemVisible; //通过滑动列表判断是否滑动到最底部
            int firstCompletelyVisibleItem; //第一个完全显示的itemPosition
            int lastVisibleItem; //最后一个显示的itemPosition

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only once scrolling settles near the bottom, and only if the
                // adapter already holds rows, so an empty list never asks for a next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 有更多滑动到底部就加载更多
                    if (mLastItemVisible) {
                        if (mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) {
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Near the bottom means the last visible position is at least the item count minus
                // two: with 12 items, position 10 visible gives 10 >= 10, so the next idle state
                // triggers loadMore.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition(); //获取屏幕最后一次性展示的Item最后一个position
                firstCompletelyVisibleItem = manager.findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while position 0 is fully visible, so a downward
                // drag in the middle of the list scrolls instead of refreshing.
                if (firstCompletelyVisibleItem == 0) {
                    layout_swipe_refresh.setEnabled(true);  //下拉刷新使能
                } else {
                    //第一个item没有完全可见时,禁止下拉刷新
                    layout_swipe_refresh.setEnabled(false);
                }
                //接近底部 倒数第2个item可见时
                mLastItemVisible = (manager.getItemCount() > 0 && lastVisibleItem >= manager.getItemCount() - 2);
            }
        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });


        // The retry button reloads the first page; the other button opens offline PDFs through
        // IntentUtils instead of loading books.
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookListActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from the class's simple name and is paired with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Every visible row is rebound each time the screen comes back to the foreground.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // destoryMVP runs before super.onDestroy; the scroll listeners, the refresh helper's views
        // and the no-network overlay are released afterwards.
        destoryMVP();
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }
}
