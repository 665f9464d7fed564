/*
 * Lists cache files with a name, a readable size and a checkbox, and hides the divider under the
 * last row. The list is replaced as a whole through resetDataList, and row taps are passed to an
 * optional listener with the tapped file and its current position.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.FileInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClearCacheAdapter extends RecyclerView.Adapter<ClearCacheAdapter.ViewHolder> {

    private ArrayList<FileInfo> dataList;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Clears and refills the same list instead of swapping in a new one; a null argument leaves it
     * empty. The full refresh also rebinds the old last row, so its divider reappears.
     */
    public void resetDataList(List<FileInfo> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        } else {
            this.dataList.clear();
        }
        if (dataList != null) {
            this.dataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not shown until the
     * adapter is notified.
     */
    public ArrayList<FileInfo> getDataList() {
        if (dataList == null)
            dataList = new ArrayList<>();
        return dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_clear_cache, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FileInfo info = dataList.get(position);
        holder.tv_cache_content.setText(info.fileName);
        holder.tv_cache_size.setText(formatSize(info.fileSize));
        // The checkbox only mirrors the bean's seleted flag; the listener must change the flag and
        // notify the adapter.
        holder.cb_cache.setChecked(info.seleted);
        if(position == dataList.size() - 1){
            holder.iv_divider.setVisibility(View.GONE);
        }else{
            holder.iv_divider.setVisibility(View.VISIBLE);
        }
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    // The position is read at click time, so it follows later moves and is -1
                    // (NO_POSITION) once the item has been removed.
                    mOnItemClickLitener.onItemClick(info, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_layout;
        CheckBox cb_cache;
        TextView tv_cache_content, tv_cache_size;
        ImageView iv_divider;
        public ViewHolder(View itemView) {
            super(itemView);
            rl_layout = itemView.findViewById(R.id.rl_layout);
            cb_cache = itemView.findViewById(R.id.cb_cache);
            tv_cache_content = itemView.findViewById(R.id.tv_cache_content);
            tv_cache_size = itemView.findViewById(R.id.tv_cache_size);
            iv_divider = itemView.findViewById(R.id.iv_divider);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(FileInfo fileInfo, int position);
    }

    /**
     * Divides by 1024 at each step and keeps two decimals: 500 gives "500.00B", 1536 gives
     * "1.50KB", and 3145728 gives "3.00MB"; anything of 1024^3 bytes or more is shown in GB.
     */
    private String formatSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#0.00");
        String sStr = "";
        if (fileSize < 1024)
            sStr = df.format((double) fileSize) + "B";
        else if (fileSize >= 1024 && fileSize < 1024 * 1024) {
            sStr = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize >= 1024 * 1024 && fileSize < 1024 * 1024 * 1024) {
            sStr = df.format((double) fileSize / 1024 / 1024) + "MB";
        } else {
            sStr = df.format((double) fileSize / 1024 / 1024 / 1024) + "GB";
        }
        return sStr;
    }

}
