package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article page's scroll view (a MyScrollView, so focus changes inside the web content do not
 * make it jump) that reports its vertical scroll offset on every change.
 */
public class CustomSlidingListenerScrollView extends MyScrollView {

    private OnScrollListener onScrollListener;

    public CustomSlidingListenerScrollView(Context context) {
        super(context);
    }

    public CustomSlidingListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingListenerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    public interface OnScrollListener {
        void onScroll(int t);
    }
}
