/*
 * Shows centered short or long toasts on the app context through a single instance created when
 * LazyHolder is first loaded.
 */
package com.velvoto.titan.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.velvoto.titan.app.TTApp;

public class ToastUtils {
    private Toast sToast;

    private ToastUtils() {
    }

    private static class LazyHolder {
        private final static ToastUtils instance = new ToastUtils();
    }

    public final static ToastUtils getInstance() {
        return LazyHolder.instance;
    }

    public void makeRequestErrorToast() {
        makeToast("请求异常,请稍后重试");
    }

    public void makeLoginToast(){
        makeToast("请登录");
    }

    public void makeToast(String msg) {
        makeToast(msg,true);
    }

    /**
     * Starts true and is not changed anywhere in this class, so toasts are never suppressed here.
     */
    private boolean isToastShow = true;

    public void makeToast(String msg, boolean isShort) {
        if (isToastShow) {
            // A null or empty message is replaced by a network-unavailable default, so every call
            // still shows text.
            msg = android.text.TextUtils.isEmpty(msg) ? "当前网络不可用，请检查网络设置" : msg;
            int timeLength = isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
            sToast = Toast.makeText(TTApp.getAppContext(), msg, timeLength);
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }
}
