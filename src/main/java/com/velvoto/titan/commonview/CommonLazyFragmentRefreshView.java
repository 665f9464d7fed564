/*
 * Drives a swipe-refresh layout, a footer row and a no-network panel for a RecyclerView list, and
 * tracks the scroll position so the host can decide when to load more. The host forwards
 * RecyclerView scroll events to setRecyclerOnScrolled. That method enables pull-to-refresh only at
 * the top and records whether the last item is on screen. The host then reads the flag and calls
 * the contract callbacks, which show or hide the pieces. The view accesses in the callbacks are
 * gated by null checks, so after releaseViews the callbacks do nothing.
 */
package com.velvoto.titan.commonview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.contract.CommonContract;

public class CommonLazyFragmentRefreshView implements CommonContract.IRefreshView,CommonContract.IResponseSpecielView {


    /**
     * Set on each scroll callback and read through ismLastItemVisible. No refresh or load-more
     * callback resets it.
     */
    private boolean mLastItemVisible;
    private int firstVisibleItem;
    private int lastVisibleItem;
    private SwipeRefreshLayout layout_swipe_refresh;
    private String noDataMsg = "无数据";
    private View footer_view;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private View layout_no_netwrok;
    private String text_loading;
    private String text_no_more;

    public CommonLazyFragmentRefreshView(SwipeRefreshLayout layout_swipe_refresh, View footer_view, ProgressBar pb_loading, TextView tv_loading, View layout_no_netwrok, String text_loading, String text_no_more,String noDataMsg) {
        this.layout_swipe_refresh = layout_swipe_refresh;
        this.footer_view = footer_view;
        this.pb_loading = pb_loading;
        this.tv_loading = tv_loading;
        this.layout_no_netwrok = layout_no_netwrok;
        this.text_loading = text_loading;
        this.text_no_more = text_no_more;
        this.noDataMsg = noDataMsg;
    }
    public void setRecyclerOnScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The list must use a LinearLayoutManager, otherwise the cast throws ClassCastException.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        // The adapter position is used as a child index, which only matters when firstVisibleItem
        // is 0, where it selects the first child row. With an empty list both positions are -1, so
        // getChildAt returns null and refresh stays disabled because -1 is not 0.
        View firstVisibleItemView = recyclerView.getChildAt(firstVisibleItem);
        // Pull-to-refresh is only allowed while the list is scrolled to its very top
        if (firstVisibleItem == 0) {
            // A missing view counts as being at the top. A first row whose top is not exactly 0,
            // meaning it is partly scrolled, keeps refresh off.
            if (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0) {
                layout_swipe_refresh.setEnabled(true);
            } else {
                 layout_swipe_refresh.setEnabled(false);
            }
        } else {
            layout_swipe_refresh.setEnabled(false);
        }
         // For 20 items with position 19 on screen, 19 >= 19 makes the flag true. With 0 items it
         // is always false.
         mLastItemVisible = (linearLayoutManager.getItemCount() > 0 && lastVisibleItem>=linearLayoutManager.getItemCount()-1);
    }
    public void setRecyclerOnScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void startRefresh() {
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(true);
        }
        if (footer_view != null) {
            footer_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishRefresh() {
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
            // The footer's label is left as it was. pb_loading is assumed non-null whenever
            // footer_view is.
            pb_loading.setVisibility(View.GONE);
        }
    }

    @Override
    public void startLoadMore() {
        if (footer_view == null) {
            // Without a footer there is nothing to show, so the label and the no-network panel are
            // also left alone.
            return;
        }
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.VISIBLE);
        tv_loading.setText(text_loading);
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishLoadMore() {
        if (footer_view == null) {
            return;
        }
        if (layout_swipe_refresh != null) {
            // Also stops the swipe spinner in case both indicators were running.
            layout_swipe_refresh.setRefreshing(false);
        }
        pb_loading.setVisibility(View.GONE);
    }

    @Override
    public void noMoreData() {
        if (footer_view != null) {
            footer_view.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
            tv_loading.setText(text_no_more);
        }
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void noData() {
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }
        if (footer_view != null) {
            // The empty state itself is not shown here; only the spinner and the footer are
            // cleared.
            footer_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void errorRequest() {
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }
    }

    @Override
    public void noNetWork() {
        if(layout_no_netwrok != null){
            layout_no_netwrok.setVisibility(View.VISIBLE);
        }
        if (layout_swipe_refresh != null) {
            layout_swipe_refresh.setRefreshing(false);
        }
    }
  /**
   * Text strings and scroll positions survive release; only view references are dropped.
   * setRecyclerOnScrolled must not run afterwards, because it calls setEnabled without a null
   * check.
   */
  public void releaseViews(){
      layout_swipe_refresh = null;
      pb_loading = null;
      tv_loading = null;
      footer_view = null;
      layout_no_netwrok = null;
    }

     public boolean ismLastItemVisible() {
      return mLastItemVisible;
    }

      public int getFirstVisibleItem() {
        return firstVisibleItem;
    }

     public int getLastVisibleItem() {
        return lastVisibleItem;
    }

  /**
   * These setters overwrite cached values, and the next setRecyclerOnScrolled call recomputes
   * them.
   */
  public void setmLastItemVisible(boolean mLastItemVisible) {
        this.mLastItemVisible = mLastItemVisible;
    }

    public void setFirstVisibleItem(int firstVisibleItem) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
    }
}
