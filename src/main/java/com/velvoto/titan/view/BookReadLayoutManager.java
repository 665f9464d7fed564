package com.velvoto.titan.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout manager of the book reader; scrolling by drag can be switched off (while a
 * chapter is being loaded or the pay view is up) without stopping programmatic scrolls.
 */
public class BookReadLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled;

    public BookReadLayoutManager(Context context, boolean scrollEnabled) {
        super(context, VERTICAL, false);
        this.scrollEnabled = scrollEnabled;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
