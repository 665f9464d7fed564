/*
 * Fills a grid of square cells, each showing an item's icon and name. The constructor derives one
 * cell size from the screen width, and every view holder applies it to its row view.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;

public class PlusAdapter extends CustomAdapter<TTNews, PlusAdapter.ViewHolder> {

    private int width_and_height;
    private AbsListView.LayoutParams lp;

    public PlusAdapter(EventActivity activity) {
        super(activity);

        // Three columns share the width left after dip2px(40). For example, 1080 px with
        // dip2px(40) returning 120 gives (1080 - 120) / 3 = 320 px squares.
        width_and_height = (activity.getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtils.dip2px(40)) / 3;
        lp = new AbsListView.LayoutParams(width_and_height, width_and_height);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_plus, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews ttNews, int position) {
        GlideUtils.loadImageView(activity, ttNews.icon, holder.iv);
        holder.tv.setText(ttNews.name);
    }

    public class ViewHolder extends CustomViewHolder {

        public ImageView iv;
        public TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Resource id 0 clears any background the inflated layout set.
            itemView.setBackgroundResource(0);
            itemView.setLayoutParams(lp);
        }
    }

}
