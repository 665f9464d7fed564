/*
 * Lists highlight clips in a RecyclerView with an optional footer after the last clip; each row
 * shows a cover image, a title and a formatted time. The data list is created with the adapter and
 * changed only in place. resetDataList, appendDataList and clearDataList each end by redrawing
 * every row. A tap on a row reaches the OnItemClickListener, if one is set, with the clip and its
 * position.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchHighlightsChannelActivity;
import com.velvoto.titan.bean.Highlights;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Created once and never reassigned, so the reset, append and clear methods all edit the same
     * list.
     */
    private List<Highlights> dataList = new ArrayList<>();
    /**
     * Public, so it can be set directly or through setOnItemClickListener; may stay null.
     */
    public OnItemClickListener mOnItemClickListener;
    private Activity activity;

    public final static int ITEM_TYPE_CONTENT = 1;

    private View footerView;
    /**
     * 0 until a footer view is added, then 1; included in getItemCount.
     */
    private int mBottomCount;
    public static final int ITEM_TYPE_BOTTOM = 2;

    public MatchHighlightsRecyclerAdapter(MatchHighlightsChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * Null input leaves the list empty.
     */
    public void resetDataList(List dataList) {
        this.dataList.clear();
        if (dataList != null)
            this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Null is ignored; otherwise new items follow the old ones, so 10 rows plus 5 give 15.
     */
    public void appendDataList(List dataList) {
        if (dataList == null) return;
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }
    public void clearDataList() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    public List<Highlights> getDataList() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CONTENT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_match_highlights, parent, false);
            return new ViewHolder(itemView);
        } else {
            // Every type other than content gets the footer view, which is only requested after a
            // footer has been added.
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final Highlights highlights = dataList.get(position);
            GlideUtils.loadImageView(activity, highlights.image, ((ViewHolder) holder).iv_title);
            ((ViewHolder) holder).tv_title.setText(highlights.title);
            ((ViewHolder) holder).tv_time.setText(DateFormedUtils.getTime_MM_dd_HH_MM(highlights.time));
            ((ViewHolder) holder).layout_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if ( mOnItemClickListener != null)
                        mOnItemClickListener.onClick(highlights, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // For example, 20 clips plus a footer give 21 items, with the footer at position 20.
        return getContentItemCount() + mBottomCount;
    }

    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // Any position at or past the clip count is the footer.
        if (mBottomCount != 0 && position >= contentItemCount) {
            //底部View
            return ITEM_TYPE_BOTTOM;
        } else {//内容View
            return ITEM_TYPE_CONTENT;
        }
    }

    /**
     * Null is ignored; a second call replaces the view while the count stays 1.
     */
    public void addFooterView(View footerView) {
        if (footerView != null) {
            this.footerView = footerView;
            mBottomCount = 1;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout_bg;
        TextView tv_title;
        TextView tv_time;
        ImageView iv_title;

        public ViewHolder(View view) {
            super(view);
            layout_bg = view.findViewById(R.id.layout_bg);
            tv_title = view.findViewById(R.id.tv_title);
            tv_time = view.findViewById(R.id.tv_time);
            iv_title = view.findViewById(R.id.iv_title);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(Highlights highlights, int position);

    }

}
