/*
 * Shows a row of tabs, one per TTNews item, labelled with its utour_name and held in an internal
 * list that resetDataList replaces. exchange moves one item to a new position and redraws. Click
 * and long-click listeners are attached during bind only if one was set through
 * setOnItemClickLitener first, so setting it later affects only rows bound after that.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.InitViewByIdUtils;

import java.util.ArrayList;
import java.util.List;

public class DateFragmentTopTabAdapter extends RecyclerView.Adapter<DateFragmentTopTabAdapter.ViewHolder> {

    /**
     * The adapter owns this list. resetDataList copies into it and never keeps the caller's list.
     */
    private List<TTNews> dataList = new ArrayList<>() ;

    /**
     * Typed as CustomRecyclerAdapter's listener interface, not the nested one declared below.
     */
    private CustomRecyclerAdapter.OnItemClickLitener mOnItemClickLitener;

    /**
     * The parameter shadows the field. A null argument simply leaves the tabs empty.
     */
    public void resetDataList(List<TTNews> dataList){
        this.dataList.clear();
        if(dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @Override
    public DateFragmentTopTabAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tour_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        setOnitemClick(holder);
        TTNews item = dataList.get(position);
        holder.tv_tab.setText(item.utour_name);
    }

    /**
     * Moves an item. For example, with [A,B,C,D], moving 1 to 3 gives [A,C,D,B], and moving 3 to 1
     * gives [A,D,B,C]. Both positions must be valid indexes, and equal positions leave the list
     * unchanged.
     */
    public void exchange(int fromPosition, int toPosition){
        TTNews fromValue = dataList.get(fromPosition);
        if(fromPosition<toPosition){
            // Inserts after toPosition, because removing the earlier fromPosition then shifts that
            // slot left by one.
            dataList.add(toPosition+1,fromValue);
            dataList.remove(fromPosition);
        }else{
            dataList.add(toPosition,fromValue);
            // The insert before fromPosition pushed the original item to fromPosition+1.
            dataList.remove(fromPosition+1);
        }

        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return dataList == null?0 : dataList.size();
    }



    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_tab;
        public ViewHolder(View itemView) {
            super(itemView);

            try {
                // Exceptions during view setup are printed and swallowed, so the holder is still
                // created.
                InitViewByIdUtils.init(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 设置item对应的点击和长按事件的监听
     */
    protected void  setOnitemClick(final RecyclerView.ViewHolder viewHolder) {
        if (mOnItemClickLitener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current place
                    // rather than where it was when bound.
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, position);
                    // Reports the long click as not consumed.
                    return false;
                }
            });
        }
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(CustomRecyclerAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
