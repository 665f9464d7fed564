/*
 * Turns refresh and load-more callbacks into visibility and text changes on a swipe-refresh
 * layout, a centred loading block, a footer row with its spinner and label, and an empty-state
 * text. It keeps references to the views it is given. Only the footer is null-checked, so the
 * other views must be non-null until releaseViews drops them. After that, every callback except
 * startRefresh would fail.
 */
package com.velvoto.titan.commonview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.contract.CommonContract;

public class CommonBaseRefreshView implements CommonContract.IRefreshView,CommonContract.IResponseSpecielView {

    private SwipeRefreshLayout layout_swipe_refresh;
    private ProgressBar pb_loading;
    private TextView tv_loading;
    private RelativeLayout loading_progressbar;
    private TextView text_view_no_data;
    /**
     * The constructor is the only one, so it always replaces this default with its argument, even
     * when that argument is null.
     */
    private String noDataMsg = "无数据";
    private View footerView;


    public CommonBaseRefreshView(SwipeRefreshLayout layout_swipe_refresh, ProgressBar pb_loading, TextView tv_loading, RelativeLayout loading_progressbar, TextView text_view_no_data,String noDataMsg,View footerView) {
        this.layout_swipe_refresh = layout_swipe_refresh;
        this.pb_loading = pb_loading;
        this.tv_loading = tv_loading;
        this.loading_progressbar = loading_progressbar;
        this.text_view_no_data = text_view_no_data;
        this.noDataMsg = noDataMsg;
        this.footerView = footerView;
    }

    @Override
    public void startRefresh() {
        // Only hides the footer. The swipe spinner is not switched on here, and the empty-state
        // text is left as it was.
        hideFooter();
    }

    @Override
    public void finishRefresh() {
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
            // Leaves the swipe spinner and the centred loading block untouched, so a caller
            // normally pairs this with finishRefresh.
            hideFooter();
            text_view_no_data.setText(noDataMsg);
            text_view_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorRequest() {
        hideFooter();
        loading_progressbar.setVisibility(View.GONE);
        layout_swipe_refresh.setRefreshing(false);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText("");
    }

    public void hideFooter(){
         if(footerView != null){
             footerView.setVisibility(View.GONE);
             // A negative top padding equal to the footer's height pulls it fully out of the list.
             // For example, a 120 px footer gets a top padding of -120. Before the first layout
             // getHeight is 0, so the padding stays 0.
             footerView.setPadding(0,footerView.getHeight() * -1,0,0);
         }
    }

    public void showFooter(){
         if(footerView != null){
             footerView.setVisibility(View.VISIBLE);
             footerView.setPadding(0,0,0,0);
         }
    }
    /**
     * footerView is kept, so hideFooter and showFooter keep working after release.
     */
    public void releaseViews(){
        layout_swipe_refresh = null;
        pb_loading = null;
        tv_loading = null;
        loading_progressbar = null;
        text_view_no_data = null;
    }

    @Override
    public void noNetWork() {

    }
}
