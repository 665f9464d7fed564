/*
 * Binds news items to rows that show a centred picture and a title, with the picture sized to the
 * screen width less a margin. Image loading follows a stored setting: when it is on, pictures load
 * only on Wi-Fi, and on other networks a default image is shown instead.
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
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

public class AreaAdapter extends CustomAdapter<TTNews, AreaAdapter.ViewHolder> {
	private RelativeLayout.LayoutParams lp;

    public AreaAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
        // The width is the screen width minus 20 dp and the height is half of that. At 1080 px and
        // a density of 3, this gives 1020 x 510.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(20.0F);
        lp = new RelativeLayout.LayoutParams( width, width /2);
        // Centring splits the 20 dp shortfall evenly between the two sides.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_area, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews item, int position) {
        String url = item.imgurl;
        // When the setting is on, the network is checked on every bind, so rows bound after a
        // switch to mobile data get the default picture.
        if (SPUtils.getInstance().getWiFi()) {
            boolean isWifi = NetworkUtils.getInstance().isWifi(activity);
            if (isWifi) {
                GlideUtils.loadImageView(fragment, url, holder.iv_title);
            } else {
            	holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            // The loader is given the fragment passed to the constructor rather than the activity.
            GlideUtils.loadImageView(fragment, url, holder.iv_title);
        }
        // The title here comes from item.title, not from item.name as in the other adapter.
        holder.tv_title.setText(item.title);
    }

    public class ViewHolder extends CustomViewHolder {
    	ImageView iv_title;
    	TextView tv_title;
        public ViewHolder(View mItemView) {
            super(mItemView);
            // Every holder gets the same shared LayoutParams instance built in the constructor.
            iv_title.setLayoutParams(lp);
        }
    }
}
