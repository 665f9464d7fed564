/*
 * Feeds news thumbnails to a cover-flow widget, downloading them lazily and caching decoded
 * bitmaps by position. getImage returns null while an image is missing; when a download finishes,
 * the bitmap is cached and notifyDataSetChanged prompts the widget to ask again, which then hits
 * the cache. Downloads start only on the main thread while the fragment's activity exists and is
 * not finishing.
 */
package com.velvoto.titan.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.dolphinwang.imagecoverflow.CoverFlowAdapter;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoverFlowAdapter extends CoverFlowAdapter {
    private List<TTNews> dataList;
    /**
     * Keyed by list position. That is why resetDataList clears it: positions then refer to
     * different items.
     */
    private Map<Integer,Bitmap> imgs;
    private Fragment fragment;


    public MyCoverFlowAdapter(Fragment fragment) {
        this.fragment = fragment;
        dataList = new ArrayList<>();
        imgs = new HashMap<>();
        // Off-screen ImageView built on the application context; each decoded bitmap is also set
        // on it.
        iv = new ImageView(TTApp.getAppContext());
    }

    /**
     * The list is replaced and the bitmaps cached by position are dropped.
     */
    public void resetDataList(List<TTNews> list){
        dataList.clear();
        imgs.clear();
        if(list!=null && list.size()>0)
            dataList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList==null?0:dataList.size();
    }

    public TTNews getItem(int i) {
        if(dataList!=null && dataList.size()>0 && i<dataList.size())
            return dataList.get(i);
        return null;
    }

    @Override
    public Bitmap getImage(final int position) {
        if(imgs.containsKey(position))
            return imgs.get(position);
        String imageUrl = dataList.get(position).thumbnail;
        // Everything from the first "@" is dropped, so "a.jpg@200w" loads "a.jpg".
        if (imageUrl.contains("@")) {
            imageUrl = imageUrl.split("@")[0];
        }
        if(Util.isOnMainThread() && fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
            Glide.with(fragment)
                    .load(imageUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.loding_img_2_1)
                            .error(R.mipmap.loding_img_2_1))
                    .downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Bitmap bitmap = FileUtils.getBitmapByFile(resource);
                            // A bitmap that fails to decode is not cached, so a later getImage
                            // call downloads it again.
                            if(bitmap!=null){
                                imgs.put(position,bitmap);
                                notifyDataSetChanged();
                            }
                            iv.setImageBitmap(bitmap);
                        }
                    });
        }
        return null;
    }
    ImageView iv;

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
