/*
 * Base RecyclerView adapter that presents an optional single header, the content list and an
 * optional single footer as one position sequence. Content positions are shifted by mHeaderCount,
 * so position 0 is the header when one is set. Subclasses create and bind each kind of holder;
 * onBindViewHolder picks the bind method by the holder's class and attaches click listeners to
 * content rows only. The data methods edit the shared list in place and then notify the adapter.
 */
package com.velvoto.titan.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.utils.InitViewByIdUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义RecyclerView适配器，支持头部View和底部View，由子类实现相关的方法
 *
 */
public abstract class CustomRecyclerAdapter<Bean, HVH extends CustomRecyclerAdapter.HeaderViewHolder, FVH extends CustomRecyclerAdapter.BottomViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter {
    /**
     * 顶部View
     */
    public static final int ITEM_TYPE_HEADER = 0;
    /**
     * 内容View
     */
    public static final int ITEM_TYPE_CONTENT = 1;
    /**
     * 底部View
     */
    public static final int ITEM_TYPE_BOTTOM = 2;

    /**
     * Used only to get the inflater; a null activity leaves mLayoutInflater null.
     */
    protected final EventActivity activity;
    protected Fragment fragment;
    /**
     * Never reassigned; the constructor keeps the caller's list reference as is, and every data
     * method mutates this same list.
     */
    protected final List<Bean> dataList;
    protected LayoutInflater mLayoutInflater;
    private OnItemClickLitener mOnItemClickLitener;
    protected View headerView; // 头部View
    protected View footerView; // 底部View

    // 头部View和底部View的数量，默认都为0
    protected int mHeaderCount = 0;
    protected int mBottomCount = 0;


    // 构造方法
    public CustomRecyclerAdapter(EventActivity activity) {
        this(activity, null);
    }

    public CustomRecyclerAdapter(EventActivity activity, Fragment
            fragment) {
        this(activity, fragment, null);
    }

    // 构造方法
    public CustomRecyclerAdapter(EventActivity activity, Fragment
            fragment, List<Bean> dataList) {
        this.activity = activity;
        this.fragment = fragment;
        if (activity != null) {
            mLayoutInflater = activity.getLayoutInflater();
        }
        // A null list is replaced by an empty ArrayList, so the data methods can call clear and
        // addAll without null checks.
        this.dataList = dataList == null ? new ArrayList<Bean>() : dataList;
    }

    /**
     * 获取内容View的数量
     */
    protected int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        // Example: a header, 3 items and a footer give 5 positions: 0 header, 1 to 3 content, 4
        // footer.
        return mHeaderCount + getContentItemCount() + mBottomCount;
    }


    /**
     * 获取当前位置的对象
     */
    public Bean getItem(int position) {
        // Takes a content index, not an adapter position; an out-of-range index returns null
        // instead of throwing.
        try {
            return dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 重置并更新数据
     */
    public final void resetDataList(List<Bean> dataList) {
        this.dataList.clear();
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * 在原来数据集合的后面添加集合并更新数据
     */
    public final void appendDataList(List<Bean> appendedDataList) {
        // A null list is ignored, but an empty one still triggers a full refresh.
        if (appendedDataList == null) return;
        this.dataList.addAll(appendedDataList);
        notifyDataSetChanged();
    }

    /**
     * 在指定位置开始为原来的数据集合后面添加集合并更新数据
     */
    public final void appendDataList(int pos, List<Bean> appendedDataList) {
        if (appendedDataList != null && appendedDataList.size() > 0) {
            // pos is a content index and must not exceed the list size, or addAll throws. The
            // notification adds mHeaderCount to reach adapter positions: with a header, pos 2 and
            // 3 items give notifyItemRangeInserted(3, 3).
            this.dataList.addAll(pos, appendedDataList);
            notifyItemRangeInserted(pos + mHeaderCount, appendedDataList.size());
        }
    }

    /**
     * 在指定位置新增加一个集合
     */
    public final void appendHeadDataList(int position, List<Bean> appendedDataList) {
        if (appendedDataList != null) {
            if (appendedDataList.size() > 0) {
                // Same insertion as appendDataList(int, List), but it refreshes the whole list,
                // and an empty list changes nothing.
                this.dataList.addAll(position, appendedDataList);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 清空当前数据集合
     */
    public final void clearDataList() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    /**
     * 获取当前集合
     */
    public List<Bean> getDataList() {
        return dataList;
    }

    /**
     * 最后一个Item
     */
    public Bean getLastItem() {
        return dataList != null && dataList.size() > 0 ? dataList.get(dataList.size() - 1) : null;
    }

    /**
     * 创建头部View
     */
    protected abstract HVH getHeaderViewHolder(View headerView);

    /**
     * 绑定头部View
     */
    protected abstract void onBindHeaderViewHolder(HeaderViewHolder holder, int position);

    /**
     * 是否是头部内容
     */
    public boolean isHeaderView(int position) {
        return mHeaderCount != 0 && position < mHeaderCount;
    }

    /**
     * 创建底部view
     */
    protected abstract FVH getFooterViewHolder(View footerView);

    /**
     * 绑定底部View
     */
    protected abstract void onBindFooterViewHolder(BottomViewHolder holder, int position);

    /**
     * 是否是底部布局
     */
    public boolean isBottomView(int position) {
        // The footer occupies every position at or past header plus content count.
        return mBottomCount != 0 && position >= (mHeaderCount + getContentItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // The header is tested first, so position 0 stays the header even when the content list is
        // empty.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {
            return ITEM_TYPE_BOTTOM;
        } else {
            return ITEM_TYPE_CONTENT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Header and footer holders wrap the single stored view instead of inflating a new
            // one. On any exception the trace is printed and null is returned.
            if (viewType == ITEM_TYPE_HEADER) {
                return getHeaderViewHolder(headerView);
            } else if (viewType == ITEM_TYPE_BOTTOM) {
                return getFooterViewHolder(footerView);
            } else {
                return getContentViewHolder(parent, viewType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 创建内容View
     */
    protected abstract CVH getContentViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定内容View
     */
    protected abstract void onBindContentViewHolder(CVH holder, Bean itemData, int position);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, not view type, so content holders must not extend
        // HeaderViewHolder or BottomViewHolder.
        if (holder instanceof HeaderViewHolder) {
            onBindHeaderViewHolder((HeaderViewHolder) holder, position);
        } else if (holder instanceof BottomViewHolder) {
            onBindFooterViewHolder((BottomViewHolder) holder, position);
        } else {
            // Converts the adapter position to a content index: with one header, position 1 reads
            // dataList.get(0).
            Bean itemData = dataList.get(position - mHeaderCount);
            onBindContentViewHolder((CVH) holder, itemData, position);
            setOnitemClick(holder);
        }
    }

    /**
     * 返回底部的ViewHolder
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            // A failure in InitViewByIdUtils.init is only printed, so the holder is still built.
            try {
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回头部的ViewHolder
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
            try {
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 返回内容的ViewHolder
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public ContentViewHolder(View itemView) {
            super(itemView);
            try {
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加头部view
     */
    public void addHeaderView(View view) {
        // Only one header is kept: a second call replaces the view and the count stays 1. No
        // notify call is made here.
        if (view != null) {
            headerView = view;
            mHeaderCount = 1;
        }
    }

    /**
     * 添加底部VIEW
     */
    public void addFooterView(View view) {
        if (view != null) {
            footerView = view;
            mBottomCount = 1;
        }
    }

    /**
     * 设置Item的监听事件
     */
    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        // Listeners are set again on every bind, replacing the ones from the row's previous
        // binding.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click reports the content index. With one header, the first item reports 0
                    // here but 1 from the long-click handler, which passes the raw layout
                    // position.
                    int pos = holder.getLayoutPosition() - mHeaderCount;
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so Android can still
                    // deliver the normal click when the finger lifts.
                    return false;
                }
            });
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 回调接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void changeCommentNum(List<Bean> appendedDataList, RecyclerView recyclerView) {

    }
}
