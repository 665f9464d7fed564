/*
 * Shows a modal confirmation dialog with a scrollable message and one or two buttons, and reports
 * which button was tapped to a ComfirmListener. The constructor inflates the layout, looks up the
 * three views and wires their clicks, so the text and visibility setters work only on a
 * constructed dialog. Each button tap calls the matching listener method and then dismisses the
 * dialog. setCancelable(false) blocks the standard cancel path, yet onKeyDown dismisses the dialog
 * on any key it receives.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvoto.titan.R;

public class GuessBillDialog extends Dialog implements View.OnClickListener {

    private TextView mContent;
    private TextView mLeftBtn;
    private TextView mRightBtn;
    private ComfirmListener mListener;

    public GuessBillDialog(Context context, ComfirmListener listener) {
        super(context, R.style.style_dialog);
        // Must run before setContentView below, since a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题栏
        this.setCanceledOnTouchOutside(false);  //点击外部无法取消
        // Together with the previous line, outside touches and the cancel path cannot close the
        // dialog; only dismiss calls close it.
        this.setCancelable(false);
        this.setContentView(R.layout.dialog_guess_bill);
        // initView has to run before setListener and the movement-method line, which both
        // dereference the views it finds.
        this.initView();
        this.setListener();
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The listener may be null, in which case a button tap only dismisses the dialog.
        this.mListener = listener;
    }

    private void initView() {
        mContent = (TextView) this.findViewById(R.id.dialog_comfirm_content);
        mLeftBtn = (TextView) this.findViewById(R.id.dialog_comfirm_left_btn);
        mRightBtn = (TextView) this.findViewById(R.id.dialog_comfirm_right_btn);
    }

    private void setListener() {
        mLeftBtn.setOnClickListener(this);
        mRightBtn.setOnClickListener(this);
    }

    /**
     * True hides the right button with GONE, so it takes no space and the left button stands
     * alone; false shows it again.
     */
    public void setSingle(boolean isSingle) {
        if (isSingle) {
            mRightBtn.setVisibility(View.GONE);
        } else {
            mRightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null or empty text is ignored, so the layout's existing text stays; both button setters
     * follow the same rule.
     */
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
    }

    public void setLeftBtn(String content) {
        if (!TextUtils.isEmpty(content)) {
            mLeftBtn.setText(content);
        }
    }

    public void setRightBtn(String content) {
        if (!TextUtils.isEmpty(content)) {
            mRightBtn.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two button ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.dialog_comfirm_left_btn:
                onClickLeft();
                break;
            case R.id.dialog_comfirm_right_btn:
                onClickRight();
                break;
        }
    }

    /**
     * Public, so a caller can also fire the left action in code; the listener runs before the
     * dialog is dismissed.
     */
    public void onClickLeft() {
        if (mListener != null) {
            mListener.onClickLeft();
        }
        dismiss();
    }

    public void onClickRight() {
        if (mListener != null) {
            mListener.onClickRight();
        }
        dismiss();
    }

    /**
     * 判定确定和取消按钮
     */
    public interface ComfirmListener {
        /**
         * 左边按钮点击
         */
        void onClickLeft();

        /**
         * 右边按钮点击
         */
        void onClickRight();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Dismisses for every key code, then lets Dialog handle the event as usual.
        dismiss();
        return super.onKeyDown(keyCode, event);
    }
}
