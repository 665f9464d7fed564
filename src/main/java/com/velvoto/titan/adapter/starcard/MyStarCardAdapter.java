/*
 * Binds each star card set to a list row that shows its collected-over-total count and a rounded
 * cover image, and opens that set's detail screen on tap. Rows are inflated from item_star_card
 * and filled through the CustomAdapter callbacks, which use the supplied activity for image
 * loading and navigation.
 */
package com.velvoto.titan.adapter.starcard;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.starcard.StarCardDetailActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.starcard.StarCardListBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

public class MyStarCardAdapter extends CustomAdapter<StarCardListBean, MyStarCardAdapter.ViewHolder> {

    public MyStarCardAdapter(EventActivity activity) {
        super(activity);
    }


    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int i) {
        // The row is inflated with attachToRoot false, so the list attaches it rather than the
        // parent group.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_star_card, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder viewHolder, final StarCardListBean ttNews, int i) {

        // The label shows how many cards are collected out of the total. For example, getHave 3
        // and getTotal 10 give "(3/10)".
        viewHolder.tv_start_num.setText("已收集 ("+ttNews.getHave()+"/"+ttNews.getTotal()+")");
        GlideUtils.loadRoundedCornersImageView(activity,ttNews.getCover_image(),viewHolder.iv_start_icon, DensityUtils.dip2px(4));
        viewHolder.rl_content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the set name and suit_id as extras. ttNews is final,
                // so each listener captures the bean of the row it was bound with.
                Intent intent = new Intent(activity, StarCardDetailActivity.class);
                intent.putExtra("name",ttNews.getName());
                intent.putExtra("suit_id",ttNews.getSuit_id());
                activity.startActivity(intent);
            }
        });
    }


    public class ViewHolder extends CustomViewHolder {
        ImageView iv_start_icon;
        RelativeLayout rl_content_layout;
        TextView tv_start_num;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
