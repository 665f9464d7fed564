/*
 * Asks the user either to open a permission or to exit. Each of the two buttons reports
 * OPEN_PERMISSION or REFUSE_PERMISSION through the registered click callback and then dismisses
 * the dialog. The window setup matches PermissionTipDialog: frameless dialog_style, no title,
 * centred, content-sized, and outside touches ignored. Unlike that dialog, its key listener
 * consumes no keys. dismiss notifies an optional dismiss callback before closing, so a button
 * press delivers the click result first and the dismiss notice second.
 */
package com.velvoto.titan.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.velvoto.titan.R;
import com.velvoto.titan.base.BaseDialog;

public class PermissionWranDialog extends BaseDialog {
    private static final String TAG = "PermissionTipDialog";
    /**
     * Values passed to MyDialogOnclickCallback.onClick: 0 comes from the exit button and 1 from
     * the open button.
     */
    public static final int REFUSE_PERMISSION = 0;
    public static final int OPEN_PERMISSION = 1;
    private View rootView;

    public interface MyDialogOnclickCallback{
        void onClick(int what);
    }

    @Override
    protected View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_permission_warn,container, false);
        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rootView.findViewById(R.id.permission_open_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reporting and dismissing both happen inside this check, so register the click
                // callback before showing the dialog.
                if(myDialogOnclickCallback!=null){
                    myDialogOnclickCallback.onClick(OPEN_PERMISSION);
                    dismiss();
                }
            }
        });
        rootView.findViewById(R.id.permission_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myDialogOnclickCallback!= null) {
                    myDialogOnclickCallback.onClick(REFUSE_PERMISSION);
                    dismiss();
                }
            }
        });

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog so that it applies to the dialog built
        // there.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        this.dialog = dialog;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key returns false, so back keeps its default handling and can cancel the
                // dialog without going through the click callback.
                return false;
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;

    }

    public void showDialog(FragmentManager manager) {
        show(manager, "PermissionTipDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the dialog stored in onCreateDialog, centring the window and sizing it to wrap its
        // content.
        Window dialogWindow=dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setAttributes(dialogWindow.getAttributes());
    }
    /**
     * @return 系统当前的屏幕方向
     */
    private int getoriention() {
        getResources();
        return Resources.getSystem().getConfiguration().orientation;
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    public interface MyDialogDismissCallback{
        void dismiss();
    }

    private MyDialogDismissCallback myDialogDismissCallback;
    private MyDialogOnclickCallback myDialogOnclickCallback;
    @Override
    public void dismiss() {
        // The dismiss callback runs before super.dismiss, and after the click callback when a
        // button started the close.
        if(myDialogDismissCallback!=null){
            myDialogDismissCallback.dismiss();
        }

        super.dismiss();
    }

    /**
     * Keeps only the latest callback, and null clears it. The same holds for
     * addMyDialogOnclickCallback below.
     */
    public void addMyDialogDismissCallback(MyDialogDismissCallback callback){
        myDialogDismissCallback = callback;
    }

    public void addMyDialogOnclickCallback(MyDialogOnclickCallback callback){
        myDialogOnclickCallback = callback;
    }
}
