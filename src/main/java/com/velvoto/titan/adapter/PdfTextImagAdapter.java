/*
 * Shows PdfTextImg thumbnails and reports a tapped cover to the registered listener. Data can be
 * replaced with setData, or added at the front or back with range notifications so only the new
 * rows bind. When there is no data yet, both insert methods fall back to setData with the incoming
 * list.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.mvvm.entity.PdfTextImg;
import com.velvoto.titan.utils.GlideUtils;

import java.util.List;

public class PdfTextImagAdapter extends RecyclerView.Adapter<PdfTextImagAdapter.ViewHolder> {

    public static final String RED_BORDER = "redBorder";
    public static final String NON_BORDER = "nonBorder";


    /**
     * Null until data arrives. setData keeps the caller's list itself, and append and appendPre
     * add to it in place, so that list must support addAll.
     */
    private List<PdfTextImg> mData;
    private Context mContext;
    private ItemClickLisitener lisitener;


    public  PdfTextImagAdapter(Context context){

        mContext = context;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_fragment_find_banner, parent, false);
        return new ViewHolder(view);
    }

    public void setData(List<PdfTextImg> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<PdfTextImg> getmData(){
        return mData;
    }

    /**
     * 前插
     * @param list
     */
    public void appendPre(List<PdfTextImg> list) {
        if (list == null || list.isEmpty()) return;

        // With no current data the incoming list itself is adopted and the whole list refreshes.
        if (mData == null || mData.size() == 0) {
            setData(list);
        } else {

            mData.addAll(0, list);
            // Existing rows shift up: with 10 items and 3 prepended, the old rows move to
            // positions 3 to 12.
            notifyItemRangeInserted(0, list.size());
        }
    }

    /**
     * 后插
     * @param list
     */
    public void append(List<PdfTextImg> list) {
        if (list == null || list.isEmpty()) return;

        if (mData == null || mData.size() == 0) {
            setData(list);
        } else {
            // The size is taken before addAll so the range starts at the first new row: 10
            // existing plus 4 notifies 4 rows from position 10.
            int oldSize = mData.size();

            mData.addAll(list);
            notifyItemRangeInserted(oldSize, list.size());
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PdfTextImg bean = mData.get(position);
        // Untagged item views get NON_BORDER, and a tag that is already set stays through rebinds.
        if (holder.itemView.getTag() == null) {
            holder.itemView.setTag(NON_BORDER);
        }
        String img = bean.getThumb();
        // Drops everything from the first "@" on, so "a.jpg@200w" loads "a.jpg".
        if(img.contains("@")){
            img=img.split("@")[0];
        }
        GlideUtils.loadImageView(mContext, img, holder.iv_cover,R.mipmap.loding_img_1_1);
        // The listener is set again on each bind so it captures the bean for this position.
        holder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(lisitener!=null){
                    lisitener.onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_cover;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_cover = (ImageView) itemView.findViewById(R.id.iv_banner_cover);
        }
    }

    public interface  ItemClickLisitener{
        void onClick(PdfTextImg bean);
    }

    public void setItemClickLisitener(ItemClickLisitener lisitener){
        this.lisitener=lisitener;
    }
}
