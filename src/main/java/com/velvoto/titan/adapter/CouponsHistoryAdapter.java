/*
 * Shows a history of redeemed coupons from the list handed to the constructor, which the adapter
 * changes in place. resetList clears the list and then appends, and appendList adds any non-empty
 * input and refreshes every time. Each row shows the amount with its type name, the coupon name,
 * the code and a redemption time whose formatted part is coloured.
 */
package com.velvoto.titan.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.Coupons;
import com.velvoto.titan.utils.DateFormedUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponsHistoryAdapter  extends RecyclerView.Adapter<CouponsHistoryAdapter.CouponsHistoryViewHolder>{

    /**
     * The caller's list is stored by reference, so clearing or appending here changes the caller's
     * list too. It must be non-null and mutable.
     */
    private ArrayList<Coupons> mCouponsList;

    public CouponsHistoryAdapter(ArrayList<Coupons> coupons){
        this.mCouponsList = coupons;
    }
    @Override
    public CouponsHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupons, parent, false);
        return new CouponsHistoryViewHolder(inflate);
    }

    /**
     * With null or empty input, the list ends up empty and the view still refreshes.
     */
    public void resetList(List<Coupons> hostList){
        this.mCouponsList.clear();
        appendList(hostList);
    }

    public void appendList(List<Coupons> hostList){
        if(hostList != null && hostList.size() > 0){
            this.mCouponsList.addAll(hostList);
        }
        // Runs even when nothing was added, so a reset to empty still redraws.
        notifyDataSetChanged();
    }
    @Override
    public void onBindViewHolder(CouponsHistoryViewHolder holder, int position) {
        Coupons coupons = mCouponsList.get(position);
        /** 设置数量 */
        holder.tv_coupons_num.setText(coupons.amount + coupons.typeName);
        /** 设置类型名称 */
        holder.tv_coupons_type.setText(coupons.name);
        /** 设置券码 */
        holder.tv_coupons_id.setText("券码：" + coupons.code);
        // This string is used only for its length, which sets the span end.
        String time = "兑换时间："+ DateFormedUtils.getNeedModelTimeOuter(coupons.createDate);
        /** 设置兑换时间 */
        SpannableString spannableString = new SpannableString("兑换时间："+DateFormedUtils.getNeedModelTimeOuter(coupons.createDate));
        // A fully opaque ARGB colour for the time part.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff2aa1f2);
        // Index 5 is the length of the five-character prefix "兑换时间：", so only the formatted time
        // is coloured. For example, a 10-character time makes a 15-character text, spanned from 5
        // to 15.
        spannableString.setSpan(colorSpan, 5, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_exchange_time.setText(spannableString);
    }

    @Override
    public int getItemCount() {

        return mCouponsList.size();
    }
    class CouponsHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView tv_coupons_num;
        TextView tv_coupons_type;
        TextView tv_coupons_id;
        TextView tv_exchange_time;

        CouponsHistoryViewHolder(View view){
            super(view);
            // The four views are looked up once per holder, not on every bind.
            tv_coupons_num = (TextView) view.findViewById(R.id.tv_coupons_num);
            tv_coupons_type = (TextView) view.findViewById(R.id.tv_coupons_type);
            tv_coupons_id = (TextView) view.findViewById(R.id.tv_coupons_id);
            tv_exchange_time = (TextView) view.findViewById(R.id.tv_exchange_time);
        }

    }
}
