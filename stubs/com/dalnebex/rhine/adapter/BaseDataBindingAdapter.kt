// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a RecyclerView adapter over data-bound item layouts.
package com.dalnebex.rhine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Items come from [data], read again on every [forceUpdate]. Each row inflates [layoutResId],
 * [init] turns its view into the binding and [bind] fills it. [onReachEnd], if given, is told
 * (position, item count) when the last row is bound, so the caller can load the next page.
 */
class BaseDataBindingAdapter<T, DB : ViewDataBinding>(
        private val layoutResId: Int,
        private val data: () -> List<T>,
        private val init: (View) -> DB,
        private val bind: (T, DB, Int) -> Unit,
        private val onReachEnd: ((Int, Int) -> Unit)? = null
) : RecyclerView.Adapter<BaseDataBindingAdapter.BindingViewHolder<DB>>() {

    private var items: List<T> = emptyList()

    fun forceUpdate() {
        items = ArrayList(data())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<DB> {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return BindingViewHolder(init(view))
    }

    override fun getItemCount(): Int {
        if (items.isEmpty()) {
            items = ArrayList(data())
        }
        return items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<DB>, position: Int) {
        bind(items[position], holder.binding, position)
        holder.binding.executePendingBindings()
        if (position == items.size - 1) {
            onReachEnd?.invoke(position, items.size)
        }
    }

    class BindingViewHolder<DB : ViewDataBinding>(val binding: DB) : RecyclerView.ViewHolder(binding.root)
}
