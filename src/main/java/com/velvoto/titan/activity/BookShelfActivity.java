/*
 * Shows the user's subscribed periodicals as a three-column grid, with one tab per category,
 * pull-to-refresh, paging by scrolling to the end, and an edit toggle for deleting books. Setup in
 * onCreate binds views, builds the adapter and footer, asks the presenter for membership and then
 * for the tab list. When the presenter calls back with addTab, the tabs are built and the first
 * category's data is requested. Each later presenter callback (refresh, load more, no data, error)
 * adjusts the footer, the swipe spinner and the no-network view.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BookShelfAdapter;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.util.LongWaitDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.present.BookShelfPresent;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

public class BookShelfActivity extends BaseMVP<Contract.IBookShelfPresent> implements Contract.IBookShelfViewBookView{
    private final String TAG = getClass().getSimpleName();
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout layout_swipe_refresh;
    private View footer_view;
    private TabLayout menuTabLayout;
    private RelativeLayout rl_top_back;
    private TextView tv_edit;
    private ImageView iv_edit;
    private RelativeLayout rl_edit;
    private BookShelfAdapter mAdapter;
    /**
     * Toggled by the edit button; true while the adapter shows delete buttons.
     */
    private boolean showDelete;


    private TextView tv_loading;
    private ProgressBar pb_loading;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    LongWaitDialog longWaitDialog;

    /**
     * The call order matters: initMVP must come first because later steps use mPresenter, and
     * initView creates noNetWorkManager and the views that initAdapter, initListener and initTab
     * use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshelf);
        initMVP();
        initView();
        initAdapter();
        requestIsMember();
        initListener();
        initTab();
    }

    @Override
    public void startRefresh() {
        hideFooter();
    }

    @Override
    public void finishRefresh() {
        // Closes the no-network overlay's loading state only when the overlay isn't already
        // showing, so an error view stays on screen.
        if(!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
    }

    @Override
    public void startLoadMore() {
        showFooter();
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("加载更多");
    }

    @Override
    public void finishLoadMore() {
        hideFooter();
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        showFooter();
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("已显示全部");
    }

    @Override
    public void noData() {
        if(!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        text_view_no_data.setText("尚未订阅任何期刊...");
        text_view_no_data.setVisibility(View.VISIBLE);
        hideFooter();
    }

    /**
     * With nothing loaded yet, the full no-network view replaces the empty list; if items are
     * already shown, they stay and only the loading state ends.
     */
    @Override
    public void errorRequest() {
        if(mAdapter.getDataList() == null || mAdapter.getDataList().size() == 0){
            noNetWorkManager.showView(true);
        }else {
            noNetWorkManager.loadFinish();
        }
        hideFooter();
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("");
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, true);
    }

    @Override
    public void showNoNetwork(boolean show) {
        showNoNetworkToast(show);
    }

    @Override
    public void noNetWork() {
    }


    /**
     * A negative top padding equal to the footer's own height pulls it out of view, so it takes up
     * no space at the end of the grid.
     */
    public void hideFooter(){
        if(footer_view != null){
            footer_view.setVisibility(View.GONE);
            footer_view.setPadding(0, -footer_view.getHeight(), 0, 0);
        }
    }

    public void showFooter(){
        if(footer_view != null){
            footer_view.setVisibility(View.VISIBLE);
            footer_view.setPadding(0, 0, 0, 0);

        }
    }

    /**
     * Empty or null lists are ignored, so a refresh that returns nothing leaves the old items on
     * screen and the empty-data text hidden state unchanged.
     */
    @Override
    public void resetAdapterData(List<PdfInFor.NewsdatasBean> newsdatas) {
        if(mAdapter != null && newsdatas != null && newsdatas.size() > 0){
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(newsdatas);
            mAdapter.switchData();
        }
    }

    @Override
    public void appendAdapterData(List<PdfInFor.NewsdatasBean> newsdatas) {
        if(mAdapter != null && newsdatas != null && newsdatas.size() > 0){
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.appendDataList(newsdatas);
        }
    }

    @Override
    public void notifyAdapterData() {
        if(mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void responseIsMember(boolean ismember) {
        if(mAdapter != null){
            mAdapter.setIsMember(ismember);
        }
    }

    /**
     * Tab text comes from tabs and the category key from tags at the same index, stored as the
     * content description that onTabSelected later hands to switchTab; tags must hold at least as
     * many entries as tabs. Only index 0 is added as selected.
     */
    @Override
    public void addTab(List<String> tabs, List<String> tags) {
        if(!noNetWorkManager.showView()){
            noNetWorkManager.loadFinish();
        }
        initTabLayout();
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = menuTabLayout.newTab();
            tab.setContentDescription(tags.get(i));
            tab.setText(tabs.get(i));
            if (i == 0) {
                menuTabLayout.addTab(tab, true);
            } else {
                menuTabLayout.addTab(tab);
            }
        }
        // The margins are applied after all tabs exist, since setTabMargin walks the tab views
        // already in the strip.
        setTabMargin();
        initData(mPresenter.currentTypeId(),true);
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return BookShelfPresent.newInstance();
    }

    /**
     * With the no-network view showing, nothing is requested; the overlay's refresh button calls
     * this again to retry.
     */
    private void initTab() {
        if(noNetWorkManager.showView()){
            return;
        }
        mPresenter.requestBookType(true);
    }

    private void initView() {
        mRecyclerView = findViewById(R.id.recycler_view_bookshelf);
        layout_swipe_refresh = findViewById(R.id.layout_swipe_refresh);
        rl_top_back = findViewById(R.id.rl_top_back);
        tv_edit = findViewById(R.id.tv_edit);
        iv_edit = findViewById(R.id.iv_edit);
        rl_edit = findViewById(R.id.rl_edit);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        text_view_no_data = findViewById(R.id.text_view_no_data);
        menuTabLayout = findViewById(R.id.tab_layout);
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.bookshelf_content_lyt));
        longWaitDialog = new LongWaitDialog(this);
        longWaitDialog.setInfoText("正在删除...");
    }


    private void initAdapter() {
        // Header and footer rows fill all three spans, and every other item takes one, so with a
        // footer the last row is the footer alone across the full width.
        final GridLayoutManager layoutManager = new GridLayoutManager(this,3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                if(!mAdapter.isHeaderView(position) && !mAdapter.isBottomView(position)){
                    return 1;
                }else{
                    return layoutManager.getSpanCount();
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        //初始化FooterView
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, mRecyclerView, false);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading = footer_view.findViewById(R.id.tv_loading);

        mAdapter = new BookShelfAdapter(BookShelfActivity.this);
        mAdapter.addFooterView(footer_view);
        mAdapter.setDeleteBookCallback(new BookShelfAdapter.DeleteBookCallback() {
            @Override
            public void showDeleteDialog() {
                // Both dialog calls post to the UI thread, so the adapter may invoke the callback
                // from any thread.
                runOnUiThread(()-> {
                        longWaitDialog.show();
                });
            }

            @Override
            public void cancelDeleteDialog() {
                runOnUiThread(()->{
                    longWaitDialog.dismiss();
                });
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }



    private void initTabLayout(){
        menuTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        menuTabLayout.setSelectedTabIndicatorColor(Color.RED);
        menuTabLayout.setTabTextColors(Color.BLACK,Color.RED);
    }

    /**
     * Reads TabLayout's private "slidingTabIndicator" strip and each tab view's private "textView"
     * by reflection, then sizes each tab to its text width with 15dp margins on both sides. If
     * either field is missing, the exception is printed and the tabs keep their default layout.
     */
    private void setTabMargin() {
        try {
            Field mTabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator");
            mTabStrip.setAccessible(true);
            LinearLayout mLinearLayout = (LinearLayout) mTabStrip.get(menuTabLayout);
            int left = DensityUtils.dip2px(15);
            int right = DensityUtils.dip2px(15);
            for (int i = 0, count = mLinearLayout.getChildCount(); i < count; i++) {
                View child = mLinearLayout.getChildAt(i);
                Field mTextView = child.getClass().getDeclaredField("textView");
                mTextView.setAccessible(true);
                TextView mView = (TextView) mTextView.get(child);
                child.setPadding(0,0,0,0);
                int width = mView.getWidth();
                // A tab not yet laid out reports width 0; measure(0, 0) passes UNSPECIFIED specs
                // so the text's natural width is used instead.
                if (width == 0) {
                    mView.measure(0, 0);
                    width = mView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void requestIsMember() {
        mPresenter.requestMember();
    }

    //事件处理
    private void initListener() {
        rl_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;
            int firstCompletelyVisibleItem;
            boolean mLastItemVisible = false;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only once the scroll settles near the end, and only when the
                // adapter has more than 10 items, so a short first page never asks for more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible) {
                    if(mAdapter.getItemCount() > 10){
                        loadMore();
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstCompletelyVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                View firstVisibleItem = recyclerView.getChildAt(firstCompletelyVisibleItem);
                // Pull-to-refresh is enabled only while item 0 is fully visible, so a downward
                // swipe in the middle of the list scrolls it instead of refreshing.
                if (firstCompletelyVisibleItem == 0) {
                    layout_swipe_refresh.setEnabled(true);
                } else {
                    layout_swipe_refresh.setEnabled(false);
                }
                // "Near the end" means the last visible position is within the final two items:
                // with 20 items, a last visible position of 18 or 19 sets it true.
                mLastItemVisible = (linearLayoutManager.getItemCount() > 0) && (lastVisibleItem >= (linearLayoutManager.getItemCount() - 2));
            }

        });

        layout_swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData(mPresenter.currentTypeId(),false);
            }
        });
        rl_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MYBOOKSHELFLIST_DELETE,null);
                // Each tap flips the mode: the adapter shows or hides delete buttons, and the
                // header swaps the edit icon for the text label.
                showDelete = !showDelete;
                if(showDelete){
                    mAdapter.showDeleteBt(true);
                    tv_edit.setVisibility(View.VISIBLE);
                    iv_edit.setVisibility(View.GONE);
                }else{
                    mAdapter.showDeleteBt(false);
                    tv_edit.setVisibility(View.GONE);
                    iv_edit.setVisibility(View.VISIBLE);
                }
            }
        });


        menuTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MYBOOKSHELFLIST_PROGRAMATYPE, LogValueFactory.createMybookshelflistProgramatypeValue(tab.getText().toString()));
                // Without a connection the tab still changes visually, but the presenter keeps its
                // old category and no data is requested.
                if(!NetworkUtils.isNetworkConnected()) {
                    ToastUtils.getInstance().makeToast(null);
                    return;
                }
                mPresenter.switchTab(tab.getContentDescription().toString());
                initData(mPresenter.currentTypeId(),false);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });

        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {

            @Override
            public void clickRefresh() {
                initTab();
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(BookShelfActivity.this);
            }
        });

        text_view_no_data.setOnClickListener(v -> {

        });

    }


    /**
     * isShowLoading is true only for the first load after tabs arrive; refresh and tab switches
     * pass false.
     */
    private void initData(String typeId, boolean isShowLoading) {
        mPresenter.requestBookData(typeId,isShowLoading);
    }


    private void loadMore() {
        mPresenter.requestMoreBookData(mPresenter.currentTypeId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row on return, so changes made on another screen appear without a new
        // request.
        mAdapter.notifyDataSetChanged();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // The MVP teardown runs before the framework's onDestroy; listeners and the adapter
        // registration are cleared afterwards.
        destoryMVP();
        super.onDestroy();
        mRecyclerView.clearOnScrollListeners();
        menuTabLayout.clearOnTabSelectedListeners();
        mAdapter.unregister();
    }

    @Override
    protected void onNotifyThisClass(final EventMessage msg) {
    }
}
