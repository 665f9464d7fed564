/*
 * Wraps a plain Dialog that shows the pay success layout. builder must be called before show or
 * dismiss, because the dialog is created only there.
 */
package com.velvoto.titan.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;

public class PaySuccessDialog {
    private Activity activity;
    private Dialog mDialog;

    public PaySuccessDialog(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public PaySuccessDialog builder() {
        // 获取Dialog布局
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mDialog = new Dialog(activity, R.style.style_dialog);
        // Touches outside do not close it; the back key still can, since setCancelable is never
        // called.
        mDialog.setCanceledOnTouchOutside(false);
        // Inflated without a root, so the size comes from the params passed to addContentView:
        // full width, content height.
        View view = layoutInflater.inflate(R.layout.dialog_pay_success, null);
        mDialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
