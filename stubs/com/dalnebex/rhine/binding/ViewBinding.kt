// Stand-in for com.dalnebex.rhine (the maker's MVVM library): view binding adapters called by the binding classes.
@file:JvmName("ViewBindingKt")

package com.dalnebex.rhine.binding

import android.os.SystemClock
import android.view.View

/**
 * Clicks go to [consumer]; with a [throttleMillis] a second click within that time is dropped.
 */
fun setOnClickEvent(view: View, consumer: ViewClickConsumer?, throttleMillis: Long?) {
    if (consumer == null) {
        view.setOnClickListener(null)
        return
    }
    var lastClick = 0L
    view.setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (throttleMillis == null || lastClick == 0L || now - lastClick >= throttleMillis) {
            lastClick = now
            consumer.accept(it)
        }
    }
}

fun setAlpha(view: View, alpha: Float) {
    view.alpha = alpha
}
