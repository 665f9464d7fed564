/*
 * Shows newspaper cover images in a RecyclerView and opens the PDF reader when one is tapped. Each
 * bind loads the thumbnail through GlideUtils after cutting off everything from the first "@". It
 * also installs a click listener that writes a view-log entry through LogModel and then starts
 * ReadPdfActivity with the item's type id as the "typeId" extra. When the tapped item is at
 * position 0 and the app-wide new-PDF flag is set, cancelNewPdf asks the server to clear it. Only
 * a "success" reply clears the TTApp flag and posts a refresh event for MainActivity.
 */
package com.velvoto.titan.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ReadPdfActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.SPUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FindFragmentBannerAdapter extends RecyclerView.Adapter<FindFragmentBannerAdapter.ViewHolder> {
    private List<PdfInFor.NewsdatasBean> mData;
    private Context mContext;
    public static final String RED_BORDER = "redBorder";
    public static final String NON_BORDER = "nonBorder";

    public FindFragmentBannerAdapter(List<PdfInFor.NewsdatasBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_item_fragment_find_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // mData is not null here, because getItemCount reports zero rows when it is null, so no
        // bind happens.
        final PdfInFor.NewsdatasBean bean = mData.get(position);
        // Binding only ever writes NON_BORDER, and only when the view has no tag yet, so a tag set
        // elsewhere on a recycled view survives rebinding.
        if (holder.itemView.getTag() == null) {
            holder.itemView.setTag(NON_BORDER);
        }
        String imgUrl = bean.getThumbnail();
        // getThumbnail must be non-null, or contains throws; for example, "cover.jpg@300w" is
        // loaded as "cover.jpg".
        if (imgUrl.contains("@")) {
            imgUrl = imgUrl.split("@")[0];
        }
        GlideUtils.loadImageView(mContext, imgUrl, holder.iv_cover, R.mipmap.loding_img_1_1);
        holder.iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(mContext, LogIdEnum.NEWSPAPER_VIEWPAPER,
                        LogValueFactory.createNewspaperViewpaperValue(bean.getId() + "", bean.getUpdatetime(), bean.getNewspapertype()));
                // position is the index captured at bind time, so the new-PDF check applies to
                // whichever item was bound first in the list.
                if (position == 0) {
                    if (TTApp.getApp().isHasNewPdf()) {
                        cancelNewPdf();
                    }
                }
                Intent intent = new Intent(mContext, ReadPdfActivity.class);
                // The id is turned into a string by concatenation, so a numeric id of 5 is sent as
                // "5".
                intent.putExtra("typeId", bean.getTypeId() + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Does nothing for logged-out users. The request URL is the cancel endpoint from initEntity
     * with the uid appended as the userId query parameter, so initEntity must already be loaded.
     */
    private void cancelNewPdf() {
        if (SPUtils.getInstance().isLogin()) {
            String url = TTApp.getApp().initEntity.getApp().getUrls().getCancel_new_pdf() + "?userId=" + SPUtils.getInstance().getUid();
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        // optString yields an empty string when "type" is missing, so any reply
                        // other than "success" leaves the flag set. Malformed JSON is only
                        // printed, and a failed request changes nothing.
                        if ("success".equals(jsonObject.optString("type"))) {
                            TTApp.getApp().setHasNewPdf(false);
                            EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_cover;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            iv_cover = itemView.findViewById(R.id.iv_banner_cover);
        }
    }
}
