/*
 * Binds membership purchase records: the plan name, the price after a yuan sign, the order number
 * after a "订单号：" label, and a time to the minute. The base CustomAdapter inflates rows through
 * onCreateViewHolder and binds each record in onBindViewHolder.
 */
package com.velvoto.titan.adapter.member;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.member.MemberRecordDetail;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;

/**
 * Membership purchases: the plan bought, what it cost, the order number and the order time.
 */
public class MemberRecordAdapter extends CustomAdapter<MemberRecordDetail, MemberRecordAdapter.ViewHolder> {

    public MemberRecordAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_member_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, MemberRecordDetail record, int position) {
        holder.tv_member_record_name.setText(record.getName());
        // The amount is concatenated as it comes, so any decimals shown depend on what getAmount
        // returns.
        holder.tv_member_record_amount.setText("¥" + record.getAmount());
        holder.tv_member_record_order.setText("订单号：" + record.getOrderNo());
        // A positive order date is used; 0 or less counts as missing, and the creation date is
        // shown instead.
        long time = record.getOrderDate() > 0 ? record.getOrderDate() : record.getCreateDate();
        holder.tv_member_record_time.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(time));
    }

    public class ViewHolder extends CustomViewHolder {
        TextView tv_member_record_name;
        TextView tv_member_record_amount;
        TextView tv_member_record_order;
        TextView tv_member_record_time;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
