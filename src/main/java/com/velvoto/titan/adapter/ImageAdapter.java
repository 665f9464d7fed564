/*
 * Lays out the images of one post. A lone image is sized from its own aspect ratio, and in a
 * multi-image list each is a square a third of the screen width less 32 dp. Each item is shown as
 * a GIF, a long image (taller than three times its width) in a SubsamplingScaleImageView, or a
 * normal image; the unused view is made INVISIBLE. Tapping either view opens
 * LiveTextImagePagerActivity with the whole list and the tapped index. setData does not refresh
 * the list, so callers must notify the adapter themselves.
 */
package com.velvoto.titan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.LiveTextImagePagerActivity;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.ScreenUtils;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

    /**
     * May be null, which makes the item count zero.
     */
    private ArrayList<TTNews.Img> mData;  //多图数据源
    private Context mContext;
    private final Activity mActivity;

    /**
     * For example, a 1080 px screen where 32 dp is 96 px gives (1080 - 96) / 3 = 328 px per side.
     */
    private int mThreeImgSize;

    public ImageAdapter(Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        mThreeImgSize = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px( 32)) / 3;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_community_activity_imageitem,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.norImg.setTag(R.id.image_item_layout, position);
        fillImageList(mData, position, holder.longImg, holder.norImg,holder.imageLabel, holder);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Stores the reference only; the view updates after the caller notifies the adapter.
     */
    public void setData(ArrayList<TTNews.Img> imgList) {
        mData = imgList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SubsamplingScaleImageView longImg;
        public ImageView imageLabel;
        public ImageView norImg;
        public ViewHolder(View view) {
            super(view);
            longImg = (SubsamplingScaleImageView)view.findViewById(R.id.longImg);
            norImg = (ImageView)view.findViewById(R.id.norImg);
            imageLabel = (ImageView)view.findViewById(R.id.imageType);
        }
    }
    /**
     * Picks the display mode from the URL and the reported dimensions, sets which of the two views
     * is visible, and then wires the same tap action onto both views.
     */
    private void fillImageList(final ArrayList<TTNews.Img> data, final int position, SubsamplingScaleImageView longImg, ImageView norImg, ImageView imageLabel, ViewHolder holder) {
        String url;
        if (data.size() == 1) {
            url = data.get(position).imgurl;
        } else {
            url = data.get(position).imgurl;
        }
        int height = data.get(position).imgheight;
        int width = data.get(position).imgwidth;
        int imageHeight;
        int imageWidth;
        // A lone image fills the screen width minus 25 dp, and its height keeps the aspect ratio.
        // For example, a 1005 px width and an 800x600 source give 1005 * 600 / 800 = 753 px.
        // Multiplying before dividing keeps integer precision.
        if (height > 0 && width > 0) {
            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            imageWidth = screenWidth - DensityUtils.dip2px(25);
            imageHeight =  (imageWidth * height) / width;
        } else {
            // Missing or non-positive dimensions fall back to a fixed 200x150 dp box.
            imageWidth = DensityUtils.dip2px(200);
            imageHeight = DensityUtils.dip2px(150);
        }
        if (data.size() == 1) { //单图
            // A GIF is a URL ending in ".gif" or carrying processing parameters after ".gif@".
            if (url.endsWith(".gif")||url.contains(".gif@")) {  //显示Gif
                // INVISIBLE rather than GONE keeps the hidden view in the layout.
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.VISIBLE);
                displayGif(mActivity, url, norImg, imageLabel, imageWidth, imageHeight, 1, holder);
            } else {
                if (isLongImg(height, width)) {  //显示长图
                    longImg.setVisibility(View.VISIBLE);
                    norImg.setVisibility(View.INVISIBLE);
                    displayLongPic(mActivity, url, longImg, imageLabel, position);
                } else {     //显示普通图
                    norImg.setVisibility(View.VISIBLE);
                    longImg.setVisibility(View.INVISIBLE);
                    displayNorImg(mActivity, url, norImg, imageLabel, imageWidth, imageHeight);
                }
            }
        } else {
            if (url.endsWith(".gif") || url.contains(".gif@")) {  //显示Gif
                longImg.setVisibility(View.INVISIBLE);
                norImg.setVisibility(View.VISIBLE);
                // Only listSize > 0 matters to displayGif, so passing 3 or 1 behaves the same.
                displayGif(mActivity, url, norImg, imageLabel, mThreeImgSize, mThreeImgSize, 3, holder);
            } else {
                if (isLongImg(height, width)) {   //显示长图
                    longImg.setVisibility(View.VISIBLE);
                    norImg.setVisibility(View.INVISIBLE);
                    displayLongPic(mActivity, url, longImg, imageLabel, position);
                } else {     //显示普通图
                    norImg.setVisibility(View.VISIBLE);
                    longImg.setVisibility(View.INVISIBLE);
                    displayNorImg(mActivity, url, norImg, imageLabel, mThreeImgSize, mThreeImgSize);
                }
            }
        }
        // Both views get the same action, so a tap works whichever one is visible. data and
        // position are captured as they are at this bind.
        longImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(data));
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                // Zero animation resources turn off the activity transition.
                mActivity.overridePendingTransition(0, 0);
            }
        });
        norImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LiveTextImagePagerActivity.class);
                intent.putExtra("image_urls", new TTNews(data));
                intent.putExtra("position", position);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Sizes the image view, shows a GIF badge and loads the image with rounded corners. The height
     * is capped at twice the width, and centre-crop shows the middle of taller GIFs.
     */
    public static void displayGif(Activity activity, String url, ImageView norImg, ImageView imageLabel, int imageWidth, int imageHeight, int listSize, final ViewHolder holder) {
        if (listSize > 0) {
            //动图长图不展示全，显示中心
            if (imageHeight > imageWidth * 2) {
                // For example, a 328 px wide, 800 px tall GIF is shown 656 px tall.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageWidth * 2);
                norImg.setLayoutParams(params);
                norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);     //裁剪居中显示
            } else {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                norImg.setLayoutParams(params);
                norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);     //裁剪居中显示
            }
        }
        imageLabel.setVisibility(View.VISIBLE);
        // In NewsFlashActivity the badge is a centred 36 dp icon; elsewhere only the drawable
        // changes and the existing layout params stay.
        if (activity instanceof NewsFlashActivity){
            imageLabel.setVisibility(View.VISIBLE);
            imageLabel.setImageResource(R.mipmap.icon_gif);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.width = DensityUtils.dip2px(36);
            params.height = DensityUtils.dip2px(36);
            imageLabel.setLayoutParams(params);
        }else {
            imageLabel.setImageResource(R.mipmap.timeline_image_gif);
        }

        String gifUrl;
        if (url.contains(".gif@")) {  //去掉"@"后的处理参数
            // Keeps the text before the first "@", so "a.gif@100w" becomes "a.gif".
            gifUrl = url.split("@")[0];
        } else {
            gifUrl = url;
        }
        // On Wi-Fi the image goes through the plain rounded-corner loader; otherwise through that
        // helper's bitmap variant, both with a corner value of 4.
        if (CommonUtils.isWifiConnected(TTApp.getAppContext())) {
            GlideUtils.loadRoundedCornersImageView(activity,gifUrl,norImg,4);
        } else {
            GlideUtils.loadRoundedCornersAsBitmapImageView(activity, gifUrl, norImg, 4);
        }
    }

    /**
     * Shows the long-image badge and turns off zoom, pan and quick-scale so the preview stays
     * fixed. The file is then downloaded and handed to the view.
     */
    private void displayLongPic(Activity activity, String url, final SubsamplingScaleImageView longImg, ImageView imageLabel, int position) {
        imageLabel.setVisibility(View.VISIBLE);
        imageLabel.setImageResource(R.mipmap.timeline_image_longimage);
        longImg.setZoomEnabled(false);
        longImg.setPanEnabled(false);
        longImg.setQuickScaleEnabled(false);
        longImg.setTag(R.id.image_item_layout, position);

        MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(DensityUtils.dip2px( 4)));
        Glide.with(activity)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multiTransformation)
                        .placeholder(R.mipmap.loding_img_2_1)
                        .error(R.mipmap.loding_img_2_1)
                )
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The view starts at scale 2, centred on source point (0, 0), so the
                        // preview opens at the start of the image rather than its middle.
                        longImg.setImage(ImageSource.uri(Uri.fromFile(resource)), new ImageViewState(2, new PointF(0, 0), 0));
                        longImg.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    }
                });
    }

    /**
     * The size is applied as fixed params with centre-crop, and the type badge is removed, since a
     * normal image has no label.
     */
    public static void displayNorImg(Activity activity, String url, ImageView norImg, ImageView imageLabel, int imageWidth, int imageHeight) {

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        norImg.setLayoutParams(params);
        norImg.setScaleType(ImageView.ScaleType.CENTER_CROP);     //裁剪居中显示

        imageLabel.setVisibility(View.GONE);

        GlideUtils.loadRoundedCornersImageView(activity,url,norImg, 4);

    }



    /**
     * The comparison is strict: a 500 px wide image is long at a height of 1600 but not at 1500.
     * Unknown 0x0 dimensions give false.
     */
    public static boolean isLongImg(int height, int width) {   //长图
        return height > width * 3;
    }
}
