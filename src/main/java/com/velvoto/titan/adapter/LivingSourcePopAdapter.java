/*
 * Shows live-source entries in a RecyclerView, one row per LivingSource.DataBean. Each row
 * displays the source name and, when tapped, opens TTVedioActivity with that entry's source URL.
 * The list and host activity come in through the two-argument constructor and are held by
 * reference. The no-argument constructor leaves both null, so getItemCount reports zero and no row
 * is ever bound.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.bean.LivingSource;

import java.util.ArrayList;

public class LivingSourcePopAdapter extends RecyclerView.Adapter<LivingSourcePopAdapter.ViewHolder> {

    /**
     * The caller's own list, assigned without copying, so the caller's later edits reach this
     * adapter directly.
     */
    private ArrayList<LivingSource.DataBean> mList;
    
    /**
     * Context handed to TTVedioActivity on a tap; null when the no-argument constructor was used.
     */
    private Activity mActivity;
    
    public LivingSourcePopAdapter() {
        
    }
    
    public LivingSourcePopAdapter(BaseActivity baseActivity, ArrayList<LivingSource.DataBean> dataBeans) {
        this.mActivity = baseActivity;
        this.mList = dataBeans;
    }
    
    
    @Override
    public LivingSourcePopAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false so that RecyclerView can attach the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_living_source, parent, false);
        return new LivingSourcePopAdapter.ViewHolder(itemView);
    }
    
    @Override
    public void onBindViewHolder(LivingSourcePopAdapter.ViewHolder holder, int position) {
        if (mList != null && mList.size()>0) {
            // Final so the click listener captures this row's entry; the listener is replaced on
            // every bind, so a recycled view opens the URL of the item it currently shows.
            final LivingSource.DataBean dataBean = mList.get(position);
            holder.tv_living_source.setText(dataBean.getSourceName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes an empty title together with the entry's source URL.
                    TTVedioActivity.toTTVedioActivity((mActivity), "", dataBean.getSourceUrl());
                }
            });
        }
    }
    
    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
    
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_living_source;
        
        public ViewHolder(View view) {
            super(view);
            // Looks up the label once per holder, so later binds reuse the reference.
            tv_living_source = view.findViewById(R.id.tv_living_source);
        }
    }
}
