/*
 * Lists T coin to gold exchange options in the shared price row, binding each option's gold and T
 * coin counts as labelled text.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;

/**
 * T coin to gold exchange options: the gold coins received and the T coins they cost.
 */
public class ExchangeAdapter extends CustomAdapter<TTNews, ExchangeAdapter.ViewHolder> {

    public ExchangeAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // Reuses the item_gold_price row of BuyTGoldAdapter, so both adapters fill tv_price_title
        // and tv_price_amount.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_gold_price, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews bean, int position) {
        // The counts are concatenated straight into the labels, so gold 100 for tgold 10 reads
        // "100金币" as the title and "10T币" as the amount.
        holder.tv_price_title.setText(bean.gold + "金币");
        holder.tv_price_amount.setText(bean.tgold + "T币");
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_price_title;
        TextView tv_price_amount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
