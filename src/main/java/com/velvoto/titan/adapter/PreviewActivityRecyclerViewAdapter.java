/*
 * Shows a list of TTNews pictures as image cells sized from the screen width, loading each through
 * GlideUtils. Taps and long presses go to an optional listener. getItemCount reads the caller's
 * list each time, so a null list shows nothing. The click handlers read the listener field when a
 * click happens, not at bind time, so it can be set or replaced at any point.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

/**
 * Thumbnails of a gallery in a staggered grid; each cell keeps its picture's proportions when the
 * size is known. Taps and long presses report the picture's position.
 */
public class PreviewActivityRecyclerViewAdapter extends RecyclerView.Adapter<PreviewActivityRecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final List<TTNews> datas;
    /**
     * Optional; while it is null, taps and long presses do nothing.
     */
    private OnItemClickLitener onItemClickLitener;

    public PreviewActivityRecyclerViewAdapter(Context context, List<TTNews> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_preview_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        TTNews picture = datas.get(position);
        ViewGroup.LayoutParams lp = holder.iv_preview_image.getLayoutParams();
        // The height math uses half the screen width in pixels as the column width.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // The cell keeps the picture's aspect ratio: a 540 px column and a 1000×1500 picture give
        // 540*1500/1000 = 810. The long cast keeps the product from overflowing int before the
        // division. If either size is 0 or less, the cell wraps its content instead, which also
        // avoids dividing by zero.
        lp.height = picture.width > 0 && picture.height > 0
                ? (int) ((long) columnWidth * picture.height / picture.width) : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.iv_preview_image.setLayoutParams(lp);
        // Uses the thumbnail url, or the full image url when the thumbnail is null or empty.
        String url = picture.picthumbnailimgurl != null && picture.picthumbnailimgurl.length() > 0 ? picture.picthumbnailimgurl : picture.picimgurl;
        GlideUtils.loadImageView(context, url, holder.iv_preview_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after items shift. It can be NO_POSITION (-1) while the holder is being
                // removed.
                if (onItemClickLitener != null) onItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickLitener != null) onItemClickLitener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                // Returning true consumes the long press, so no plain click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iv_preview_image;

        ViewHolder(View itemView) {
            super(itemView);
            iv_preview_image = (ImageView) itemView.findViewById(R.id.iv_preview_image);
        }
    }
}
