package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside a scrolling page (the flash news pictures, the member list): it is
 * as tall as all its rows and leaves the scrolling to the page.
 */
public class CommunityRecyclerView extends RecyclerView {

    public CommunityRecyclerView(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public CommunityRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public CommunityRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An unbounded AT_MOST height lets the layout manager lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
