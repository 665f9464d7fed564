package com.velvoto.titan.bean;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.Serializable;

/**
 * One piece of a multi-gif item: the pieces of one item share the id and are played in turn
 * once all totalCount have arrived.
 */
public class PlayGif implements Serializable {

    public int id;
    public int totalCount;
    public int duration;
    public GifDrawable drawable;
}
