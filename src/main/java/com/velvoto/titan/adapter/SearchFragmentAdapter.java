/*
 * Shows search results as TTNews rows, each with a title, a source-and-time line and an optional
 * picture. A tap calls open, which maps the item's numeric type code to a route TTNews and hands
 * it to IntentUtils. Each field falls back to a second one when the first is null or empty: title
 * to short title, source to author name, thumbnail to imgurl.
 */
package com.velvoto.titan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;

/**
 * Search results (flash news, articles, galleries, videos, events): title, source and time, and
 * the picture when there is one. A tap opens the item's own page by its type.
 */
public class SearchFragmentAdapter extends CustomRecyclerAdapter<TTNews, CustomRecyclerAdapter.HeaderViewHolder,
        CustomRecyclerAdapter.BottomViewHolder, SearchFragmentAdapter.ContentViewHolder> {

    public SearchFragmentAdapter(EventActivity activity) {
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
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_news_row, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final TTNews news, int position) {
        String title = news.title != null && news.title.length() > 0 ? news.title : news.shorttitle;
        holder.tv_news_title.setText(title);
        String source = news.source != null && news.source.length() > 0 ? news.source : news.authorName;
        // With neither source nor author the line is only the time; otherwise it reads source, two
        // spaces, then the time.
        holder.tv_news_info.setText((source == null ? "" : source + "  ") + DateFormedUtils.getTime_MM_dd_HH_MM(news.newstime));
        String img = news.thumbnail != null && news.thumbnail.length() > 0 ? news.thumbnail : news.imgurl;
        // With no url left the picture is GONE and the text takes its space. It is set VISIBLE
        // again for rows that have one, since recycled rows keep their last visibility.
        if (img != null && img.length() > 0) {
            holder.iv_news_img.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(activity, img, holder.iv_news_img);
        } else {
            holder.iv_news_img.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(news);
            }
        });
    }

    /** Type codes 1 flash, 2 article, 4 gallery, 5 video, 10 event, opened by the item's id. */
    private void open(TTNews news) {
        // A fresh TTNews carries only the route: the type name, the numeric id and the title.
        TTNews route = new TTNews();
        // A null type is switched as "" because a switch on a null string throws. Any code not
        // listed, such as "3", returns without navigating.
        switch (news.type == null ? "" : news.type) {
            case "1":
                route.type = "flash";
                break;
            case "2":
                route.type = "perusal";
                break;
            case "4":
                route.type = "pics";
                break;
            case "5":
                route.type = "video";
                break;
            case "10":
                route.type = "events";
                break;
            default:
                return;
        }
        // The id must parse as an int; a null, empty or non-numeric id makes the tap do nothing.
        try {
            route.jump_id = Integer.parseInt(news.id);
        } catch (NumberFormatException e) {
            return;
        }
        route.name = news.title;
        // Navigation needs a BaseActivity, and with any other activity the tap is ignored.
        if (activity instanceof BaseActivity) {
            IntentUtils.intent((BaseActivity) activity, route);
        }
    }

    public static class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_news_title;
        TextView tv_news_info;
        ImageView iv_news_img;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
