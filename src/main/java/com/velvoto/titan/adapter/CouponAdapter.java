/*
 * Binds coupon entries into rows of a recycler list whose header, footer and content holders are
 * built through the CustomRecyclerAdapter hooks, and header and footer binding does nothing. Each
 * content row shows the price, name, minimum-spend text and end time. Tapping a row opens
 * CouponDetailActivity with the coupon id passed as a String extra under "coupon_id".
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.coupon.CouponDetailActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.Coupon;

public class CouponAdapter extends CustomRecyclerAdapter<Coupon.ContentBean.ListBean, CouponAdapter.HeaderViewHolder, CouponAdapter.FooterViewHolder,CouponAdapter.ContentViewHolder> {

    /**
     * Host activity, set once in the constructor. It is the Intent context and starts the detail
     * screen.
     */
    private BaseActivity mainActivity;

    public CouponAdapter(EventActivity context){
        super(context);
        // The cast requires the EventActivity passed in to also be a BaseActivity, otherwise
        // construction throws ClassCastException.
        mainActivity = (BaseActivity) context;
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
		// A null header view gives a null holder instead of wrapping null.
		return headerView == null ? null : new HeaderViewHolder(headerView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
		return footerView == null ? null : new FooterViewHolder(footerView);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, but the parent's layout
        // params still apply.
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
        // Appending "" converts the price to a String before it is shown.
        holder.tv_coupon_value.setText(listBean.price+"");
        holder.tv_coupon_name.setText(listBean.name);
        // For example, a min of 100 gives "消费满100可用".
        holder.tv_coupon_desc.setText("消费满"+listBean.min+"可用");
        holder.tv_coupon_deadtime.setText("有效期至："+listBean.endTime);

        // 每个item跳转详细页面
        holder.coupon_item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看优惠券详情
                Intent intent = new Intent(mainActivity, CouponDetailActivity.class);
                // The id is sent as a String, so the receiving activity must read it with
                // getStringExtra.
                intent.putExtra("coupon_id",listBean.id + "");
                mainActivity.startActivity(intent);
            }
        });

        int size = dataList.size();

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
        RelativeLayout coupon_item_layout;
        TextView tv_coupon_value;
        TextView tv_coupon_name;
        TextView tv_coupon_desc;
        TextView tv_coupon_deadtime;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
