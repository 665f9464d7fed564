package com.velvoto.titan.bean;

import android.view.View;

import java.io.Serializable;

/**
 * A visible row of the live text list: its view, its news item and its adapter position.
 */
public class ScrollPlay implements Serializable {

    public View view;
    public TTNews news;
    public int position;

    public ScrollPlay(View view, TTNews news, int position) {
        this.view = view;
        this.news = news;
        this.position = position;
    }
}
