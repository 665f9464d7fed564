/*
 * Two-button install prompt built on BaseDecorDialog. It inflates its layout against the decor
 * view and wires a cancel and a submit button. Each button notifies the optional listener first
 * and then dismisses the dialog.
 */
package com.velvoto.titan.mvvm.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.velvoto.titan.R
import com.velvoto.titan.mvvm.base.BaseDecorDialog

class InstallAppDecorDialog(activity: Activity) : BaseDecorDialog(activity) {
    var lisitener: InstallAppDecorDialogOnClickLisitener? = null

    override fun getRootview(decorView: ViewGroup): ViewGroup {
        // Passing decorView with attachToRoot false lets the inflater build layout params for that
        // parent without adding the view yet.
        return LayoutInflater.from(activity).inflate(R.layout.install_update_decor_dialog, decorView, false) as ViewGroup
    }

    override fun initDialog(rootView: ViewGroup) {
        rootView.findViewById<Button>(R.id.install_upload_cancel_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no listener set, the safe call skips the callback and the dialog still
                // dismisses.
                lisitener?.clickCancel()
                dismiss()
            }
        })
        rootView.findViewById<Button>(R.id.install_upload_submit_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                lisitener?.clickSubmit()
                dismiss()
            }
        })
    }

    /**
     * Same effect as assigning lisitener directly; a later call replaces the earlier listener.
     */
    fun addInstallAppDecoDialogOnclickLisitener(lisitener: InstallAppDecorDialogOnClickLisitener) {
        this.lisitener = lisitener
    }

    interface InstallAppDecorDialogOnClickLisitener {
        fun clickSubmit()
        fun clickCancel()
    }

}
