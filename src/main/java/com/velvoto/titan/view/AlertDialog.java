/*
 * Wraps an Android Dialog whose content is inflated from view_alertdialog. The setters fill the
 * texts and set the two button flags. show() reads only those flags to choose the visible buttons,
 * the divider line and the button backgrounds. Each of the setters, setCancelable and show() uses
 * views or the dialog created in builder(), so builder() has to run before any of them.
 */
package com.velvoto.titan.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velvoto.titan.R;

/**
 * Builder-style prompt in PromptAlertDialog's style (its dialog style and button backgrounds), with
 * a title: builder() first, then the setters,
 * then show(). A button runs its listener and then closes the dialog; with no button set a single
 * "确定" closes it.
 */
public class AlertDialog {

    private final Context context;
    /**
     * Null, like the views below it, until builder() runs.
     */
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnPos;
    private Button btnNeg;
    private View line;
    /**
     * showPosBtn and showNegBtn are set by the button setters, and showPosBtn also by the fallback
     * in show(). Nothing resets them, so a second show() keeps the same buttons.
     */
    private boolean showPosBtn;
    private boolean showNegBtn;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        txtTitle = (TextView) view.findViewById(R.id.alert_dialog_title);
        txtMsg = (TextView) view.findViewById(R.id.alert_dialog_msg);
        btnPos = (Button) view.findViewById(R.id.alert_dialog_pos);
        btnNeg = (Button) view.findViewById(R.id.alert_dialog_neg);
        line = view.findViewById(R.id.alert_dialog_line);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        return this;
    }

    public AlertDialog setTitle(String title) {
        // A null or empty title shows "标题" instead of hiding the title. The view is made visible
        // either way.
        txtTitle.setText(title == null || title.length() == 0 ? "标题" : title);
        txtTitle.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        txtMsg.setText(msg == null || msg.length() == 0 ? "内容" : msg);
        txtMsg.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btnPos.setText(text == null || text.length() == 0 ? "确定" : text);
        btnPos.setOnClickListener(closing(listener));
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btnNeg.setText(text == null || text.length() == 0 ? "取消" : text);
        btnNeg.setOnClickListener(closing(listener));
        return this;
    }

    /**
     * The caller's listener runs before dismiss(), so it still sees the dialog open. A null
     * listener just closes the dialog.
     */
    private View.OnClickListener closing(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        };
    }

    public void show() {
        // Neither button was set, so show() adds a "确定" button that only closes the dialog.
        // Without it the dialog would have no way to close except cancelling.
        if (!showPosBtn && !showNegBtn) {
            btnPos.setText("确定");
            btnPos.setOnClickListener(closing(null));
            showPosBtn = true;
        }
        btnPos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        btnNeg.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        // The divider only separates two buttons, so it is hidden when one button is shown.
        line.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
        // The same button backgrounds as PromptAlertDialog: one button takes the whole bottom,
        // two share it.
        if (showPosBtn && showNegBtn) {
            btnPos.setBackgroundResource(R.drawable.alertdialog_right_selector);
            btnNeg.setBackgroundResource(R.drawable.alertdialog_left_selector);
        } else {
            (showPosBtn ? btnPos : btnNeg).setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        dialog.show();
    }
}
