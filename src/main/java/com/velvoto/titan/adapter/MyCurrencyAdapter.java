/*
 * Shows active items as image tiles in a RecyclerView built on CustomRecyclerAdapter, which takes
 * the holder types for header, footer and content. Header and footer holders exist only when a
 * view is supplied, and their bind methods set nothing. Each content tile loads its image and, on
 * tap, opens ActiveDetailActivity with the item's id.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ActiveDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.velvoto.titan.utils.GlideUtils;

public class MyCurrencyAdapter extends CustomRecyclerAdapter<ActiveListDetailData, MyCurrencyAdapter.HeaderViewHolder,
        MyCurrencyAdapter.FooterViewHolder, MyCurrencyAdapter.ContentViewHolder> {
    /**
     * Created once from the activity and reused for every content row.
     */
    private LayoutInflater inflate;

    public MyCurrencyAdapter(EventActivity activity) {
        super(activity);
        inflate = LayoutInflater.from(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View itemView) {
        // A null header view yields no holder.
        return itemView == null ? null : new HeaderViewHolder(itemView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(inflate.inflate(R.layout.item_my_currency, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final ActiveListDetailData data, int position) {
        // The activity is the Glide context for tile images.
        GlideUtils.loadImageView(activity, data.getImg(), holder.iv_gold_active);
        holder.iv_gold_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActiveDetailActivity.class);
                // data is final, so each listener opens the item it was bound with.
                intent.putExtra("activeId", data.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        /**
         * Not assigned in this class, yet the bind method reads it, so it depends on the base
         * holder filling it.
         */
        ImageView iv_gold_active;


        public ContentViewHolder(View convertView) {
            super(convertView);
        }
    }

    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
