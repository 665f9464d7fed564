// Stand-in for com.dalnebex.rhine (the maker's MVVM library): RecyclerView binding adapters.
@file:JvmName("RecyclerViewBindingKt")

package com.dalnebex.rhine.binding.recyclerview

import androidx.recyclerview.widget.RecyclerView

fun bindAdapter(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>?) {
    if (recyclerView.adapter !== adapter) {
        recyclerView.adapter = adapter
    }
}

/**
 * true drops the item animator, so list updates redraw without change animations.
 */
fun cancelItemAnim(recyclerView: RecyclerView, cancel: Boolean) {
    if (cancel) {
        recyclerView.itemAnimator = null
    }
}
