/*
 * A dialog with the style_dialog theme that the user can close only through its confirm view,
 * which notifies the listener and then dismisses.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.velvoto.titan.R;

public class PayMemberSuccessDialog extends Dialog implements View.OnClickListener {

    private ComfirmListener mListener;
    private TextView cdEnsure;

    public PayMemberSuccessDialog(Context context,  ComfirmListener listener) {
        super(context, R.style.style_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither outside touches nor the back key close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_pay_member_success);
        initView();
        setListener();
        this.mListener = listener;

    }

    private void initView() {
        cdEnsure = (TextView) findViewById(R.id.cd_ensure);
    }

    private void setListener() {
        cdEnsure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cd_ensure) {
            onClickRight();

        }
    }

    /**
     * Can also be called directly. The listener may be null, and the dialog is dismissed either
     * way.
     */
    public void onClickRight() {
        if (null != mListener) {
            mListener.onClickRight();
        }
        dismiss();
    }

    public interface ComfirmListener {
        void onClickRight();
    }


}
