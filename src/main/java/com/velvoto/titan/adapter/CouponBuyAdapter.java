/*
 * Binds purchasable coupon entries into recycler rows. Price, name and minimum spend are filled as
 * in the plain coupon list, but validity is shown as a number of days after purchase, remaining
 * stock is shown, and hasMore switches the action button between a sold-out state and a gold-price
 * state. Tapping a row first writes a click record through LogModel with the coupon's id, name,
 * price and gold, then opens CouponBuyDetailActivity with the id under "coupon_id".
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponBuyDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;

public class CouponBuyAdapter extends CustomRecyclerAdapter<CouponBuy.ContentBean.ListBean, CouponBuyAdapter.HeaderViewHolder, CouponBuyAdapter.FooterViewHolder,CouponBuyAdapter.ContentViewHolder> {
    private BaseActivity mainActivity;

    /**
     * The context must also be a BaseActivity, because the constructor casts it.
     */
    public CouponBuyAdapter(EventActivity context){
        super(context);
        mainActivity = (BaseActivity) context;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Uses its own row layout, list_item_coupon_buy, which carries the stock and button views.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon_buy, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, CouponBuy.ContentBean.ListBean data, int position) {
        final CouponBuy.ContentBean.ListBean listBean = data;
        holder.tv_coupon_value.setText(listBean.price+"");
        holder.tv_coupon_name.setText(listBean.name);
        holder.tv_coupon_desc.setText("消费满"+listBean.min+"可用");
        // For example, an expire of 30 gives "购买后30天内使用有效".
        holder.tv_coupon_deadtime.setText("购买后"+listBean.expire+"天内使用有效");

        // left is shown exactly as received, with only the prefix added.
        holder.coupon_left_percent.setText("剩余"+listBean.left);
        // Drops the last character of left and parses the rest, so "45%" gives 45. left must be
        // non-null and non-empty, and its remaining characters must be an integer, or this throws
        // before the row is finished.
        int left_num = Integer.parseInt(listBean.left.substring(0,listBean.left.length()-1));
        // A hasMore of 0 selects the sold-out state, and any other value shows the gold price.
        // Both branches set the text, the background and the stock colour, so a recycled holder
        // never keeps its previous coupon's look.
        if(listBean.hasMore==0){
            holder.coupon_value_btn.setText("已售罄");
            holder.coupon_value_btn.setBackgroundResource(R.drawable.drawable_buy_coupon_btn_sale_out_bg);
            holder.coupon_left_percent.setTextColor(Color.parseColor("#999999"));

        }else {
            // For example, a gold of 200 gives "200金币".
            holder.coupon_value_btn.setText(listBean.gold+"金币");
            holder.coupon_value_btn.setBackgroundResource(R.drawable.drawable_coupon_check_btn_bg);
            holder.coupon_left_percent.setTextColor(Color.parseColor("#FF4343"));

        }
        // 每个item跳转详细页面
        holder.coupon_buy_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看优惠券详情

                LogModel.getInstance().putLogToDb(mainActivity, LogIdEnum.BUYCOUPONLIST_BUYCOUPONCONTENT, LogValueFactory.createBuycouponlistBuycouponcontentValue(listBean.id+"",listBean.name,listBean.price+"",listBean.gold+""));

                Intent intent = new Intent(mainActivity, CouponBuyDetailActivity.class);
                // Sent as a String extra, the same as in the other coupon lists.
                intent.putExtra("coupon_id",listBean.id + "");
                mainActivity.startActivity(intent);
            }
        });





    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View footerView) {
            super(footerView);
        }
    }

    /**
     * The holder adds coupon_left_percent and coupon_value_btn for the stock text and the buy
     * button, which the bind step restyles on every call.
     */
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        RelativeLayout coupon_header;
        RelativeLayout coupon_buy_item_layout;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;
        TextView coupon_left_percent;
        TextView coupon_value_btn;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
