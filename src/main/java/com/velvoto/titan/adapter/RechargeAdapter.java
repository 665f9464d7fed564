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
 * Recharge options: the gold coins an option gives and what it costs in yuan.
 */
public class RechargeAdapter extends CustomAdapter<TTNews, RechargeAdapter.ViewHolder> {

    public RechargeAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_gold_price, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews bean, int position) {
        // The title names the option; without one the coins it gives stand for it.
        holder.tv_price_title.setText(bean.title != null && bean.title.length() > 0 ? bean.title : bean.gold + "金币");
        holder.tv_price_amount.setText("¥" + bean.amount);
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_price_title;
        TextView tv_price_amount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
