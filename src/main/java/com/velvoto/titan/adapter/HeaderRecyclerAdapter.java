/*
 * Shows a horizontal strip of TTNews items, each with its name and an icon loaded through
 * GlideUtils. Data enters through resetList or appendList, and both rebind every row. Each
 * holder's width is fixed when the holder is created: the display width divided by the smaller of
 * the list size and 4.5, or the full parent width when there is exactly one item. The click
 * callbacks are attached while rows bind, so a listener must be set before binding for it to reach
 * them.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerAdapter extends RecyclerView.Adapter<HeaderRecyclerAdapter.ViewHolder> {
    
    /**
     * Caps the width divisor, so at most four and a half items share the screen width. For
     * example, 6 items on a 1080 px display give 1080 / 4.5 = 240 px each.
     */
    private static final float item_count = 4.5f;
    private EventActivity activity;
    private List<TTNews> list;
    private OnItemClickLitener mOnItemClickLitener;
    
    public HeaderRecyclerAdapter(EventActivity activity) {
        this.activity = activity;
        list = new ArrayList<>();
    }
    
    /**
     * The list is created in the constructor and only cleared or appended to afterwards. An
     * out-of-range position throws from List.get.
     */
    public TTNews getItem(int position) {
        return list == null ? null : list.get(position);
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recycler_header, parent, false));
    }
    
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Click handlers are set again on every bind, and only if a listener is already registered
        // at that moment.
        setOnitemClick(holder);
        TTNews thisData = list.get(position);
        holder.tv_title.setText(thisData.name);
        GlideUtils.loadImageView(activity,thisData.icon, holder.iv_icon);
    }
    
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
    
    /**
     * A null or empty argument leaves the adapter empty, but the refresh still runs through
     * appendList.
     */
    public void resetList(List<TTNews> list) {
        this.list.clear();
        appendList(list);
    }
    
    
    /**
     * Copies the given elements into the adapter's own list. notifyDataSetChanged runs even when
     * nothing was added.
     */
    public void appendList(List<TTNews> list) {
        if (list!=null && list.size()>0){
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        View layout_group;
        ImageView iv_icon;
        TextView tv_title;
        
        public ViewHolder(View itemView) {
            super(itemView);
            try {
                // Any exception from the field binding is only printed, and the width code below
                // still runs on layout_group.
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The width is written into the existing params, then the params are reassigned so the
            // view lays out again.
            layout_group.getLayoutParams().width = getItemWidth();
            layout_group.setLayoutParams(layout_group.getLayoutParams());
            
        }
        
        /**
         * Uses the list size at the time the holder is built. For example, 3 items on a 1080 px
         * display give 1080 / 3 = 360 px, and 1 item gives MATCH_PARENT.
         */
        private int getItemWidth() {
            float num = list.size() >= item_count ? item_count : list.size();
            return num == 1 ? ViewGroup.LayoutParams.MATCH_PARENT:(int) (activity.getWindowManager().getDefaultDisplay().getWidth() / num);
        }
    }
    
    /**
     * 对外的点击监听
     *
     * @param holder
     */
    protected void setOnitemClick(final RecyclerView.ViewHolder holder) {
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // any later moves of the row.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so a normal click can also
                    // be delivered when the finger lifts.
                    return false;
                }
            });
        }
    }
    
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    
    
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
        
        void onItemLongClick(View view, int position);
    }
    
}
