/*
 * A centred, untitled notice dialog built on BaseDialog that closes only through its single
 * button, because outside touches and the back key are both ignored. createXmlView inflates the
 * layout and keeps its root, init wires the button to dismiss, and dismiss notifies an optional
 * callback before the fragment closes. Callers show it with showDialog and may register one
 * dismiss callback first.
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

public class PermissionTipDialog extends BaseDialog {
    private static final String TAG = "PermissionTipDialog";
    private View rootView;
    @Override
    protected View createXmlView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because init looks up the button through it, so init depends on
        // createXmlView having already run.
        rootView = inflater.inflate(R.layout.dialog_permission_tip,container, false);
        return rootView;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        rootView.findViewById(R.id.permission_tip_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog because the base class builds the dialog
        // with the current theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_style);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Stored in the BaseDialog field so that onStart can later size this dialog's window.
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
                // Returning true consumes the back key so it cannot cancel the dialog. Every other
                // key returns false and keeps its default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }else {
                    return false;
                }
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
        // Runs after onCreateDialog, so the dialog field is set. The window is centred and shrunk
        // to its content, and setAttributes reapplies the changed parameters.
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
    @Override
    public void dismiss() {
        // The button click also comes through this override, so the callback fires before the
        // dialog actually closes.
        if(myDialogDismissCallback!=null){
            myDialogDismissCallback.dismiss();
        }
        super.dismiss();
    }

    /**
     * Holds a single callback: a second call replaces the first, and passing null removes it.
     */
    public void addMyDialogDismissCallback(MyDialogDismissCallback callback){
        myDialogDismissCallback = callback;
    }

}
