/*
 * Shows PDF periodicals in a scrollable list, grouped by category tabs, and lets a presenter fetch
 * the categories, the pages of items and the membership state, then report back through the view
 * callbacks below. onCreate wires the views, the adapter and the listeners, asks for membership,
 * then requests categories. addTab rebuilds the tabs from the category names and ids, and
 * selecting a tab stores its id and requests that category's first page. Scrolling near the end
 * loads more, pulling down reloads the current category, and the refresh, load-more, empty and
 * error states go to a shared CommonBaseRefreshView. A no-network overlay offers a retry or
 * offline PDFs.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.google.android.material.tabs.TabLayout;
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
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.ReadPdfPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadPdfActivity extends BaseMVP<Contract.IReadPdfPresent> implements Contract.IBookShelfViewBookView {
    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private AllPdfRecyclerViewAdapter mAdapter;
    private TabLayout menuTabLayout;
    /**
     * Position of the last tab accepted while online; an offline tab click is reverted to this
     * position.
     */
    private int currentTabPosition = 0;
    /**
     * Category id, first taken from the "typeId" extra and then replaced on each accepted tab
     * selection; addTab preselects the tab whose id equals it.
     */
    private String typeId;
    private ImageView iv_top_right;
    private SwipeRefreshLayout layout_swipe_refresh;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    private CommonBaseRefreshView commonBaseRefreshView;
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, which already calls mPresenter.switchTab when a typeId extra is
        // present.
        initMVP();
        setContentView(R.layout.activity_pdf);
        initView();
        // Must follow initView, because it uses the recycler view, the swipe layout, the top-right
        // icon and noNetWorkManager created there, and it hands the intent's typeId to the
        // adapter.
        initAdapterandListener();
        requestIsMember();
        initTab();
        // Created last because it needs the footer's progress bar and text inflated in
        // initAdapterandListener; every refresh callback dereferences it.
        commonBaseRefreshView = new CommonBaseRefreshView(layout_swipe_refresh, pb_loading, tv_loading, loading_progressbar, text_view_no_data, "该类别下暂无期刊...", footer_view);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return ReadPdfPresent.newInstance();
    }

    @Override
    public void startRefresh() {
        commonBaseRefreshView.startRefresh();
    }

    @Override
    public void finishRefresh() {
        // Dismisses the overlay only when it is showing and showView() returns false, then stops
        // the refresh indicators either way.
        if (noNetWorkManager.isShow() && !noNetWorkManager.showView()){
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

    @Override
    public void errorRequest() {
        // The overlay appears only when nothing is listed yet; with items already present they
        // stay visible and only the refresh view shows the error.
        if (mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0){
            noNetWorkManager.showView(true);
        }
        commonBaseRefreshView.errorRequest();
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            // After login the current category is reloaded without a dialog, so the items are
            // fetched again for the logged-in user.
            case LOGIN_SUCCESS:
                initData(mPresenter.currentTypeId(), false);
                break;
            // Marks rows as free-read and hides the subscribe popup locally, with no network
            // request; notifyDataSetChanged redraws the visible rows.
            case REFRESH:
                mAdapter.hideSubscribePop();
                mAdapter.setIsFreeReadMember(true);
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, false);
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean show) {
    }

    @Override
    public void resetAdapterData(List<PdfInFor.NewsdatasBean> datas) {
        // A null or empty list is ignored, so the old items stay. The free-read flag for the whole
        // adapter comes from item 0 alone: if item 0 has is_member true, every row is treated as
        // free-read.
        if (mAdapter != null && datas != null && datas.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.setIsFreeReadMember(datas.get(0).isIs_member());
            mAdapter.resetDataList(datas);
        }
    }

    @Override
    public void notifyAdapterData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendAdapterData(List<PdfInFor.NewsdatasBean> datas) {
        // Appends one more page; a null or empty page leaves the list unchanged.
        if (mAdapter != null && datas != null && datas.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(datas);
        }
    }

    @Override
    public void responseIsMember(boolean isMember) {
        if (mAdapter != null) {
            mAdapter.setIsMember(isMember);
        }
    }

    @Override
    public void addTab(List<String> options, final List<String> typeIds) {
        // Old listeners are cleared before the tabs are removed, so removing them fires nothing.
        // initTabLayout then attaches a fresh listener, and the tab selected while adding below
        // triggers it, which loads that category.
        menuTabLayout.clearOnTabSelectedListeners();
        menuTabLayout.removeAllTabs();
        initTabLayout();
        for (int i = 0; i < options.size(); i++) {
            TabLayout.Tab tab = menuTabLayout.newTab();
            // The category id rides in the tab's content description, and onTabSelected reads it
            // back from there.
            tab.setContentDescription(typeIds.get(i));
            tab.setText(options.get(i));
            // With a typeId, the tab whose id equals it is selected; for example, with ids [a, b,
            // c] and typeId "b", index 1 is selected. If no id matches, no tab is selected here.
            // Without a typeId, tab 0 is selected.
            if (!TextUtils.isEmpty(typeId)) {
                if (typeIds.get(i).equals(typeId)) {
                    menuTabLayout.addTab(tab, true);
                } else {
                    menuTabLayout.addTab(tab, false);
                }
            } else if (i == 0) {
                menuTabLayout.addTab(tab, true);
            } else {
                menuTabLayout.addTab(tab, false);
            }
            // Posted so that tab widths are read after layout; one runnable is posted per added
            // tab, and each recomputes the scroll for the whole strip.
            menuTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Map<Integer, Integer> map = new HashMap<>();
                        // map[i] holds the summed width of tabs 0..i, and the strip scrolls to
                        // map[selected - 1], the selected tab's left edge. With widths 100, 120
                        // and 80 and tab 2 selected, the map is {0:100, 1:220, 2:300}, so x is
                        // 220.
                        Integer cumulativeWidth = 0;
                        Integer selectedIndex = 0;
                        // Child 0 of the TabLayout is taken as the strip holding one view per tab;
                        // a missing tab view adds no width.
                        ViewGroup slidingTabStrip = (ViewGroup) menuTabLayout.getChildAt(0);
                        for (int i = 0; i < menuTabLayout.getTabCount(); i++) {
                            if (menuTabLayout.getTabAt(i).isSelected()) {
                                selectedIndex = i;
                            }
                            View tabView = slidingTabStrip.getChildAt(i);
                            if (tabView != null) {
                                cumulativeWidth += tabView.getWidth();
                            }
                            map.put(i, cumulativeWidth);
                        }
                        // Index 0 is already at the left edge and needs no scroll.
                        if (selectedIndex != 0 && map.size() > selectedIndex) {
                            menuTabLayout.scrollTo(map.get(selectedIndex == 0 ? 0 : selectedIndex - 1), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    private void initTabLayout() {
        menuTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        menuTabLayout.setSelectedTabIndicatorColor(Color.RED);
        menuTabLayout.setTabTextColors(Color.BLACK, Color.RED);
        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The click is logged before the network check, so offline clicks are logged too.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MAGAZINELIST_MAGAZINETYPE, LogValueFactory.createMagazineTabClickValue(tab.getText().toString()));
                // When offline, the previous tab is reselected. That selection fires this listener
                // again with an equal position, so it returns at once without looping.
                if (!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().makeToast(null);
                    if (currentTabPosition != tab.getPosition())
                        menuTabLayout.getTabAt(currentTabPosition).select();
                    return;
                }
                currentTabPosition = tab.getPosition();
                // The presenter gets the new category before the first-page request with dialog;
                // later pulls and load-more calls read mPresenter.currentTypeId() rather than the
                // typeId field.
                mPresenter.switchTab(tab.getContentDescription().toString());


                typeId = tab.getContentDescription().toString();
                if (mAdapter != null) {
                    mAdapter.setTypeId(typeId);
                }
                mPresenter.requestBookData(typeId, true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //请求期刊分类
    private void initTab() {
        // Categories are requested only when showView() on the overlay returns false; the
        // overlay's retry callback comes back here.
        if (!noNetWorkManager.showView()) {
            String showAllTab = getIntent().getStringExtra("show_all_tab");
            // Any value other than "1", including a missing extra, requests the filtered category
            // set.
            if (showAllTab != null && showAllTab.equals("1")) {//true为显示所有tabs
                mPresenter.requestBookType(true);
            } else {
                mPresenter.requestBookType(false);
            }
        }
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_pdf);
        View layout_top_left = findViewById(com.allwin.sport.R.id.layout_top_left);
        TextView tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        layout_swipe_refresh = (SwipeRefreshLayout) findViewById(R.id.layout_swipe_refresh);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        text_view_no_data = (TextView) findViewById(R.id.text_view_no_data);
        iv_top_right = (ImageView) findViewById(R.id.iv_top_right);
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        menuTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // The "show_magazine" extra only chooses the title text.
        if (getIntent().getBooleanExtra("show_magazine", false)) {
            tv_top_logo.setText("杂志");
        } else {
            tv_top_logo.setText("全部期次");
        }

        iv_top_right.setScaleType(ImageView.ScaleType.CENTER);
        iv_top_right.setImageResource(R.mipmap.icon_bookshelf);
        iv_top_right.setVisibility(View.VISIBLE);
        text_view_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData(mPresenter.currentTypeId(), false);
            }
        });
        // Read here, before initAdapterandListener builds the adapter with it.
        typeId = getIntent().getStringExtra("typeId");     // 定位某个tab
        if (!TextUtils.isEmpty(typeId)) {
            mPresenter.switchTab(typeId);
        }
        // noNetWorkManager must exist before initAdapterandListener sets its callback and before
        // initTab queries it.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.pdf_content_lyt));
    }

    private void requestIsMember() {

        mPresenter.requestMember();

    }

    private void initAdapterandListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);

        mAdapter = new AllPdfRecyclerViewAdapter(this, typeId);
        mAdapter.addFooterView(footer_view);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mLastItemVisible;
            int lastVisibleItem;
            int firstCompletelyVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // More data is requested only once scrolling stops with the end in view and the
                // list is not empty, so an empty list never pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if (mAdapter.getDataList() != null && mAdapter.getDataList().size() != 0) {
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
                // Pull-to-refresh works only while item 0 is fully visible, so a downward swipe
                // mid-list scrolls instead of reloading.
                if (firstCompletelyVisibleItem == 0) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // The end counts as visible when the last visible position is at least itemCount -
                // 2; with 10 items, position 8 or 9 sets it.
                mLastItemVisible = (layoutManager.getItemCount() > 0) && lastVisibleItem >= layoutManager.getItemCount() - 2;

            }
        });
        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(mPresenter.currentTypeId(), false);
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bookshelf requires login; otherwise the login screen opens instead.
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(BookShelfActivity.class);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPERLIST_MYBOOKSHELF, null);
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }

            }
        });
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retry repeats the category request, which rebuilds the tabs and reloads data.
                initTab();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(ReadPdfActivity.this);
            }
        });
    }

    private void initData(String typeId, boolean isShowDialog) {
        mPresenter.requestBookData(typeId, isShowDialog);
    }

    private void loadMore() {
        // Uses the presenter's current category, not the typeId field.
        mPresenter.requestMoreBookData(mPresenter.currentTypeId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
        // Redraws the rows on return, for example after membership state changes in another
        // screen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, then the adapter, the listeners, the refresh views and
        // the overlay are released.
        destoryMVP();
        super.onDestroy();
        mAdapter.unregister();
        mAdapter.releaseResources();
        mRecyclerView.clearOnScrollListeners();
        menuTabLayout.clearOnTabSelectedListeners();
        commonBaseRefreshView.releaseViews();
        noNetWorkManager.loadFinish();
    }

}
