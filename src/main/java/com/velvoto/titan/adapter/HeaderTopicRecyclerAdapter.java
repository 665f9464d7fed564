/*
 * Shows topic names as "#name#" in items that are each one third of the display width, built on
 * CustomRecyclerAdapter. Header and footer holders are wrapped only when a view is supplied, and
 * their bind hooks do nothing here. Content rows register the base class's click handling on each
 * bind.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.CustomRecyclerAdapter;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;

public class HeaderTopicRecyclerAdapter extends CustomRecyclerAdapter<TTNews,HeaderTopicRecyclerAdapter.HeaderViewHolder,HeaderTopicRecyclerAdapter.FooterViewHolder,HeaderTopicRecyclerAdapter.ContentViewHolder> {
    private RecyclerView.LayoutParams lp;
    
    public HeaderTopicRecyclerAdapter(EventActivity context) {
        super(context);
        // The item size is computed once in the constructor. For example, a 1080 px wide display
        // gives 360 px wide items with wrap-content height.
        lp = new RecyclerView.LayoutParams(context.getWindowManager().getDefaultDisplay().getWidth() / 3 , ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    
    @Override
    protected HeaderViewHolder getHeaderViewHolder(View headerView) {
        // With no header view this returns null rather than a holder.
        return headerView == null?null:new HeaderViewHolder(headerView);
    }
    
    @Override
    protected FooterViewHolder getFooterViewHolder(View footerView) {
        return footerView == null?null:new FooterViewHolder(footerView);
    }
    
    @Override
    protected ContentViewHolder getContentViewHolder(ViewGroup parent, int viewLayoutResId) {
        return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_header_recycler_topic_list, parent, false));
    }
    
    /**
     * Left empty: header rows get no per-position data.
     */
    @Override
    protected void onBindHeaderViewHolder(CustomRecyclerAdapter.HeaderViewHolder holder, int position) {
    
    }
    
    @Override
    protected void onBindContentViewHolder(ContentViewHolder holder, TTNews data, int position) {
        setOnitemClick(holder);
        // Java string concatenation turns a null topic_name into "#null#". The name "abc" becomes
        // "#abc#".
        holder.tv.setText("#" + data.topic_name + "#");
    }
    
    @Override
    protected void onBindFooterViewHolder(BottomViewHolder holder, int position) {
    
    }
    
    public class HeaderViewHolder extends CustomRecyclerAdapter.HeaderViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    public class ContentViewHolder extends CustomRecyclerAdapter.ContentViewHolder{
        
        TextView tv;
        
        public ContentViewHolder(View itemView) {
            super(itemView);
            // Each holder gets its own copy of the shared params, so changing one row's layout
            // does not affect the others.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(lp));
        }
    }
    public class FooterViewHolder extends CustomRecyclerAdapter.BottomViewHolder{
        
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
