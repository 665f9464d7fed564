/*
 * Shows a full-size no-network overlay inside a host ViewGroup and removes it when loading ends.
 * showView inflates the overlay once, binds its retry and PDF buttons and adds it to the host.
 * loadFinish removes it and clears view, which is also what isShow tests. setNoNetworkCallback has
 * to be called before showView, otherwise nothing is shown. noNetWorkLyt is the refreshing
 * indicator, toggled by showView, showLoading and the retry button.
 */
package com.velvoto.titan.tools;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.network.NetworkUtils;

/**
 * 获取数据失败提示
 */
public class NoNetWorkManager {

    private static final String TAG = "NoNetWorkManager";

    private ViewGroup noNetWorkViewGroup;

    /**
     * The inflated overlay root, null whenever the overlay is not attached.
     */
    private View view;

    private TextView reTryBtn;

    private TextView gotoPdfBtn;

    private View noNetWorkLyt;

    private NoNetworkCallback callback;

    public NoNetWorkManager(ViewGroup noNetWorkViewGroup) {
        this.noNetWorkViewGroup = noNetWorkViewGroup;
    }

    public boolean isShow() {
        return view != null;
    }

    public void showLoading (){
        // Does nothing when the overlay is absent, since noNetWorkLyt is only bound after
        // inflation.
        if(isShow()){
            noNetWorkLyt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 有网络且非强制显示时直接返回false
     * 显示无网络页面返回 true
     */
    public boolean showView(boolean showForce) {
        // Forcing shows the overlay even when the device is connected.
        if (NetworkUtils.isNetworkConnected() && !showForce) {
            return false;
        }
        if (callback == null) {
            Log.e(TAG, "显示无网提示页面失败，未初始化回调");
            return false;
        }
        if (noNetWorkViewGroup == null) {
            Log.e(TAG, "显示无网提示页面失败，未初始化无网页面");
            return false;
        }
        // When the overlay is already attached, only the refreshing indicator is hidden. A repeat
        // call after a retry therefore returns the overlay to its idle state without inflating a
        // second copy.
        if (view != null) {
            noNetWorkLyt.setVisibility(View.GONE);
            return true;
        }

        // Inflating with a null parent drops the layout's root params, so explicit MATCH_PARENT
        // params are supplied when the view is added to the host.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        view = LayoutInflater.from(TTApp.getAppContext()).inflate(R.layout.item_no_network, null);

        findViews();

        setLisitener();

        noNetWorkViewGroup.addView(view, params);
        return true;
    }

    public boolean showView() {
        return showView(false);
    }

    /**
     * 页面数据加载完成
     */
    public void loadFinish() {
        if (noNetWorkViewGroup != null && view != null) {
            noNetWorkViewGroup.removeView(view);
        }
        // Cleared even when the host is null, so the next showView inflates a fresh overlay.
        view = null;
    }

    /**
     * 设置回调
     */
    public void setNoNetworkCallback(NoNetworkCallback callback) {
        this.callback = callback;
    }

    private void findViews() {
        if (view != null) {
            reTryBtn = (TextView) view.findViewById(R.id.no_network_refresh_btn_tv);
            gotoPdfBtn = (TextView) view.findViewById(R.id.no_network_goto_pdf_btn_tv);
            noNetWorkLyt = view.findViewById(R.id.no_network_refreshing_lyt);
        } else {
            Log.e(TAG, "绑定无网页面控件异常，无网页面为空");
        }
    }

    private void setLisitener() {
        if (reTryBtn != null) {
            reTryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is read at click time, so one set after showView is still used.
                    // Without a callback the click is only logged.
                    LogModel.getInstance().putLogToDb(TTApp.getAppContext(), LogIdEnum.NONET_REFRESH, null);
                    if (callback != null) {
                        noNetWorkLyt.setVisibility(View.VISIBLE);
                        callback.clickRefresh();
                    }
                }
            });
        }
        if (gotoPdfBtn != null) {
            gotoPdfBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogModel.getInstance().putLogToDb(TTApp.getAppContext(), LogIdEnum.NONET_LOCALNEWSPAPERBUTTON, null);
                    if (callback != null) {
                        callback.clickGotoPdf();
                    }
                }
            });
        }
        if(view!=null){
            // 拦截点击，避免穿透到下层页面
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public interface NoNetworkCallback {
        void clickRefresh();

        void clickGotoPdf();
    }
}
