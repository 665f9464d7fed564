/*
 * Binds video record items (TTNews) into cards that show a title, play count, author avatar and a
 * thumbnail sized to half the screen width at the item's aspect ratio. Tapping a card opens
 * RecordVideoDetailActivity with that item. The thumbnail is either loaded or replaced by a
 * placeholder, depending on the Wi-Fi preference and the current connection. Under a
 * StaggeredGridLayoutManager the footer and the row at layout position 0 are stretched across all
 * columns, and under a GridLayoutManager a span lookup sets widths by view type.
 */
package com.velvoto.titan.adapter;

import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.RecordVideoDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * 瀑布流有图片文章的适配器
 */
public class VideoRecordRecyclerViewAdapter extends CustomRecyclerAdapter<TTNews, VideoRecordRecyclerViewAdapter.HeaderViewHolder, VideoRecordRecyclerViewAdapter.FooterViewHolder, VideoRecordRecyclerViewAdapter.ContentViewHolder> {

    private LinearLayout.LayoutParams lp_iv_title;
    /**
     * The same activity that is passed to the base class, cast to BaseActivity for isNewsHaveRead,
     * getWindowManager and the startActivity overload with an extra; the cast throws
     * ClassCastException if any other EventActivity is given.
     */
    private BaseActivity activity;

    public VideoRecordRecyclerViewAdapter(EventActivity activity) {
        super(activity);
        this.activity = (BaseActivity) activity;
    }

    @Override
    protected VideoRecordRecyclerViewAdapter.HeaderViewHolder getHeaderViewHolder(View viewItem) {
        return viewItem == null?null:new VideoRecordRecyclerViewAdapter.HeaderViewHolder(viewItem);
    }

    @Override
    protected VideoRecordRecyclerViewAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new VideoRecordRecyclerViewAdapter.ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_fragment_video_record, parent, false));
    }

    @Override
    protected VideoRecordRecyclerViewAdapter.FooterViewHolder getFooterViewHolder(View viewItem) {
        return viewItem == null?null:new VideoRecordRecyclerViewAdapter.FooterViewHolder(viewItem);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder bottomViewHolder, int position) {
        // Makes the footer take the full row width of the staggered grid instead of one column.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) bottomViewHolder.itemView.getLayoutParams();
        if (lp != null) {
            lp.setFullSpan(true);
        }
    }

    @Override
    protected void onBindContentViewHolder(final VideoRecordRecyclerViewAdapter.ContentViewHolder holder, final TTNews ttNews, final int position) {
        // Both states are set explicitly, since holders are reused between read and unread items.
        boolean have_read = activity.isNewsHaveRead(ttNews.id);
        if (have_read) {
            //已读的新闻标题减淡提示用户
            holder.tv_title.setSelected(true);
        } else {
            holder.tv_title.setSelected(false);
        }
        holder.tv_title.setText(ttNews.title);
        holder.tv_play_count.setText(String.valueOf(ttNews.play_count));
        holder.tv_author_name.setText(ttNews.nickname);
        GlideUtils.loadCircleImageView(activity, ttNews.icon, holder.iv_icon);

        /**
         * 按半屏宽度和图片宽高比计算显示尺寸
         */
        Display m = activity.getWindowManager().getDefaultDisplay();
        // Width is half the display width, and the height keeps the item's aspect ratio. On a
        // 1080-pixel display with a 1280×720 video, the width is 540 and the height is
        // 540*720/1280 = 303 in integer math. Multiplying before dividing keeps precision, and a
        // width of 0 skips the division and leaves a square.
        int ivWidth = (m.getWidth() / 2);
        int ivHeight = ivWidth;
        if (ttNews.width > 0) {
            ivHeight = (ivWidth * ttNews.height / ttNews.width);
        }
        lp_iv_title = new LinearLayout.LayoutParams(ivWidth, ivHeight);
        holder.iv_title.setLayoutParams(lp_iv_title);

        // With the Wi-Fi preference set, the thumbnail loads only while on Wi-Fi and the
        // placeholder shows otherwise; with the preference off, the thumbnail always loads.
        if (SPUtils.getInstance().getWiFi()) {
            // 只有wifi才能显示图片
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(activity, ttNews.thumbnail, holder.iv_title);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadImageView(activity, ttNews.thumbnail, holder.iv_title);
        }
        holder.ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped TTNews is passed to the detail screen under the key "TTNews".
                activity.startActivity(RecordVideoDetailActivity.class,"TTNews",ttNews);
            }
        });
    }

    /**
     * 关联到RecyclerView
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager gets a span lookup: view types 0 and 2 take one span, and every
        // other type takes the whole row.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 0 || getItemViewType(position) == 2) ? 1 : gridManager.getSpanCount();
                }
            });
        }
    }

    /**
     * 关联到Window.这个方法会在每一个ViewHolder被显示的时候执行
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // The item at layout position 0 is made full-span each time it is attached, so under a
        // staggered grid the first row is not squeezed into one column.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && holder.getLayoutPosition() == 0) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View viewItem) {
            super(viewItem);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View viewItem) {
            super(viewItem);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        LinearLayout ll_content;
        TextView tv_title, tv_play_count, tv_author_name;
        ImageView iv_title, iv_icon;

        public ContentViewHolder(View viewItem) {
            super(viewItem);
        }
    }
}
