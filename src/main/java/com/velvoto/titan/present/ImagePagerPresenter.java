/*
 * Supports an image pager without keeping any state. It builds pager items from news images or
 * plain URLs, fetches news pictures and picture lists, reads QR codes from bitmaps, and saves GIFs
 * or shown bitmaps to the album. onStart and onStop do nothing.
 */
package com.velvoto.titan.present;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.Result;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.ImagePagerItem;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.zxing.DecodeImage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ImagePagerPresenter extends Contract.IimagePagerPresenter {

    public static ImagePagerPresenter getInstance() {
        return new ImagePagerPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void getUrlList(ArrayList<TTNews.Img> urls) {
        List<ImagePagerItem> items = new ArrayList<>();
        for (TTNews.Img img : urls) {
            // Each item gets the full image URL and its thumbnail.
            items.add(new ImagePagerItem(img.imgurl, img.thumbnail));
        }
        // Items are built first and delivered only to a bound view.
        if (!isBindV()) return;
        mIView.initData(items);
    }

    @Override
    public void getUrlList(String[] strings) {
        List<ImagePagerItem> items = new ArrayList<>();
        for (String img : strings) {
            // Plain URL strings use the one-argument ImagePagerItem constructor, which takes no
            // thumbnail.
            items.add(new ImagePagerItem(img));
        }
        if (!isBindV()) return;
        mIView.initData(items);

    }

    @Override
    public void getTTNews(String url) {
        // Posts to the app's base address plus the given path, and ignores failure.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                mIView.setTTnews(JsonParserUtils.getPicListDatas(s));
            }

            @Override
            public void failed() {
            }
        });
    }

    @Override
    public void getTTNewsPicList(String url) {
        // Sends a GET to the full URL as given, unlike getTTNews, and ignores errors.
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                mIView.setTTNewsPicList(JsonParserUtils.getNewsListPicListDatas(response));
            }

            @Override
            public void error(Call call, IOException e) {

            }
        });
    }

    @Override
    public String recognizeQRCode(Bitmap bmp) {
        // Returns null when no code is found in the bitmap; otherwise the result text goes through
        // recode.
        Result result = DecodeImage.handleQRCodeFormBitmap(bmp);
        if (result == null) {
            return null;
        } else {
            return recode(String.valueOf(result));
        }
    }

    /**
     * downloadOnly fetches the original file without decoding it, so the GIF bytes are saved
     * unchanged. A failure to save shows a toast.
     */
    @Override
    public void saveGif(final String imageViewUrl, final Activity mContext) {
        Glide.with(mContext)
                .load(imageViewUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // Reads the downloaded file into bytes and saves them under the image URL.
                        byte[] path2byte = FileUtils.File2byte(resource.getPath());
                        try {
                            SDUtil.getInstance().savaGiftoAlbum(mContext, imageViewUrl, path2byte);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.getInstance().makeToast("保存失败", true);
                        }
                    }

                });
    }

    @Override
    public void saveBitmap(String imageUrl, ImageView imageView, Activity mContext) {
        if (imageView != null) {
            // The drawable must be a BitmapDrawable, because any other drawable type throws
            // ClassCastException.
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            if (bmpDrawable != null) {
                Bitmap bmp = bmpDrawable.getBitmap();
                // A null bitmap ends the method silently, with no toast.
                if (bmp != null) {
                    try {
                        SDUtil.getInstance().saveImageToGallery(mContext, bmp, imageUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.getInstance().makeToast("保存失败", true);
                    }

                }
            } else {
                ToastUtils.getInstance().makeToast("保存失败", true);
            }
        } else {
            // A null ImageView is reported with a plain Toast using the given activity.
            Toast.makeText(mContext, "ImageView是空的", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Text whose characters all fit ISO-8859-1 has its bytes read again as GB2312, and any other
     * text is returned unchanged. If an encoding is unsupported, the result is an empty string.
     */
    private String recode(String str) {
        String formart = "";
        try {
            if (Charset.forName("ISO-8859-1")
                    .newEncoder()
                    .canEncode(str)) {
                formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
            } else {
                formart = str;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return formart;
    }
}
