package com.velvoto.titan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.bean.BookContent;
import com.velvoto.titan.view.ClickableWebView;

import java.util.List;

/**
 * The book reader's sections, one a row: the section title and its text in a web view. A section
 * whose height the reader measured before (item_height, keyed "chapterId_sectionId") gets that
 * height at once, so a section put in above the one being read does not move the page. A tap on
 * the text is handed to the item click listener (the reader shows or hides its bars).
 */
public class BookContentAdapter extends CustomRecyclerAdapter<BookContent, CustomRecyclerAdapter.HeaderViewHolder,
        CustomRecyclerAdapter.BottomViewHolder, BookContentAdapter.ContentViewHolder> {

    private final BookReadActivity readActivity;
    private final LinearLayoutManager layoutManager;
    private onItemClickListener itemClickListener;

    public BookContentAdapter(BookReadActivity activity, LinearLayoutManager layoutManager) {
        super(activity);
        this.readActivity = activity;
        this.layoutManager = layoutManager;
    }

    public void setItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setData(List<BookContent> list) {
        resetDataList(list);
    }

    /** After a purchase: the bought section replaces the list and is shown from its top. */
    public void refreshWhenPay(List<BookContent> list) {
        resetDataList(list);
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /** The section text as a page: the reader's font and line spacing, pictures fitted to the width. */
    public String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:0;color:#333333;font-size:18px;line-height:1.8;word-wrap:break-word;}"
                + "p{margin:0 0 0.8em 0;text-indent:2em;}img{max-width:100%;height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + (bodyHTML == null ? "" : bodyHTML) + "</body></html>";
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
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.item_book_content, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, BookContent item, int position) {
        BookContent.ContentBean.SectionBean section = item.getContent().getSection();
        holder.tv_book_section_title.setText(section.getTitle());
        String key = section.getChapter_id() + "_" + section.getSection_id();
        ViewGroup.LayoutParams lp = holder.web_book_content.getLayoutParams();
        String measured = readActivity.item_height.get(key);
        lp.height = measured != null ? Integer.parseInt(measured) : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.web_book_content.setLayoutParams(lp);
        if (!key.equals(holder.web_book_content.getTag())) {
            holder.web_book_content.setTag(key);
            holder.web_book_content.loadDataWithBaseURL(null, getHtmlData(section.getContent()), "text/html", "utf-8", null);
        }
        holder.web_book_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) itemClickListener.onItemClick(v);
            }
        });
    }

    public interface onItemClickListener {
        void onItemClick(View view);
    }

    public static class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView tv_book_section_title;
        ClickableWebView web_book_content;

        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
