/*
 * Groups what one GIF in a list needs: the view that shows it, an icon view, a loading progress
 * bar, the preview and full image addresses, a frame count and the related TTNews.Img. It holds no
 * logic. Each field is written and read only through a plain setter and getter, and every field
 * but the frame count stays null until it is set.
 */
package com.velvoto.titan.adapter.manager.bean;

import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velvoto.titan.bean.TTNews;

/***
 * 列表中GIF包装类
 */
public class FastGifBean {

    private ImageView gifView;//动图
    private ImageView gifIconView;//动图图标
    private ProgressBar gifLoadingBar;//进度条
    private String thumbUrl;//预览图地址
    private String url;//地址
    /**
     * Starts at 0 until setFrameCount is called, and nothing here checks the value it is given.
     */
    private int frameCount = 0;
    private TTNews.Img img;

    public TTNews.Img getImg() {
        return img;
    }

    public void setImg(TTNews.Img img) {
        this.img = img;
    }

    public ProgressBar getGifLoadingBar() {
        return gifLoadingBar;
    }

    public void setGifLoadingBar(ProgressBar gifLoadingBar) {
        this.gifLoadingBar = gifLoadingBar;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ImageView getGifView() {
        return gifView;
    }

    public ImageView getGifIconView() {
        return gifIconView;
    }

    public void setGifView(ImageView gifView) {
        this.gifView = gifView;
    }

    public void setGifIconView(ImageView gifIconView) {
        this.gifIconView = gifIconView;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }
}
