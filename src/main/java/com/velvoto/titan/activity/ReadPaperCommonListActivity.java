/*
 * Shows a scrollable list of newspaper PDFs for the category passed in the launching intent's
 * "typeId" extra, and routes user actions to a presenter that calls back into the view methods
 * here. onCreate builds the views, wires scroll, swipe and no-network callbacks, then asks for
 * membership status and the first page. Pull-to-refresh, login events and taps on the empty-state
 * text reload the first page. Scrolling near the end loads further pages. A shared
 * CommonBaseRefreshView switches the header spinner, footer and empty text for every refresh and
 * load-more state.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.AllPdfRecyclerViewAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.commonview.CommonBaseRefreshView;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.present.ReadPaperCommonListImplementPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @desc:报纸，数据列表
 */

public class ReadPaperCommonListActivity extends BaseMVP<Contract.ReadPaperCommonListPresenter> implements Contract.ReadPaperCommonListView {
    private final String TAG = getClass().getSimpleName();

    private RecyclerView mRecyclerView;
    private CommonBaseRefreshView commonBaseRefreshView;
    private SwipeRefreshLayout layout_swipe_refresh;
    private ImageView iv_top_right;
    private TextView tv_loading;
    private TextView text_view_no_data;
    private RelativeLayout loading_progressbar;
    private ProgressBar pb_loading;
    private View footer_view;

    private String typeId;
    private AllPdfRecyclerViewAdapter mAdapter;

    /**
     * Order matters: initView reads typeId before initAdapterandListener passes it to the adapter
     * and before listeners use the header views. The footer progress views exist only after
     * initAdapterandListener, so the refresh helper is built after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMVP();
        setContentView(R.layout.activity_read_paper_common_list);
        initView();
        initAdapterandListener();
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "暂无数据...", footer_view);
        requestIsMember();
        initData();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return ReadPaperCommonListImplementPresent.newInstance();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, false);
    }

    /**
     * Left empty; no-network display is driven by errorRequest and finishRefresh instead.
     */
    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean isNoNetwork) {

    }

    /**
     * 开始刷新
     */
    @Override
    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    /**
     * 刷新结束
     */
    @Override
    public void finishRefresh() {
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()) {
            noNetWorkManager.loadFinish();
        }
        commonBaseRefreshView.finishRefresh();
    }

    @Override
    public void startLoadMore() {
        commonBaseRefreshView.startLoadMore();
    }

    @Override
    public void finishLoadMore() {
        commonBaseRefreshView.finishLoadMore();
    }

    @Override
    public void noMoreData() {
        commonBaseRefreshView.noMoreData();
    }

    @Override
    public void noData() {
        commonBaseRefreshView.noData();
    }

    /**
     * The full-screen no-network view appears only when the list is still empty. A failed refresh
     * or load-more keeps the rows already shown.
     */
    @Override
    public void errorRequest() {
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0) {
            noNetWorkManager.showView(true);
        }
        commonBaseRefreshView.errorRequest();
    }

    /**
     * Membership for the whole adapter is taken from the first row's is_member flag. A null or
     * empty list is ignored, so the previous rows stay on screen.
     */
    @Override
    public void resetAdapterData(List<PdfInFor.NewsdatasBean> datas) {
        if (mAdapter != null && datas != null && datas.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.setIsFreeReadMember(datas.get(0).isIs_member());
            mAdapter.resetDataList(datas);
        }
    }

    @Override
    public void appendAdapterData(List<PdfInFor.NewsdatasBean> datas) {
        if (mAdapter != null && datas != null && datas.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(datas);
        }
    }

    @Override
    public void notifyAdapterData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * REFRESH forces free-read membership on and redraws without reloading. LOGIN_SUCCESS reloads
     * the first page for the new session.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                mAdapter.hideSubscribePop();
                mAdapter.setIsFreeReadMember(true);
                mAdapter.notifyDataSetChanged();
                break;
            case LOGIN_SUCCESS:
                initData(typeId, false);
                break;
        }
    }

    /**
     * 会员态
     */
    private void requestIsMember() {
        mPresenter.requestMember();
    }

    /**
     * 列表数据
     */
    private void initData() {
        if (!noNetWorkManager.showView()) {
            mPresenter.requestBookData(typeId, true);
        }
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_pdf);

        // The back button id comes from a different package's R class than the other views.
        View btn_top_left = findViewById(com.allwin.sport.R.id.layout_top_left);
        TextView tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        text_view_no_data = (TextView) findViewById(R.id.text_view_no_data);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);

        btn_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_top_logo.setText("报纸");
        iv_top_right.setScaleType(ImageView.ScaleType.CENTER);
        iv_top_right.setImageResource(R.mipmap.icon_bookshelf);
        iv_top_right.setVisibility(View.VISIBLE);

        text_view_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(typeId, false);
            }
        });

        // May be null if the extra is absent; it is passed unchecked to the adapter and every
        // request.
        typeId = getIntent().getStringExtra("typeId");

        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.pdf_content_lyt));
    }

    private void initAdapterandListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Inflated with the RecyclerView as parent but not attached, so the adapter can add it as
        // a footer row with correct layout params.
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = (ProgressBar) footer_view.findViewById(R.id.pb_loading);
        tv_loading = (TextView) footer_view.findViewById(R.id.tv_loading);

        mAdapter = new AllPdfRecyclerViewAdapter(this, typeId);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // State shared between the two callbacks: onScrolled records whether the end is near,
            // and onScrollStateChanged acts on it once scrolling stops.
            int lastVisibleItem, firstCompletelyVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loading more waits for the idle state so one fling fires one request, and is
                // skipped while the list is empty.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = lm.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = lm.findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only when item 0 is fully visible, so swiping down
                // mid-list scrolls instead of refreshing.
                if (firstCompletelyVisibleItem == 0) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // True when the last visible position is within two of the end. For example, with
                // 10 items (footer included), position 8 or 9 qualifies.
                mLastItemVisible = lm.getItemCount() > 0 && lastVisibleItem >= lm.getItemCount() - 2;
            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(typeId, false);
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is logged before the login check, so it is recorded whether or not the
                // user is signed in.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERLIST_MYBOOKSHELF, null);
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(BookShelfActivity.class);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                initData();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(ReadPaperCommonListActivity.this);
            }
        });
    }

    @Override
    public void responseIsMember(boolean isMember) {
        if (mAdapter != null) {
            mAdapter.setIsMember(isMember);
        }
    }

    private void initData(String typeId, boolean needResfresh) {
        mPresenter.requestBookData(typeId, needResfresh);
    }

    private void loadMore() {
        mPresenter.requestMoreBookData(typeId);
    }

    /**
     * Redraws rows on every return so changes made on other screens show without a new request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * The MVP teardown runs before super.onDestroy. The adapter, scroll listeners, refresh views
     * and no-network overlay are released afterwards.
     */
    @Override
    protected void onDestroy() {
        destoryMVP();
        super.onDestroy();
        mAdapter.unregister();
        mAdapter.releaseResources();
        mRecyclerView.clearOnScrollListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }
}
