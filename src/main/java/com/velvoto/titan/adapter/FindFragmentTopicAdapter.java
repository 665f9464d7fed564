/*
 * Shows a topic list made of one fixed header row followed by one row per TTNews item, so adapter
 * positions run one ahead of data indexes. setDatas swaps in a new list and refreshes the whole
 * view. Binding loads the title and a rounded cover for body rows. Taps on both header and body
 * covers go to the optional OnItemClickListener with the raw adapter position.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragmentTopicAdapter
        extends RecyclerView.Adapter {

    private List<TTNews> datas;
    private Activity mActivity;
    private static final int HEAD = 1;
    private static final int BODY = 2;

    public FindFragmentTopicAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Keeps the given list itself, not a copy; a different list held before is cleared before
     * being replaced. A null argument leaves the adapter empty, since getItemCount counts null as
     * zero rows.
     */
    public void setDatas(List<TTNews> datas) {
        if (this.datas == null) {
            this.datas = new ArrayList<>();
        } else if (this.datas != datas) {
            this.datas.clear();
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // HEAD is only produced for position 0 by getItemViewType, so exactly one header holder
        // type exists per list.
        if (i == HEAD) {
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_topic_head, viewGroup, false);
            return new HeadViewHolder(mView);
        } else {
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_find_topic_body, viewGroup, false);
            return new ViewHolder(mView);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        int type = getItemViewType(i);
        if (type == HEAD) {
            ((HeadViewHolder) viewHolder).iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The header reports position 0. Body rows report their adapter position,
                        // which is the data index plus 1; for example, tapping the first news item
                        // reports 1.
                        mOnItemClickListener.onItemClick(i);
                    }
                }
            });
        } else if (type == BODY) {
            // Body rows are shifted by the header; adapter position 3 shows the item at data index
            // 2.
            TTNews mTTNews = datas.get(i - 1);
            ViewHolder mHeadViewHolder = (ViewHolder) viewHolder;
            mHeadViewHolder.tv_title.setText(mTTNews.adv);
            mHeadViewHolder.iv_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(i);
                    }
                }
            });
            GlideUtils.loadRoundedCornersImageView(mActivity, mTTNews.imgurl, mHeadViewHolder.iv_cover,R.mipmap.loding_img_2_1,10);
        }
    }

    @Override
    public int getItemCount() {
        // No list or an empty list gives zero rows, so the header is hidden too; four items give
        // five rows.
        return datas != null && datas.size() > 0 ? (datas.size() + 1) : 0;
    }

    /**
     * Takes a data index, not an adapter position, so a click position must have 1 subtracted
     * first. Returns a blank TTNews when no list is set, and throws for an index out of range.
     */
    public TTNews getItem(int i) {
        TTNews news;
        if (datas != null) {
            news = datas.get(i);
        } else {
            news = new TTNews();
        }
        return news;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? HEAD : BODY;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_cover;
        public TextView tv_title;

        public ViewHolder(View parent) {
            super(parent);
            this.iv_cover = (ImageView) parent.findViewById(R.id.iv_cover);
            this.tv_title = (TextView) parent.findViewById(R.id.tv_title);
        }
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_cover;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
        }
    }

    /**
     * Optional; while it is null, cover taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
