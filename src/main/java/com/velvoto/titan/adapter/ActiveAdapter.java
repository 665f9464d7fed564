/*
 * Binds news items to rows that show only a title and a full-width picture. It reuses a headlines
 * item layout and hides that layout's author, time, label, comment and video parts. The picture
 * size is worked out once in the constructor and shared by all rows.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.GlideUtils;

public class ActiveAdapter extends CustomAdapter<TTNews, ActiveAdapter.ViewHolder> {
	private int viewWidth;
    private int viewHeight;
    private LinearLayout.LayoutParams lp;

    public ActiveAdapter(EventActivity activity) {
        super(activity);
        viewWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        // The height is half the screen width, giving a 2:1 picture; a 1080 px wide screen gives
        // 1080 x 540.
        viewHeight = viewWidth / 2;
        // This one LayoutParams instance is set on the image of every row.
        lp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        lp.setMargins(0, 0, 0, 0);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_fragment_headlines_old, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews item, int position) {
        // The title comes from item.name, and the picture from item.imgurl, loaded with the
        // activity as context.
        holder.tv_title.setText(item.name);
        GlideUtils.loadImageView(activity, item.imgurl, holder.iv_title);
    }
    
    public class ViewHolder extends CustomViewHolder {
    	View layout_author_icon;
        View layout_time_and_author;
        View iv_label;
        View layout_comment_num;
        ImageView iv_title;
        View iv_video;
        TextView tv_title;
        public ViewHolder(View mItemView) {
            super(mItemView);
            // The parts are hidden once per holder rather than on each bind, since every row hides
            // the same parts.
            iv_video.setVisibility(View.GONE);
            layout_author_icon.setVisibility(View.GONE);
            layout_time_and_author.setVisibility(View.GONE);
            iv_label.setVisibility(View.GONE);
            layout_comment_num.setVisibility(View.GONE);
            iv_title.setLayoutParams(lp);
        }
    }
}
