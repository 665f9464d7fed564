// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a PagedListAdapter over data-bound item layouts.
package com.dalnebex.rhine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows inflate [layoutRes]; [bindingMapping] turns the view into its binding and [bindingAction]
 * fills it. Reading a row near the end of the loaded part makes the PagedList load more.
 */
class BasePagingDataBindingAdapter<T, BD : ViewDataBinding>(
        private val layoutRes: Int,
        private val bindingMapping: (View) -> BD,
        private val bindingAction: (T, BD, Int) -> Unit,
        diffCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, BasePagingDataBindingAdapter.PagingViewHolder<BD>>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingViewHolder<BD> {
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return PagingViewHolder(bindingMapping(view))
    }

    override fun onBindViewHolder(holder: PagingViewHolder<BD>, position: Int) {
        val item = getItem(position) ?: return
        bindingAction(item, holder.binding, position)
        holder.binding.executePendingBindings()
    }

    class PagingViewHolder<BD : ViewDataBinding>(val binding: BD) : RecyclerView.ViewHolder(binding.root)
}
