/*
 * Shows a row of news thumbnails, each 85 dp tall with a width that follows the image's aspect
 * ratio. The adapter works on the list object handed to the constructor, and addNewsDatas refills
 * that same list in place. Each bind sizes and pads the image, then loads it or shows a
 * placeholder according to the Wi-Fi-only preference and the current network. Click and long-click
 * callbacks are attached during binding, and only if a listener was registered by then.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

public class NewsListFragmentPicListRecyclerViewAdapter extends RecyclerView.Adapter<NewsListFragmentPicListRecyclerViewAdapter.ViewHolder> {

    private static final String TAG = "NewsListFragmentPicListRecyclerViewAdapter";

    private Activity activity;
    /**
     * The caller's list object itself, not a copy; addNewsDatas clears and refills it, so the
     * caller's list changes too.
     */
    private List<TTNews> list;

    private OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int pos);
        void onItemLongClick(View view , int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NewsListFragmentPicListRecyclerViewAdapter(Activity activity, List<TTNews> dataList) {
        this.activity = activity;
        this.list=dataList;
    }


    /**
     * The list is cleared before the input is checked, so null or empty input leaves the adapter
     * showing nothing. The list given to the constructor must support clear and addAll.
     */
    public void addNewsDatas(List<TTNews> dataList){
        this.list.clear();
        if (dataList!=null&&dataList.size()>0){
            this.list.addAll(dataList);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_news_list_pic_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        TTNews news = list.get(position);
        // Height is fixed and width keeps the image ratio, with integer truncation: at 3x density
        // the height is 255 px, so a 400x300 image gets 255*400/300 = 340 px. A height of 0 falls
        // back to WRAP_CONTENT, which avoids dividing by zero.
        int height = DensityUtils.dip2px(85);
        int width = news.height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                : height * news.width / news.height;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(width, height);
        // Puts a 3 dp gap to the right of every tile except the last one.
        if (position < list.size() - 1) {
            holder.iv_pic.setPadding(0, 0, DensityUtils.dip2px(3), 0);
        } else {
            holder.iv_pic.setPadding(0, 0, 0, 0);
        }
        holder.iv_pic.setLayoutParams(lp);

        // With the Wi-Fi-only setting on and no Wi-Fi connection, the default image is shown and
        // nothing is fetched.
        if(SPUtils.getInstance().getWiFi()){
            if(NetworkUtils.getInstance().isWifi(activity)) {
                GlideUtils.loadImageView(activity, news.picthumbnailimgurl, holder.iv_pic);
            }else{
                holder.iv_pic.setImageResource(R.mipmap.iv_title_default_img);
            }
        }else{
            GlideUtils.loadImageView(activity, news.picthumbnailimgurl, holder.iv_pic);
        }


        // Listeners are set only if mOnItemClickLitener is non-null at bind time, so a listener
        // registered later reaches only rows bound after that.
        setOnitemClick(holder);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public ViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        }
    }

    protected void setOnitemClick(final RecyclerView.ViewHolder viewHolder)
    {
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the click happens, not captured at bind time, so
                    // it reflects the holder's current layout position.
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, pos);
                }
            });

            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = viewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(viewHolder.itemView, pos);
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        }
    }
}
