/*
 * Binds each wallet record into a row: GlideUtils loads the icon as a circle, the remark and the
 * time to the minute are shown, and the amount is formatted and coloured by its sign.
 */
package com.velvoto.titan.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;

import java.text.DecimalFormat;

/**
 * Gold coin records: icon, what the record was for, its time, and the amount signed, income in
 * red and spending in dark grey.
 */
public class MyCurrencyListAdapter extends CustomAdapter<WalletRecords.WalletRecord, MyCurrencyListAdapter.ViewHolder> {

    /**
     * Shows at most two decimals and none when the value is whole: 12.5 shows "12.5", 3.0 shows
     * "3", and 2.456 rounds to "2.46".
     */
    private static final DecimalFormat AMOUNT = new DecimalFormat("0.##");

    public MyCurrencyListAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_wallet_record, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, WalletRecords.WalletRecord record, int position) {
        GlideUtils.loadCircleImageView(activity, record.icon, holder.iv_record_icon);
        holder.tv_record_remark.setText(record.remark);
        holder.tv_record_time.setText(DateFormedUtils.getTime_YYYY_MM_DD_HH_MM(record.createTime));
        // Only amounts above zero count as income, so zero is shown as "0" in the spending colour.
        boolean income = record.amount > 0;
        // Only income gets a "+" added; a negative amount carries the minus sign the formatter
        // writes, so -5 shows "-5".
        holder.tv_record_amount.setText((income ? "+" : "") + AMOUNT.format(record.amount));
        // Both branches set a colour, so a recycled row never keeps the colour of the other sign.
        holder.tv_record_amount.setTextColor(income ? Color.parseColor("#E83A3A") : Color.parseColor("#444444"));
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_record_icon;
        TextView tv_record_remark;
        TextView tv_record_time;
        TextView tv_record_amount;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
