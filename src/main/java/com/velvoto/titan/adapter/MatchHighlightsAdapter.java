/*
 * Shows highlights in a RecyclerView that can have one optional header and one optional footer
 * around the data rows. Each data row is a channel row or a content row, chosen by its isChannel
 * flag. Adapter positions are shifted by mHeaderCount when reading dataList, so with a header,
 * position 1 maps to dataList index 0. Taps go to the registered OnItemClickLitener with the data
 * index, not the adapter position.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.MatchHighlights;
import com.velvoto.titan.fragment.NewMatchHighlightsFragment;
import com.velvoto.titan.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchHighlightsAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; they must
     * stay distinct from one another.
     */
    public static int ITEM_TYPE_CONTENT = 2;
    public static int ITEM_TYPE_CHANNEL = 1;
    public static int ITEM_TYPE_HEADER = 4;
    public static int ITEM_TYPE_FOOTER = 3;

    private ArrayList<MatchHighlights> dataList;

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Passed to GlideUtils as the image-loading owner.
     */
    private Fragment fragment;

    private View footerView;
    /**
     * 0 until a footer view is added, then 1; included in getItemCount.
     */
    private int mBottomCount;

    private View headerView;
    /**
     * 0 until a header view is added, then 1; also the offset subtracted from positions to get
     * data indices.
     */
    private int mHeaderCount;

    public MatchHighlightsAdapter(NewMatchHighlightsFragment context) {
        fragment = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_CHANNEL) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_fragment_match_highlights_more, parent, false);
            return new ChannelViewHolder(itemView);
        } else if (viewType == ITEM_TYPE_HEADER) {
            // Header and footer wrap the single view given to addHeaderView or addFooterView
            // instead of inflating one.
            return new HeaderViewHolder(headerView);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.list_item_fragment_match_highlights, parent, false);
            return new ContentViewHolder(itemView);
        }
    }

    /**
     * Replaces the contents in place, creating the list on first use, then redraws every row. The
     * argument must be non-null because addAll is called on it.
     */
    public final void resetDataList(List dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.dataList.clear();
        if (this.dataList != null)
            this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy; null until resetDataList first runs.
     */
    public List<MatchHighlights> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders match neither branch, so they are never bound.
        if (holder instanceof ChannelViewHolder)
            fillChannel(((ChannelViewHolder) holder), position);
        else if (holder instanceof ContentViewHolder)
            fillContent(((ContentViewHolder) holder), position);
    }

    private void fillContent(final ContentViewHolder holder, final int position) {
        final MatchHighlights matchHighlights = dataList.get(position - mHeaderCount);
        holder.tv_title.setText(matchHighlights.title);
        GlideUtils.loadImageView(fragment, matchHighlights.image,
                holder.iv_cover);
        holder.rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnItemClickLitener must be called before rows are tapped, because the
                // listener is invoked directly; the index is fixed at bind time.
                mOnItemClickLitener.onContentItemClick(holder.itemView, position - mHeaderCount);
            }
        });
    }

    private void fillChannel(final ChannelViewHolder holder, final int position) {
        MatchHighlights matchHighlights = dataList.get(position - mHeaderCount);
        holder.tv_channel.setText(matchHighlights.channel_name);
        holder.ll_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onChannelItemClick(holder.itemView, position - mHeaderCount);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with a header and a footer give 7 rows: header at 0, data at 1 to
        // 5, footer at 6.
        return getContentItemCount() + mHeaderCount + mBottomCount;
    }

    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int contentItemCount = getContentItemCount();
        // Header range is checked first, then footer range; in the example above, position 3 reads
        // dataList index 2.
        if (mHeaderCount != 0 && position < mHeaderCount) {
            //头部View
            return ITEM_TYPE_HEADER;
        } else if (mBottomCount != 0 && position >= (mHeaderCount + contentItemCount)) {
            //底部View
            return ITEM_TYPE_FOOTER;
        } else {//内容View
            // Reached only with a non-null dataList, since a null list makes the count header plus
            // footer, and every such position falls in the first two branches.
            if (dataList.get(position - mHeaderCount).isChannel)
                return ITEM_TYPE_CHANNEL;
            else
                return ITEM_TYPE_CONTENT;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_layout;
        TextView tv_channel;

        public ChannelViewHolder(View view) {
            super(view);
            ll_layout = view.findViewById(R.id.ll_layout);
            tv_channel = view.findViewById(R.id.tv_channel);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_layout;
        ImageView iv_cover;
        TextView tv_title;

        public ContentViewHolder(View view) {
            super(view);
            rl_layout = view.findViewById(R.id.rl_layout);
            iv_cover = view.findViewById(R.id.iv_cover);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Null is ignored; a second call replaces the view while the count stays 1.
     */
    public void addHeaderView(View headerView) {
        if (headerView != null) {
            this.headerView = headerView;
            mHeaderCount = 1;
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

    /**
     * Both callbacks receive data indices with the header offset already removed.
     */
    public interface OnItemClickLitener {
        void onChannelItemClick(View view, int position);

        void onContentItemClick(View view, int position);
    }

}
