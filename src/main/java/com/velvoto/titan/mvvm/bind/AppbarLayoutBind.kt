/*
 * Forwards each AppBarLayout offset change, with the total scroll range at that moment, to a
 * lambda set in layout XML. A file-level map keeps one live subscription per view.
 */
package com.velvoto.titan.mvvm.bind

import android.annotation.SuppressLint
import androidx.databinding.BindingAdapter
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.material.offsetChanges
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Weak keys let a view that has been garbage-collected drop out of the map.
 */
private val offsetChangeSubscriptions = WeakHashMap<AppBarLayout, WeakReference<Disposable>>()

/**
 * The subscription is kept per view and replaced when the adapter runs again for that view.
 */
@SuppressLint("CheckResult")
@BindingAdapter("bind_appbarlayout_offsetChange")
fun AppBarLayout.setOffsetChange(listener: (verticalOffset: Int,totalScrollRange:Int) -> Unit){
    // The earlier subscription is disposed first; otherwise the listener would fire twice for each
    // offset change.
    offsetChangeSubscriptions.remove(this)?.get()?.dispose()
    val disposable = this.offsetChanges()
        .subscribe {
            listener(it,this.totalScrollRange)
        }
    offsetChangeSubscriptions[this] = WeakReference(disposable)
}
