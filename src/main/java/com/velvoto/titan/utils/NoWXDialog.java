/*
 * Shows a fixed dialog built from the dialog_pay_nowx layout over an Activity. builder() must run
 * before show or dismiss, since both use the Dialog it creates.
 */
package com.velvoto.titan.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;

public class NoWXDialog {
    private Activity activity;
    private Dialog mDialog;

    public NoWXDialog(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public NoWXDialog builder() {
        // 获取Dialog布局
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 定义Dialog布局和参数
        mDialog = new Dialog(activity, R.style.style_dialog);
        // Tapping outside the dialog cancels it.
        mDialog.setCanceledOnTouchOutside(true);
        // Inflated with no parent, so its size comes from the LayoutParams given to
        // addContentView: full width, content height.
        View mDialogView = mInflater.inflate(R.layout.dialog_pay_nowx, null);
        mDialog.addContentView(mDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
