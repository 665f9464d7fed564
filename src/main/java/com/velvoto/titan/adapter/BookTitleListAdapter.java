/*
 * Binds a book's table of contents into rows, where chapter rows sit flush left and section rows
 * are indented. Locked entries are shown in grey with a lock icon. Tapping any row opens the
 * reader at that chapter and section, reading the book id and, when they have loaded, the book's
 * name, price and author from the hosting BookDetailActivity.
 */
package com.velvoto.titan.adapter;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.BookDetailActivity;
import com.velvoto.titan.activity.BookReadActivity;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.BookList;
import com.velvoto.titan.utils.DensityUtils;

public class BookTitleListAdapter extends CustomRecyclerAdapter<BookList.ContentBean.ListBean, BookTitleListAdapter.HeaderViewHolder, BookTitleListAdapter.FooterViewHolder, BookTitleListAdapter.ContentViewHolder> {
    private BaseActivity mActivity;
    /**
     * Built once at a fixed 54dp height; binding only copies its width and height into new params
     * for each row.
     */
    RelativeLayout.LayoutParams lp;
    public BookTitleListAdapter(EventActivity context) {
        super(context);
        // The cast means the context must be a BaseActivity; the click handler further needs it to
        // be a BookDetailActivity.
        mActivity = (BaseActivity) context;
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(54));
    }

    @Override
    protected HeaderViewHolder getHeaderViewHolder(View view) {
        return view == null ? null : new HeaderViewHolder(view);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View view) {
        return view == null ? null : new FooterViewHolder(view);
    }

    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_book_title, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {

    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder holder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, final BookList.ContentBean.ListBean bean, int position) {
        // each item needs its own params, otherwise all rows share the last margin set
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(this.lp.width, this.lp.height);
        // A chapter row shows chapter_name, or falls back to title when that is null or empty; a
        // section row always shows title.
        if(bean.isIs_chapter()){
            if(bean.getChapter_name() == null || bean.getChapter_name().equals(""))
                holder.item_name.setText(bean.getTitle());
            else
                holder.item_name.setText(bean.getChapter_name());
            // Chapter rows check the chapter lock flag and section rows check the section lock
            // flag; both branches set the color and the icon every time, so recycled rows never
            // keep a stale state.
            if(bean.isChapter_lock()){
                holder.item_name.setTextColor(activity.getResources().getColor(R.color.color_717172));
                holder.icon_locked.setVisibility(View.VISIBLE);
            }else{
                holder.item_name.setTextColor(activity.getResources().getColor(R.color.color_222222));
                holder.icon_locked.setVisibility(View.GONE);
            }
            // A margin of 0 for chapters against 16dp for sections is what makes sections look
            // nested under their chapter.
            lp.leftMargin = DensityUtils.dip2px(0);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.item_name.setLayoutParams(lp);
            holder.item_name.setGravity(Gravity.CENTER_VERTICAL);
        }else{
            holder.item_name.setText(bean.getTitle());
            if(bean.isSection_lock()){
                holder.item_name.setTextColor(activity.getResources().getColor(R.color.color_717172));
                holder.icon_locked.setVisibility(View.VISIBLE);
            }else{
                holder.item_name.setTextColor(activity.getResources().getColor(R.color.color_222222));
                holder.icon_locked.setVisibility(View.GONE);
            }
            lp.leftMargin = DensityUtils.dip2px(16);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.item_name.setLayoutParams(lp);
            holder.item_name.setGravity(Gravity.CENTER_VERTICAL);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, BookReadActivity.class);
                intent.putExtra("form_list", true);
                // Casts the host to BookDetailActivity for the book id, so this adapter only works
                // on that screen.
                intent.putExtra("book_id", ((BookDetailActivity) mActivity).book_id);
                intent.putExtra("chapterId", String.valueOf(bean.getChapter_id()));
                intent.putExtra("sectionId", String.valueOf(bean.getSection_id()));
                // Each step of the bookInfo chain is checked, because the detail data may not have
                // loaded yet; the reader then opens without name, price or author.
                if(((BookDetailActivity) mActivity).bookInfo != null
                        &&((BookDetailActivity) mActivity).bookInfo.getContent()!=null
                        && ((BookDetailActivity) mActivity).bookInfo.getContent().getBook()!=null) {

                    intent.putExtra("book_name", ((BookDetailActivity) mActivity).bookInfo.getContent().getBook().getBook_name());
                    intent.putExtra("book_price", String.valueOf(((BookDetailActivity) mActivity).bookInfo.getContent().getBook().getAmount()));
                    intent.putExtra("author_name", ((BookDetailActivity) mActivity).bookInfo.getContent().getBook().getAuthor_name());
                }
                mActivity.startActivity(intent);
            }
        });
    }

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        TextView item_name;
        ImageView icon_locked;
        public ContentViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }


    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
