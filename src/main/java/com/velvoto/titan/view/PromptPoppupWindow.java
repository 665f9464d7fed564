/*
 * Shows a centered confirmation popup, 80% of the screen wide, with a message and go and cancel
 * buttons inflated from popup_window_prompt. The constructor makes cancel dismiss the popup and
 * gives go either the caller's listener or dismiss. show fills the texts and displays the popup
 * over the activity's content view, and onDismiss undoes the activity animation that show started.
 * Because onDismiss clears the stored activity, after its first dismissal later show calls only
 * update the texts.
 */
package com.velvoto.titan.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;

public class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener{
    private Activity activity;
    TextView tv_cancel;
    TextView tv_go;
    TextView tv_msg;

    public PromptPoppupWindow(Activity activity, View.OnClickListener listener) {
        // The width is computed from the display before the instance exists, hence the static
        // helpers; a 1080-pixel-wide display gives an 864-pixel popup whose height wraps its
        // content.
        super(inflateContent(activity), (int)(PromptPoppupWindow.screenWidth(activity) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        setOutsideTouchable(false);

        tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
        tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
        tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });
        // With a supplied listener the popup stays open after a go tap unless that listener
        // dismisses it.
        if (listener != null) {
            tv_go.setOnClickListener(listener);
        } else {
            tv_go.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });
        }
        // Registered on itself so every dismissal, from a button or from code, reaches onDismiss.
        setOnDismissListener(this);
    }

    private static View inflateContent(Activity activity) {
        return activity.getLayoutInflater().inflate(R.layout.popup_window_prompt, null);
    }

    private static double screenWidth(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }
    public void show(String msg) {
        show(msg,null,null);
    }
    public void show(String msg,String goText,String cancelText) {
        // Null or empty text keeps the button's current label, from the layout or an earlier call.
        if (goText != null && !"".equals(goText)) {
            tv_go.setText(goText);
        }
        if (cancelText != null && !"".equals(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        tv_msg.setText(msg);
        // The texts are set even when this returns early.
        if (this.activity == null || this.activity.isDestroyed() || this.activity.isFinishing()) {
            return;
        }
        this.showAtLocation((View) this.activity.findViewById(android.R.id.content), Gravity.CENTER,0,0);
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity)this.activity).startIvScreenAnim(true);
        }
    }
    public void setGoListener(OnClickListener listener) {
        if (listener != null) {
            tv_go.setOnClickListener(listener);
        }
    }
    /**
     * Null is ignored; a non-null listener replaces the default, so cancel no longer dismisses
     * unless the new listener does.
     */
    public void setCancelListener(OnClickListener listener) {
        if (listener != null) {
            tv_cancel.setOnClickListener(listener);
        }
    }
    @Override
    public void onDismiss() {
        if (this.activity instanceof BaseActivity) {
            ((BaseActivity)this.activity).startIvScreenAnim(false);
        }
        // Releases the activity and makes every later show return before displaying.
        this.activity = null;
    }
}
