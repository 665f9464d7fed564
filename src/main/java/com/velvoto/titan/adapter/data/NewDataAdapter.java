/*
 * Binds a list of TTNews items into a RecyclerView through the CustomRecyclerAdapter base, which
 * supplies separate header, footer and content holders. Only content rows carry data: each one
 * inflates item_new_data and shows the item's title and its icon. The icon is loaded through
 * GlideUtils using the fragment given to the constructor. Header and footer holders only wrap the
 * given view, and their bind methods do nothing.
 */
package com.velvoto.titan.adapter.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.GlideUtils;

public class NewDataAdapter extends CustomRecyclerAdapter<TTNews, NewDataAdapter.HeaderViewHolder, NewDataAdapter.FooterViewHolder, NewDataAdapter.ContentViewHolder> {

    /**
     * Passed to GlideUtils on every content bind, so icon loads are requested against this
     * fragment rather than the activity.
     */
    private Fragment fragment;
    public NewDataAdapter(EventActivity context, Fragment mFragment) {
        super(context);
        this.fragment = mFragment;
    }

    @Override
    protected NewDataAdapter.HeaderViewHolder getHeaderViewHolder(View itemView) {
        // A null view yields a null holder instead of wrapping nothing; the footer factory below
        // follows the same rule.
        return itemView == null ? null : new HeaderViewHolder(itemView);
    }

    @Override
    protected FooterViewHolder getFooterViewHolder(View itemView) {
        return itemView == null ? null : new FooterViewHolder(itemView);
    }

    @Override
    protected NewDataAdapter.ContentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the RecyclerView to attach the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate
                (R.layout.item_new_data, parent, false);
        return new NewDataAdapter.ContentViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder headerViewHolder, int position) {

    }

    @Override
    protected void onBindContentViewHolder(NewDataAdapter.ContentViewHolder contentViewHolder, TTNews cont, int position) {
        // The title and icon are set on every bind, so a recycled holder never keeps the previous
        // item's text or image.
        contentViewHolder.tv_data_title.setText(cont.title);
        GlideUtils.loadImageView(fragment,cont.icon, contentViewHolder.iv_data_icon);
    }

    @Override
    protected void onBindFooterViewHolder(CustomRecyclerAdapter.BottomViewHolder footerViewHolder, int position) {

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

    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder {
        ImageView iv_data_icon;
        TextView tv_data_title;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // Called once per inflated row when its holder is created, not again on each bind.
            AutoUtils.auto(itemView);

        }
    }
}
