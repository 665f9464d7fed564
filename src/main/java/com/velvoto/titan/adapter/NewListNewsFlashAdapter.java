/*
 * Binds flash-news rows into a list whose header and footer slots bind nothing. Each row shows the
 * item's time of day and one line of text in one of two colours. The base adapter drives the
 * calls: it asks for holders and hands each TTNews to onBindContentViewHolder, and the view holder
 * only carries the two text views.
 */
package com.velvoto.titan.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DateFormedUtils;

/**
 * The latest flash news at the top of a channel: the time (HH:mm) and the short title, or the text
 * when there is no title, in red when the item is marked (font_color "1").
 */
public class NewListNewsFlashAdapter extends CustomRecyclerAdapter<TTNews, CustomRecyclerAdapter.HeaderViewHolder,
        CustomRecyclerAdapter.BottomViewHolder, NewListNewsFlashAdapter.ContentViewHolder> {

    public NewListNewsFlashAdapter(EventActivity activity) {
        super(activity);
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        return new HeaderViewHolder(headerView);
    }

    @Override
    protected void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
    }

    @Override
    protected BottomViewHolder getFooterViewHolder(View footerView) {
        return new BottomViewHolder(footerView);
    }

    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_news_flash_row, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews news, int position) {
        // newstime is cut down to hour and minute only, so items from different days look the same
        // here.
        holder.tv_flash_time.setText(DateFormedUtils.getTime_HH_MM(news.newstime));
        // A title made only of spaces counts as missing: "  " trims to length 0, so the content is
        // shown instead.
        boolean hasTitle = news.shorttitle != null && news.shorttitle.trim().length() > 0;
        holder.tv_flash_content.setText(hasTitle ? news.shorttitle : news.content);
        // font_color is compared as a string, so only exactly "1" gives red, and null or any other
        // value gives dark grey. Both colours are set on every bind because a recycled row keeps
        // its last colour.
        holder.tv_flash_content.setTextColor("1".equals(news.font_color) ? Color.parseColor("#FF4547") : Color.parseColor("#222222"));
    }

    public static class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_flash_time;
        TextView tv_flash_content;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
