/*
 * Binds news rows for a list: each row shows a cover image sized to half the screen width minus
 * margins, plus the title, author, time and comment count. The constructor computes one
 * layout-params object that every view holder applies to its image. changeCommentNum later copies
 * fresh comment counts into the bound items by id and refreshes the list.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

public class PerusalAdapter extends CustomAdapter<TTNews, PerusalAdapter.ViewHolder> {

    private BaseActivity activity;
    /**
     * Shared by all rows: the width is the screen width minus dip2px(20), the height is half that,
     * and every side has a dip2px(10) margin.
     */
    private LinearLayout.LayoutParams lp_iv_title;

    public PerusalAdapter(EventActivity activity) {
        super(activity);
        // The cast requires a BaseActivity, which supplies isNewsHaveRead during binding; any
        // other EventActivity throws ClassCastException here.
        this.activity = (BaseActivity) activity;

        int width = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dip2px(20);
        // Example: on a 1080 px wide display where dip2px(20) returns 60, the image is 1020 by 510
        // px.
        lp_iv_title = new LinearLayout.LayoutParams(width, width / 2);
        int margin = DensityUtils.dip2px(10);
        lp_iv_title.setMargins(margin, margin, margin, margin);
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_perusal, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, TTNews news, int position) {
        //优先处理无图
        if (SPUtils.getInstance().getWiFi()) {
            // When the getWiFi preference is on, the remote image loads only while on Wi-Fi, and
            // the default placeholder is shown otherwise; with the preference off, the image
            // always loads.
            if (NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(activity, news.imgurl, holder.iv_title);
            } else {
                holder.iv_title.setImageResource(R.mipmap.iv_title_default_img);
            }
        } else {
            GlideUtils.loadImageView(activity, news.imgurl, holder.iv_title);
        }

        // The selected state tracks whether the activity has recorded this news id as read.
        holder.tv_title.setSelected(activity.isNewsHaveRead(news.id));
        holder.tv_title.setText(news.title);
        holder.tv_author_name.setText(news.authorName);
        CommonUtils.showTodayTime(news.newstime, holder.tv_time, 1);
        holder.tv_comment_num.setText(news.commentnum + "");

    }

    @Override
    public void changeCommentNum(List<TTNews> commentNumList, ListView lv_news) {
        // A null or empty update list leaves the data untouched and skips the refresh.
        if (commentNumList == null || commentNumList.size() == 0)
            return;
        TTNews news;
        TTNews mTTNews;
        // Each matched entry is removed from commentNumList, so the caller's list shrinks, later
        // rows scan fewer candidates, and the loop stops once every update is used. Example: with
        // updates for A and C over rows A, B, C, row A consumes A, row B finds nothing, and row C
        // consumes C.
        for (int i = 0; i < dataList.size(); i++) {
            mTTNews = dataList.get(i);
            if (commentNumList.size() == 0)
                break;
            for (int j = 0; j < commentNumList.size(); j++) {
                news = commentNumList.get(j);
                if (mTTNews.id.equals(news.id)) {
                    mTTNews.commentnum = news.commentnum;
                    commentNumList.remove(j);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends CustomViewHolder {

        ImageView iv_title;
        TextView tv_title;
        TextView tv_time;
        TextView tv_author_name;
        TextView tv_comment_num;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_title.setLayoutParams(lp_iv_title);
        }

    }

}
