/*
 * Lists data-traffic recharge orders, with an optional footer row that asks for the next page.
 * Callers replace all rows with resetDataList or add a page with appendDataList. addFooterView
 * turns the footer on by setting mBottomCount to 1, after which the last adapter position maps to
 * the footer. Binding the footer calls LoadMoreListener.loadMoreData, so more data is requested
 * whenever that row is bound.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TrafficHistory;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowRechargeHistoryAdapter extends RecyclerView.Adapter {

    private ArrayList<TrafficHistory> dataList;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOT = 2;
    /**
     * Count of footer rows, either 0 or 1; getItemCount adds it to the content count.
     */
    private int mBottomCount; //0、1
    /**
     * Must be set through addFooterView before a footer holder is created, because
     * onCreateViewHolder wraps this view directly.
     */
    private View footerView;

    public FlowRechargeHistoryAdapter() {
        super();
        if (dataList == null) {
            dataList = new ArrayList<TrafficHistory>();
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to resetList are not seen;
     * null clears all rows.
     */
    public final void resetDataList(List<TrafficHistory> resetList) {
        if (dataList == null) {
            dataList = new ArrayList<TrafficHistory>();
        } else {
            dataList.clear();
        }
        if (resetList != null) {
            dataList.addAll(resetList);
        }
        notifyDataSetChanged();
    }

    /**
     * A null page is ignored, and no refresh is triggered.
     */
    public final void appendDataList(List<TrafficHistory> appendList) {
        if (appendList == null) {
            return;
        }
        if (dataList == null) {
            dataList = new ArrayList<TrafficHistory>();
        }
        dataList.addAll(appendList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FOOT:
                // The footer row wraps the single stored view instead of inflating a layout.
                return new FooterViewHolder(footerView);
            case TYPE_CONTENT:
            default:
                // Inflated without a parent, so layout parameters on the item layout's root are
                // not applied from a parent.
                View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_flow_recharge_history, null);
                return new ContentViewHolder(mView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_CONTENT:
                fillContent((ContentViewHolder) viewHolder, position);
                break;
            case TYPE_FOOT:
                // Fires on every bind of the footer, not only the first, so scrolling back to the
                // footer requests data again.
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.loadMoreData();
                }
                break;
            default:
                break;
        }
    }

    private void fillContent(ContentViewHolder viewHolder, int position) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        TrafficHistory itemModel = dataList.get(position);
        // For example, package_size 100 and amount 30 produce "充值100M流量" and "-30T币".
        viewHolder.tv_flow_num.setText("充值" + itemModel.package_size + "M流量");
        viewHolder.tv_cost_gold.setText("-" + itemModel.amount + "T币");
        viewHolder.tv_order_time.setText(DateFormedUtils.getNeedModelTime(itemModel.begindate));
        viewHolder.tv_status.setText(itemModel.order_message);
        // order_message supplies the label text; status 0 colours it orange, 1 grey, and any other
        // value red.
        switch (itemModel.order_status) {
            case 0:
                viewHolder.tv_status.setTextColor(0xFFFDB254);
                break;
            case 1:
                viewHolder.tv_status.setTextColor(0xFF999999);
                break;
            default:
                viewHolder.tv_status.setTextColor(0xFFF23A28);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int dataItemCount = getContentItemCount();
        // With five orders and a footer there are six items: positions 0 to 4 are content and
        // position 5 is the footer. Without a footer every position is content.
        if (mBottomCount != 0 && (position >= dataItemCount)) {
            //底部view
            return TYPE_FOOT;
        } else {
            //内容
            return TYPE_CONTENT;
        }
    }

    /**
     * 内容布局的数量
     */
    public int getContentItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemCount() {
        return getContentItemCount() + mBottomCount;
    }

    public void addFooterView(View footView) {
        if (footView == null) {
            return;
        }
        footerView = footView;
        mBottomCount = 1;
    }

    public LoadMoreListener mLoadMoreListener;

    public void setLoadMoreListener(LoadMoreListener mLoadMoreListener) {
        this.mLoadMoreListener = mLoadMoreListener;
    }

    public interface LoadMoreListener {
        void loadMoreData();
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView tv_flow_num, tv_order_time, tv_cost_gold, tv_status;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tv_flow_num = itemView.findViewById(R.id.tv_flow_num);
            tv_order_time = itemView.findViewById(R.id.tv_order_time);
            tv_cost_gold = itemView.findViewById(R.id.tv_cost_gold);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
