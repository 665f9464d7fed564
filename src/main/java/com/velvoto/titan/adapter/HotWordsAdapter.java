/*
 * Shows the search hot words as a ranked list: each row has its 1-based rank, a title and an
 * optional tag image. The first three ranks get a bold, larger number in their own colour, and
 * every other rank gets a smaller, plain grey number. setData stores the caller's list and
 * refreshes every row. While binding, each row gets an OnItemClick that captures its position, its
 * bean and the listener current at that moment.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvoto.titan.R;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.bean.SearchHotBean;

import java.util.List;

/**
 * 搜索热词的适配器
 */
public class HotWordsAdapter extends RecyclerView.Adapter<HotWordsAdapter.HotWordsHodler>{
    /**
     * ARGB colours for the rank numbers of rows 0, 1 and 2, and for all other rows.
     */
    private static final int FRIST_COLOR = 0xFFFF0D0D;
    private static final int SECOND_COLOR = 0XFFF76442;
    private static final int THIRD_COLOR = 0XFFF8A542;
    private static final int OTHER_COLOR = 0XFF808080;

    /**
     * Read only at bind time, so setting it later reaches only the rows bound after that.
     */
    private OnItemClickLisitener lisitener;

    private Context context;
    private List<SearchHotBean.ContentBean.ListBean> hotList;
    public HotWordsAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the caller's list reference without copying it. A null list shows zero rows.
     */
    public void setData(List<SearchHotBean.ContentBean.ListBean>hotList){
        this.hotList = hotList;
        notifyDataSetChanged();
    }

    @Override
    public HotWordsHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_hot, parent, false);
        return new HotWordsHodler(view);
    }

    @Override
    public void onBindViewHolder(HotWordsHodler hodler, int position) {

        hodler.titleTv.setTextSize(AutoUtils.getPercentWidthSize(11));
        hodler.indexTv.setTextSize(AutoUtils.getPercentWidthSize(14));
        hodler.indexTv.setTypeface(Typeface.DEFAULT_BOLD);
        // Size, colour and typeface are set on every bind because holders are recycled. A holder
        // that showed rank 1 may later show rank 7, so the default branch must reset size 11, grey
        // and the normal typeface.
        switch (position){
            case 0:
                hodler.indexTv.setTextColor(FRIST_COLOR);
                break;
            case 1:
                hodler.indexTv.setTextColor(SECOND_COLOR);
                break;
            case 2:
                hodler.indexTv.setTextColor(THIRD_COLOR);
                break;
            default:
                hodler.indexTv.setTextSize(AutoUtils.getPercentWidthSize(11));
                hodler.indexTv.setTextColor( OTHER_COLOR);
                hodler.indexTv.setTypeface(Typeface.DEFAULT);
                break;
        }
        // Ranks are 1-based: position 0 shows "1".
        hodler.indexTv.setText(""+(position+1));
        hodler.titleTv.setText(hotList.get(position).getTitle());
        // The tag image is hidden when its URL is null or empty, so a recycled row does not show
        // the tag left over from an earlier item.
        if (!TextUtils.isEmpty(hotList.get(position).getTagImg())){
            Glide.with(context).load(hotList.get(position).getTagImg()).into(hodler.tagIv);
            hodler.tagIv.setVisibility(View.VISIBLE);
        }else {
            hodler.tagIv.setVisibility(View.GONE);
        }
        // The click target captures this bind's position and bean, which stay correct because
        // setData rebinds every row.
        hodler.itemView.setOnClickListener(new OnItemClick(position,hotList.get(position),lisitener));
    }

    @Override
    public int getItemCount() {
        return hotList != null ?hotList.size():0;
    }

    public static class HotWordsHodler extends RecyclerView.ViewHolder
    {
        public TextView indexTv;
        public TextView titleTv;
        public ImageView tagIv;
        public HotWordsHodler(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            indexTv = (TextView)itemView.findViewById(R.id.search_hot_index_tv);
            titleTv = (TextView)itemView.findViewById(R.id.search_hot_title_tv);
            tagIv = (ImageView) itemView.findViewById(R.id.search_hot_tag_iv);
        }
    }

    /**
     * Static, so it holds no reference to the adapter, only the values it was given.
     */
    public static class OnItemClick implements View.OnClickListener{
        private int position;
        private SearchHotBean.ContentBean.ListBean listBean;
        private OnItemClickLisitener lisitener;

        public OnItemClick(int position,SearchHotBean.ContentBean.ListBean listBean,OnItemClickLisitener lisitener){
            this.position = position;
            this.listBean = listBean;
            this.lisitener = lisitener;
        }

        @Override
        public void onClick(View v) {
            // A click without a registered listener does nothing.
            if (null != lisitener){
                lisitener.itemClick(position,listBean);
            }
        }
    }

    public void setOnItemClickLisitener(OnItemClickLisitener lisitener){
        this.lisitener = lisitener;
    }

    public interface OnItemClickLisitener{
        void itemClick(int position,SearchHotBean.ContentBean.ListBean bean);
    }
}
