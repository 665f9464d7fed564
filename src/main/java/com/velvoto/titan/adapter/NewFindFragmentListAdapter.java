/*
 * Binds TTNews items into card rows with a cover image, title and description, sizing each cover
 * from the screen width; tapping a row opens a video screen with the item's url.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtils;

public class NewFindFragmentListAdapter extends CustomAdapter<TTNews, NewFindFragmentListAdapter.ViewHolder> {

    public NewFindFragmentListAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_find_new, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, final TTNews ttNews, int position) {
        int width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dip2px(30);
        // The cover keeps a 345:146 ratio across the screen width minus 30dp; e.g. a 1000px width
        // gives (int)(1000 / 345f * 146) = 423px high.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (int) (width / 345f * 146));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Every row except the first gets a 10dp top margin, so there is no gap above the first
        // cover.
        if (position != 0) {
            layoutParams.setMargins(0, DensityUtils.dip2px(10), 0, 0);
        }
        // New LayoutParams are built on each bind, so a recycled view never keeps the previous
        // row's margin.
        holder.iv_cover.setLayoutParams(layoutParams);
        holder.tv_title.setText(ttNews.title);
        holder.tv_description.setText(ttNews.description);
        GlideUtils.loadRoundedCornersImageView(activity, ttNews.imgurl, holder.iv_cover, R.mipmap.loding_img_2_1, 10);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTVedioActivity.toTTVedioActivity(activity, null, ttNews.url);
            }
        });
    }

    public class ViewHolder extends CustomViewHolder {
        ImageView iv_cover;
        TextView tv_title;
        TextView tv_description;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
