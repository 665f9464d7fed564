package com.velvoto.titan.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ToastUtils;

/**
 * Lazy-loading page with the inline no-network view (layout_no_netwrok with its icon, message
 * and refresh button) that the list templates find in their layouts.
 */
public abstract class AgentFragment extends LazyLoadingFragment {

    private static final String NO_NETWORK_MSG = "当前网络不可用，请检查网络设置";
    private static final String REFRESHING_MSG = "正在刷新...";

    protected SwipeRefreshLayout layout_swipe_refresh;
    protected View layout_no_netwrok;
    protected ImageView iv_no_network;
    protected TextView tv_network_msg;
    protected View tv_refresh;

    private boolean isVisibleToUser = false;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A tap on the no-network view itself (not its refresh button) goes to the page.
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetworkClick();
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = getUserVisibleHint() && !isHidden();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
    }

    /**
     * Whether the page is the one the user sees now (its pager hint is set and it is resumed).
     */
    protected boolean isVisibleToUser() {
        return isVisibleToUser && isResumed();
    }

    /**
     * Tells the user that a request could not be made. Without a connection the no-network view
     * is shown (or a toast where the layout has none); with a connection, a failed request is
     * reported only when isRequestFailed is set.
     */
    protected void showNoNetworkToast(boolean isRequestFailed) {
        if (!NetworkUtils.isNetworkConnected()) {
            if (layout_no_netwrok != null) {
                if (iv_no_network != null) {
                    iv_no_network.setVisibility(View.VISIBLE);
                }
                if (tv_network_msg != null) {
                    tv_network_msg.setText(NO_NETWORK_MSG);
                }
                if (tv_refresh != null) {
                    tv_refresh.setEnabled(true);
                }
                layout_no_netwrok.setVisibility(View.VISIBLE);
            } else if (isVisibleToUser()) {
                ToastUtils.getInstance().makeToast(null);
            }
        } else if (isRequestFailed && isVisibleToUser()) {
            ToastUtils.getInstance().makeRequestErrorToast();
        }
    }

    /**
     * The refresh button of the no-network view was tapped: the view shows that it is refreshing.
     * Subclasses call super and then reload.
     */
    protected void noNetworkRefresh() {
        if (tv_network_msg != null) {
            tv_network_msg.setText(REFRESHING_MSG);
        }
        if (tv_refresh != null) {
            tv_refresh.setEnabled(false);
        }
    }

    /**
     * A load succeeded: the no-network view goes away.
     */
    protected void noNetworkRefreshFinish() {
        if (tv_refresh != null) {
            tv_refresh.setEnabled(true);
        }
        if (layout_no_netwrok != null) {
            layout_no_netwrok.setVisibility(View.GONE);
        }
    }

    /**
     * The no-network view was tapped.
     */
    protected abstract void noNetworkClick();
}
