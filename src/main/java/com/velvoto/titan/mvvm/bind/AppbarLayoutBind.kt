package com.velvoto.titan.mvvm.bind

import android.annotation.SuppressLint
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.material.offsetChanges

/**
 * The subscription is not kept, so it runs for as long as the view emits offset changes.
 */
@SuppressLint("CheckResult")
@BindingAdapter("bind_appbarlayout_offsetChange")
fun AppBarLayout.setOffsetChange(listener: (verticalOffset: Int,totalScrollRange:Int) -> Unit){
    this.offsetChanges()
        .subscribe {
            // totalScrollRange is read on each emission, not at bind time, so later layout changes
            // are picked up. The offset is 0 when fully expanded and negative while collapsing.
            listener(it,this.totalScrollRange)
        }
}
