// Stand-in for com.dalnebex.rhine (the maker's MVVM library): two-way binding of SwipeRefreshLayout's refreshing state.
package com.dalnebex.rhine.binding.support

import androidx.databinding.InverseBindingListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

object SwipeRefreshLayoutBinding {

    @JvmStatic
    fun setSwipeRefreshLayoutRefreshing(layout: SwipeRefreshLayout, refreshing: Boolean) {
        if (layout.isRefreshing != refreshing) {
            layout.isRefreshing = refreshing
        }
    }

    @JvmStatic
    fun isSwipeRefreshLayoutRefreshing(layout: SwipeRefreshLayout): Boolean = layout.isRefreshing

    /**
     * A pull sets the layout refreshing; the listener then reads that state back into the model.
     */
    @JvmStatic
    fun setOnRefreshListener(layout: SwipeRefreshLayout, listener: InverseBindingListener?) {
        if (listener == null) {
            layout.setOnRefreshListener(null)
        } else {
            layout.setOnRefreshListener { listener.onChange() }
        }
    }
}
