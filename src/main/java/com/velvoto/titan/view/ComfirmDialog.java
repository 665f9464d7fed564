/*
 * Builds its whole Dialog eagerly in the constructor, so every setter works right after
 * construction. The two buttons only report the checkbox state to ComfirmListener and never close
 * the dialog. The caller decides when to call dismiss().
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * Two-button confirm dialog (the update reminder): a title, a text, and, with setSingle(true), a
 * single "不再提醒" option whose state both buttons report to the listener.
 */
public class ComfirmDialog {

    private final Dialog dialog;
    private final TextView tvTitle;
    private final TextView tvContent;
    private final CheckBox cbSingle;
    private final Button btnLeft;
    private final Button btnRight;

    public ComfirmDialog(Context context, final ComfirmListener listener) {
        dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_comfirm_dialog);
        Window window = dialog.getWindow();
        // A transparent window lets the layout's own background shape show without the default
        // dialog frame.
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the dialog. The back key still can, because cancelability
        // is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        tvTitle = (TextView) dialog.findViewById(R.id.comfirm_dialog_title);
        tvContent = (TextView) dialog.findViewById(R.id.comfirm_dialog_content);
        cbSingle = (CheckBox) dialog.findViewById(R.id.comfirm_dialog_check);
        btnLeft = (Button) dialog.findViewById(R.id.comfirm_dialog_left);
        btnRight = (Button) dialog.findViewById(R.id.comfirm_dialog_right);
        // The dialog starts with the option hidden and unchecked.
        setSingle(false);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do not dismiss the dialog. The listener has to call dismiss() if the
                // dialog should close.
                if (listener != null) listener.onClickLeft(isChecked());
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClickRight(isChecked());
            }
        });
    }

    private boolean isChecked() {
        // A hidden checkbox always counts as unchecked.
        return cbSingle.getVisibility() == View.VISIBLE && cbSingle.isChecked();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
        // Null or empty text hides the title instead of leaving a blank line.
        tvTitle.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /** Shows or hides the "不再提醒" option. */
    public void setSingle(boolean single) {
        cbSingle.setVisibility(single ? View.VISIBLE : View.GONE);
        // Unchecking on hide means that showing the option again starts unchecked.
        if (!single) cbSingle.setChecked(false);
    }

    public void setLeftBtn(String text) {
        btnLeft.setText(text);
    }

    public void setRightBtn(String text) {
        btnRight.setText(text);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Calling dismiss() on a dialog that is not showing does nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }

    public interface ComfirmListener {
        void onClickLeft(boolean dontRemindChecked);

        void onClickRight(boolean dontRemindChecked);
    }
}
