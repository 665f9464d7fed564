/*
 * Wraps a styled Dialog that holds a title, one text field with a clear icon, and confirm and
 * cancel buttons. builder() inflates the layout and wires the buttons, so it must run before any
 * setter, show or dismiss, because they all touch the views or the dialog it creates. Setters
 * return this for chaining. Button clicks are forwarded to the listeners the caller supplied, and
 * getMesText reads the trimmed field text afterwards.
 */
package com.velvoto.titan.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.tools.MyInputTextWatcher;

public class BaseEditTextDialog {

    protected Context context;
    protected TextView mTitle, mPositiveBtnText, mNegativeBtnText;

    /**
     * These are set by setPositiveButton and setNegativeButton and read only at click time, so the
     * last listener set before a click is the one called.
     */
    protected DialogInterface.OnClickListener mPositiveBtnClickListener;
    protected DialogInterface.OnClickListener mNegativeBtnClickListener;
    protected EditText mMessage;
    private ImageView ivDelete;

    private Dialog mDialog;

    public BaseEditTextDialog(Context context) {
        this.context = context;
    }

    /**
     * 创建对话框
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public BaseEditTextDialog builder() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //对话框
        mDialog = new Dialog(context, R.style.style_dialog);
        // Touching outside the dialog closes it without calling either listener.
        mDialog.setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_base_layout, null);
        mDialog.addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(view);
        // 确定
        mPositiveBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveBtnClickListener != null) {
                    // The dialog is not dismissed here; the listener must call dismiss itself if
                    // the dialog should close. With no listener, the click does nothing.
                    mPositiveBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
        // 取消
        mNegativeBtnText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNegativeBtnClickListener != null) {
                    mNegativeBtnClickListener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                }
            }
        });
        mDialog.setContentView(view);
        return this;
    }

    /**
     * Looks up the views by id in the inflated layout; every later setter and getter relies on
     * these fields being assigned here.
     */
    private void initView(View view) {
        mTitle = (TextView) view.findViewById(R.id.title);
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        mMessage = (EditText) view.findViewById(R.id.txtMsg);
        mPositiveBtnText = (TextView) view.findViewById(R.id.txtSubmit);
        mNegativeBtnText = (TextView) view.findViewById(R.id.txtCancle);

        mMessage.addTextChangedListener(new MyInputTextWatcher(mMessage, 16));

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear icon empties only the text; any hint stays.
                mMessage.setText("");
            }
        });
    }

    /**
     * 设置标题
     *
     * @param title title
     */
    public BaseEditTextDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public String getMesText() {
        // Leading and trailing spaces are removed, so a field holding only spaces returns an empty
        // string.
        return mMessage.getText().toString().trim();
    }


    /**
     * 设置提示消息
     *
     * @param resId resId
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setMessage(int resId) {
        // Unlike the String overload, this sets the hint, not the text. The resource string shows
        // only while the field is empty, and getMesText still returns an empty string.
        mMessage.setHint(context.getText(resId).toString());
        return this;
    }

    /**
     * 设置消息
     *
     * @param message message
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setMessage(String message) {
        // Sets real text, which getMesText returns unless the user edits it.
        mMessage.setText(message);
        return this;
    }

    public BaseEditTextDialog setHintMessage(String message) {
        mMessage.setHint(message);
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param resId                   resId
     * @param positiveBtnClickListener positiveListener
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setPositiveButton(int resId, DialogInterface.OnClickListener positiveBtnClickListener) {
        // The label is read from resources through the dialog's context, and the listener replaces
        // any earlier one.
        mPositiveBtnText.setText(context.getText(resId));
        mPositiveBtnClickListener = positiveBtnClickListener;
        return this;
    }

    /**
     * 设置确定按钮
     *
     * @param text                    text
     * @param positiveBtnClickListener positiveListener
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setPositiveButton(String text, DialogInterface.OnClickListener positiveBtnClickListener) {
        mPositiveBtnText.setText(text);
        mPositiveBtnClickListener = positiveBtnClickListener;
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param resId                   resId
     * @param negativeBtnClickListener negativeListener
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setNegativeButton(int resId, DialogInterface.OnClickListener negativeBtnClickListener) {
        mNegativeBtnText.setText(context.getText(resId));
        mNegativeBtnClickListener = negativeBtnClickListener;
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param text                    text
     * @param negativeBtnClickListener negativeListener
     * @return BaseEditTextDialog
     */
    public BaseEditTextDialog setNegativeButton(String text, DialogInterface.OnClickListener negativeBtnClickListener) {
        mNegativeBtnText.setText(text);
        mNegativeBtnClickListener = negativeBtnClickListener;
        return this;
    }

    public void show() {
        // This throws a NullPointerException if builder() has not been called, since mDialog is
        // assigned only there.
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
