package com.velvoto.titan.bean;

import java.io.Serializable;

public class ImagePagerItem implements Serializable {

    public String imgurl;
    public String thumbnail;

    public ImagePagerItem(String imgurl, String thumbnail) {
        this.imgurl = imgurl;
        this.thumbnail = thumbnail;
    }

    /**
     * An image known by its URL alone, which then also serves as its thumbnail.
     */
    public ImagePagerItem(String imgurl) {
        this(imgurl, imgurl);
    }
}
