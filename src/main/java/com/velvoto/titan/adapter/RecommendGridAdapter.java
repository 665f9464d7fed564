/*
 * Shows selectable recommendation cells in a three-column square grid and tracks which items the
 * user has picked. Binding paints each cell from the item's isChecked flag and adds checked items
 * to set. Clicking a cell flips the holder's flag and the item's isChecked together, then adds the
 * item to set or removes it. getSet therefore returns the current picks, and clearSet empties
 * them.
 */
package com.velvoto.titan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.LogUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendGridAdapter extends CustomAdapter<TTNews, RecommendGridAdapter.ViewHolder> {

    private int width_and_height;
    private AbsListView.LayoutParams lp;

    /**
     * Items enter on bind and on click. Binding an unchecked item does not remove it, so only a
     * click or clearSet takes items out.
     */
    private Set<TTNews> set;
    /**
     * Only counts bind calls for the log line below.
     */
    private int count = 0;

    public RecommendGridAdapter(EventActivity activity) {
        super(activity);
        width_and_height = (activity.getWindowManager().getDefaultDisplay().getWidth()
                - DensityUtils.dip2px(40)) / 3;
        lp = new AbsListView.LayoutParams(width_and_height, width_and_height);

        set = new HashSet<>();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.list_item_activity_plus, parent, false));
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final TTNews ttNews, int position) {
        holder.tv.setText(ttNews.content);
        GlideUtils.loadImageView(activity, ttNews.imgurl, holder.iv);
        // Syncing is_selected to isChecked on every bind keeps a recycled holder from carrying the
        // previous item's state into changeSelected.
        if (ttNews.isChecked) {
            holder.itemView.setBackgroundResource(R.drawable.shape_background_list_item_plus_selected);
            holder.is_selected = true;
            set.add(ttNews);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_background_list_item_plus);
            holder.is_selected = false;
        }
        LogUtils.logE(TAG, "onBindViewHolder count = " + ++count + " , ttNews.isChecked = " + ttNews.isChecked);
        // A new listener on each bind captures the current item, so a recycled row toggles the
        // item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.changeSelected(ttNews);
            }
        });
    }

    @Override
    public void resetDataList(List<TTNews> dataList) {
        super.resetDataList(dataList);
    }

    public Set<TTNews> getSet() {
        return set;
    }

    /**
     * 清空集合
     */
    public void clearSet() {
        set.clear();
    }

    public class ViewHolder extends CustomViewHolder {

        public ImageView iv;
        public TextView tv;

        public boolean is_selected = false;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(lp);
        }

        public synchronized void changeSelected(TTNews ttNews) {
            // Both flags flip together, and since binding set them equal, they stay in step.
            // Example: clicking an unchecked item selects it, gives it the selected background and
            // adds it to set; a second click reverses all three.
            is_selected = !is_selected;
            itemView.setSelected(is_selected);
            itemView.setBackgroundResource(is_selected ? R.drawable.shape_background_list_item_plus_selected : R.drawable.shape_background_list_item_plus);
            ttNews.isChecked = !ttNews.isChecked;
            if (is_selected)
                set.add(ttNews);
            else
                set.remove(ttNews);
        }
    }
}
