/*
 * Turns the headlines list into two kinds of row. getItemViewType marks content items of type "6"
 * as H5 rows, getContentViewHolder inflates the matching holder, and onBindContentViewHolder picks
 * the binder from the holder's class. Each field of a news row is taken from a preferred value,
 * with a fallback when that value is empty. An H5 row sizes a WebView from the server's width and
 * height and loads the item's URL only when it changed.
 */
package com.velvoto.titan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.view.ClickableWebView;

/**
 * The headlines feed: news rows (title, source and time, picture when there is one) and, at the
 * places the server gives, H5 rows (type "6") that show a web page at the size the server gives;
 * a tap inside an H5 row is reported to OnWebViewClickCallback instead of the item click.
 */
public class NewHeadlinesAdapter extends CustomRecyclerAdapter<TTNews, CustomRecyclerAdapter.HeaderViewHolder,
        CustomRecyclerAdapter.BottomViewHolder, CustomRecyclerAdapter.ContentViewHolder> {

    /**
     * This value must differ from the base adapter's header, footer and content view types, or H5
     * rows would be confused with them.
     */
    private static final int ITEM_TYPE_H5 = 3;
    private static final String TYPE_H5 = "6";

    private OnWebViewClickCallback onWebViewClickCallback;

    public NewHeadlinesAdapter(EventActivity activity, Fragment fragment) {
        super(activity, fragment);
    }

    public void setOnWebViewClickCallback(OnWebViewClickCallback callback) {
        this.onWebViewClickCallback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // Only content positions are checked, and subtracting mHeaderCount turns the adapter
        // position into a data index: with one header, position 3 reads dataList item 2.
        if (type == ITEM_TYPE_CONTENT && TYPE_H5.equals(dataList.get(position - mHeaderCount).type)) {
            return ITEM_TYPE_H5;
        }
        return type;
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
        if (viewType == ITEM_TYPE_H5) {
            return new H5ViewHolder(mLayoutInflater.inflate(R.layout.item_headlines_h5, parent, false));
        }
        return new NewsViewHolder(mLayoutInflater.inflate(R.layout.item_news_row, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews news, final int position) {
        if (holder instanceof H5ViewHolder) {
            bindH5((H5ViewHolder) holder, news, position);
            return;
        }
        NewsViewHolder vh = (NewsViewHolder) holder;
        // A null or empty title falls back to shorttitle.
        vh.tv_news_title.setText(news.title != null && news.title.length() > 0 ? news.title : news.shorttitle);
        String source = news.source != null && news.source.length() > 0 ? news.source : news.authorName;
        // An empty source falls back to the author name; when that is null too, only the time is
        // shown, otherwise the name and the time are separated by two spaces.
        vh.tv_news_info.setText((source == null ? "" : source + "  ") + DateFormedUtils.getTime_MM_dd_HH_MM(news.newstime));
        String img = news.thumbnail != null && news.thumbnail.length() > 0 ? news.thumbnail : news.imgurl;
        if (img != null && img.length() > 0) {
            vh.iv_news_img.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(activity, img, vh.iv_news_img);
        } else {
            // Hiding the image view here keeps a recycled row from showing the previous item's
            // picture.
            vh.iv_news_img.setVisibility(View.GONE);
        }
    }

    private void bindH5(H5ViewHolder holder, TTNews news, final int position) {
        ViewGroup.LayoutParams lp = holder.web_h5.getLayoutParams();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (news.width > 0 && news.height > 0) {
            // Keeps the server's aspect ratio across the full screen width, computed in long so
            // the product cannot overflow int: a 750 by 300 page on a 1080 px wide screen gets 432
            // px.
            lp.height = (int) ((long) width * news.height / news.width);
            holder.web_h5.setLayoutParams(lp);
        }
        // The URL is kept as the view's tag, so rebinding the same item does not reload the page;
        // a null URL loads nothing.
        if (news.url != null && !news.url.equals(holder.web_h5.getTag())) {
            holder.web_h5.setTag(news.url);
            holder.web_h5.loadUrl(news.url);
        }
        holder.web_h5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when this row was bound.
                if (onWebViewClickCallback != null) onWebViewClickCallback.onWebViewClick(position);
            }
        });
    }

    public interface OnWebViewClickCallback {
        void onWebViewClick(int position);
    }

    public static class NewsViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_news_title;
        TextView tv_news_info;
        ImageView iv_news_img;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class H5ViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ClickableWebView web_h5;

        public H5ViewHolder(View itemView) {
            super(itemView);
            // This line runs right after super(itemView) and needs web_h5 to be set by then, or it
            // throws NullPointerException.
            web_h5.getSettings().setJavaScriptEnabled(true);
            web_h5.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false lets the WebView open followed links itself instead of
                    // handing them to another app.
                    return false;
                }
            });
        }
    }
}
