/*
 * Binds the user's own coupons into recycler rows. Each adapter instance is fixed to one status at
 * construction. Text fields are filled as in the general coupon list, then the status picks the
 * card look: 0 shows the active header and footer art with the check button, 1 shows a used stamp,
 * and any other value shows an expired stamp. Tapping a row opens CouponDetailActivity with the
 * coupon id under "coupon_id".
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.Coupon;

public class CouponMyPagerAdapter extends CustomRecyclerAdapter<Coupon.ContentBean.ListBean, CouponMyPagerAdapter.HeaderViewHolder, CouponMyPagerAdapter.FooterViewHolder,CouponMyPagerAdapter.ContentViewHolder> {

    /**
     * The status is fixed for the adapter's lifetime and applies to every row: 0 is unused and
     * unexpired, 1 is used, and anything else is treated as expired.
     */
    private int status;
    private BaseActivity mainActivity;

    public CouponMyPagerAdapter(EventActivity context, int status){
        super(context);
        // The cast requires the context to be a BaseActivity.
        mainActivity = (BaseActivity) context;
        this.status = status;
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
        // Reuses the same row layout as the plain coupon list, but the holder also needs the
        // footer, check button and status image views.
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_coupon, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, Coupon.ContentBean.ListBean data, int position) {
        final Coupon.ContentBean.ListBean listBean = data;
        holder.tv_coupon_value.setText(listBean.price+"");
        holder.tv_coupon_name.setText(listBean.name);
        holder.tv_coupon_desc.setText("消费满"+listBean.min+"可用");
        holder.tv_coupon_deadtime.setText("有效期至："+listBean.endTime);

        // Every branch sets the visibility of both the check button and the status image, so a
        // recycled row shows only the state of its current data.
        if(status == 0){
            // 未使用 且未过期
            holder.coupon_header.setBackgroundResource(R.mipmap.card_01);
            // Only this branch sets the coupon_footer background. The other branches leave it as
            // it was.
            holder.coupon_footer.setBackgroundResource(R.mipmap.card_03);
            holder.coupon_footer_check_btn.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setVisibility(View.GONE);
        }else if(status == 1){
            // 已使用
            holder.coupon_header.setBackgroundResource(R.mipmap.card_04);
            holder.coupon_footer_check_btn.setVisibility(View.GONE);
            holder.coupon_status_img.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setBackgroundResource(R.mipmap.icon_coupon_used);
        }else{
            // 已过期
            holder.coupon_header.setBackgroundResource(R.mipmap.card_04);
            holder.coupon_footer_check_btn.setVisibility(View.GONE);
            holder.coupon_status_img.setVisibility(View.VISIBLE);
            holder.coupon_status_img.setBackgroundResource(R.mipmap.icon_coupon_expired);
        }

        // 每个item跳转详细页面
        holder.coupon_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看优惠券详情
                Intent intent = new Intent(mainActivity, CouponDetailActivity.class);
                // The id is passed as a String under "coupon_id", matching the other list that
                // opens CouponDetailActivity.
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

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        RelativeLayout coupon_header;
        RelativeLayout coupon_footer;
        RelativeLayout coupon_item_layout;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;
        TextView coupon_footer_check_btn;
        ImageView coupon_status_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
