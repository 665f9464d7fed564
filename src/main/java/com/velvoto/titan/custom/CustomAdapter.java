/*
 * Base list adapter for ListView-style hosts. It keeps a mutable list of beans, reports the list's
 * size and items to the widget, and leaves row creation and binding to subclasses through
 * onCreateViewHolder and onBindViewHolder. getView builds a holder for each new row and stores it
 * in the row view's tag, then reuses it from that tag when a row is recycled. The reset, insert,
 * append, clear and refreshItem methods edit dataList in place and then call notifyDataSetChanged
 * so the widget redraws.
 */
package com.velvoto.titan.custom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 非支持下拉刷新及下拉加载控件适配器的基类
 */

public abstract class CustomAdapter<Bean, VH extends CustomViewHolder> extends BaseAdapter{

    protected final String TAG = this.getClass().getSimpleName();
    /**
     * 当前适配器所在的Activity对象
     */
    protected final EventActivity activity;
    /**
     * 当前适配器的数据集合
     */
    protected final List<Bean> dataList;
    /**
     * 当前适配器所在的Fragment对象
     */
    protected Fragment fragment;

    public CustomAdapter(EventActivity activity) {
        this(activity, null, null);
    }

    public CustomAdapter(EventActivity activity, Fragment fragment) {
        this(activity, null, fragment);
    }

    public CustomAdapter(EventActivity activity, List<Bean> beanList) {
        this(activity, beanList, null);
    }

    /**
     * The activity is required. A null list becomes a fresh ArrayList, but a supplied list is
     * stored as it is, so later edits made through this adapter also change the caller's list.
     */
    public CustomAdapter(EventActivity activity, List<Bean> beanList, Fragment fragment) {
        if (activity == null) throw new NullPointerException("Activity == Null");
        this.fragment = fragment;
        this.activity = activity;
        this.dataList = (beanList == null ? new ArrayList<>() : beanList);
    }

    public void refreshData() {
        // No notification is sent while the list is empty.
        if (getCount() != 0) notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Bean getItem(int position) {
        // A position outside the list returns null instead of throwing, so onBindViewHolder can
        // receive a null bean.
        try {
            return dataList.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomViewHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder(activity.getLayoutInflater(), parent, getItemViewType(position));
            holder.itemView.setTag(holder);
        } else {
            // A recycled row carries the holder stored in its tag above, so any convertView passed
            // in must come from this adapter.
            holder = (CustomViewHolder) convertView.getTag();
        }
        // Binding is skipped while the parent is a MyGridView whose isMeasure() is true, so
        // measuring passes only create or reuse rows without filling them.
        if (!(parent instanceof MyGridView) || !((MyGridView) parent).isMeasure()) {
            onBindViewHolder((VH) holder, getItem(position), position);
        }
        return holder.itemView;
    }

    public void resetDataList(List<Bean> beanList) {
        this.dataList.clear();
        if (beanList != null) {
            this.dataList.addAll(beanList);
        } else this.dataList.clear();
        notifyDataSetChanged();
    }

    public final void insertDataList(List<Bean> beanList) {
        // New beans go to the front. For example, inserting [C] into [A,B] gives [C,A,B]. A null
        // list still triggers a redraw.
        if (beanList != null) this.dataList.addAll(0, beanList);
        notifyDataSetChanged();
    }

    public final void appendDataList(List<Bean> beanList) {
        if (beanList == null) return;
        this.dataList.addAll(beanList);
        notifyDataSetChanged();
    }

    public final void clearDataList() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public final void refreshItem(int position, Bean t) {
        // Replaces the bean at the given position. An invalid position or a null bean leaves the
        // list unchanged, but a redraw is still requested.
        if (position >= 0 && position < dataList.size() && t != null) {
            dataList.remove(position);
            dataList.add(position, t);
        }
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    protected abstract VH onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(VH holder, Bean bean, int position);

    public List<Bean> getDataList() {
        return dataList;
    }

    public Bean getLastItem() {
        // Returns null when the list is empty.
        return (dataList != null && dataList.size() > 0) ? dataList.get(dataList.size() - 1) : null;
    }

    public void changeCommentNum(final List<Bean> data, ListView lv) {
    }
}
