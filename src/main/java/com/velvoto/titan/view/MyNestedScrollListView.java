/*
 * A ListView that acts as a nested-scrolling child, so a cooperating parent is told about its
 * scrolls and flings. Each NestedScrollingChild method forwards directly to the single
 * NestedScrollingChildHelper created in the constructor, which holds the enabled flag and the
 * current parent. The constructor switches nested scrolling on only on Lollipop and later.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * 当ListView嵌套NastScrollview时
 * 滑动ListView，不上下滑动Nastscrollview
 */
public class MyNestedScrollListView extends ListView implements NestedScrollingChild {

    private final NestedScrollingChildHelper mScrollingChildHelper;
    public MyNestedScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must be assigned before setNestedScrollingEnabled is called below, since that override
        // dereferences the helper.
        mScrollingChildHelper = new NestedScrollingChildHelper(this);
        // Below Lollipop the enabled flag is left at the helper's initial value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }

    }
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        mScrollingChildHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return mScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Returns whether a parent accepted a scroll on the given axes; the helper records that
        // parent for the dispatch methods below.
        return mScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return mScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return mScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        // The consumed array receives what the parent took before this list scrolls, and the
        // result says whether it took any.
        return mScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return mScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return mScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
