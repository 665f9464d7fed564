package com.velvoto.titan.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid for a list nested in a scrolling page: with scrolling off the grid shows all its rows and
 * the page does the scrolling.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    private boolean scrollEnabled;

    public MyGridLayoutManager(Context context, int spanCount, boolean scrollEnabled) {
        super(context, spanCount);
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
