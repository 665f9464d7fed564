/*
 * A swipe-right-to-close layout. Horizontal drags on the views registered with setTouchView scroll
 * this layout's parent, and on release it either animates off to the right or springs back. The
 * parent and width are captured in onLayout, so touch handling relies on a finished layout pass.
 * The Scroller animation runs through computeScroll, and the finish callback fires only when the
 * off-screen animation ends.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class SlidingFinishLayout extends RelativeLayout implements View.OnTouchListener {
    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The scaled touch slop is the system's minimum travel, in pixels, before a move counts as
        // a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    private int mTouchSlop;
    private int downX;
    private int downY;
    private int tempX;
    private Scroller mScroller;
    private int viewWidth;
    private boolean isSliding;
    private boolean isFinish;
    private ViewGroup mParentView;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The parent and width are refreshed only when the bounds change, which includes the first
        // layout.
        if (changed) {
            mParentView = (ViewGroup) getParent();
            viewWidth = getWidth();
        }
    }

    private OnSlidingFinishListener onSlidingFinishListener;

    public interface OnSlidingFinishListener {
        void onSlidingFinish();
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener onSlidingFinishListener) {
        this.onSlidingFinishListener = onSlidingFinishListener;
    }

    /**
     * Only views passed here get the touch handler; null entries are skipped, and the layout
     * itself is not registered unless passed.
     */
    public void setTouchView(View... views) {
        for (View view : views) {
            if (view != null) view.setOnTouchListener(this);
        }
    }

    private void scrollRight() {
        // A negative scrollX means the content has moved right. Example: width 1080 and scrollX
        // -400 give delta 680, and the scroll moves by -679 to -1079 over 680 ms.
        final int delta = (viewWidth + mParentView.getScrollX());
        // 调用startScroll方法来设置一些滚动的参数，在computeScroll()方法中调用scrollTo来滚动父布局
        mScroller.startScroll(mParentView.getScrollX(), 0, -delta + 1, 0,
                Math.abs(delta));
        postInvalidate();
    }

    private void scrollOrigin() {
        // Example: scrollX -200 scrolls by +200 back to 0 over 200 ms; a scrollX of 0 gives a
        // zero-length scroll.
        int delta = mParentView.getScrollX();
        mScroller.startScroll(mParentView.getScrollX(), 0, -delta, 0,
                Math.abs(delta));
        postInvalidate();
    }

    /**
     * Views that scroll on their own still need the events, so onTouch forwards to them.
     */
    private boolean isTouchOnScrollView(View v) {
        return v instanceof ScrollView || v instanceof ViewPager || v instanceof AbsListView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // tempX tracks the last X so each move scrolls by the step since the previous
                // event, not since the down event.
                tempX = downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getRawX();
                // deltaX is positive when the finger moves left; scrollBy with a positive value
                // moves the content left.
                int deltaX = tempX - moveX;
                tempX = moveX;
                // A slide starts once horizontal travel passes the touch slop while vertical
                // travel stays under it. It stays on until ACTION_UP or ACTION_CANCEL.
                if (Math.abs(moveX - downX) > mTouchSlop && Math.abs((int) event.getRawY() - downY) < mTouchSlop) {
                    isSliding = true;
                    if (isTouchOnScrollView(v)) {
                        // A copy is altered so the original event can still be forwarded unchanged
                        // at the end.
                        MotionEvent ev = MotionEvent.obtain(event);
                        // Cancels the scrolling child's own gesture. The pointer index goes into
                        // the action's upper bits.
                        ev.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        v.onTouchEvent(ev);
                    }
                }

                // Scrolling happens only while the finger is right of its down point, so dragging
                // left past the start never scrolls. Returning true here keeps the scrolling child
                // from seeing this move.
                if (moveX - downX >= 0 && isSliding) {
                    mParentView.scrollBy(deltaX, 0);
                    if (isTouchOnScrollView(v)) return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isSliding = false;
                // Integer division sets the threshold: width 1080 gives -360, so scrollX -400
                // closes the page and -300 springs back.
                if (mParentView.getScrollX() <= -viewWidth / 3) {
                    isFinish = true;
                    scrollRight();
                } else {
                    scrollOrigin();
                    isFinish = false;
                }
                break;
            default:
                break;
        }
        // Scrolling children get the event and their result decides consumption; every other
        // registered view's touches are consumed.
        if (isTouchOnScrollView(v)) return v.onTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // 调用startScroll的时候scroller.computeScrollOffset()返回true
        if (mScroller.computeScrollOffset()) {
            // Each frame moves the parent to the Scroller's current X and schedules the next
            // frame.
            mParentView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
            // isFinish is true only after scrollRight, so a spring-back animation never triggers
            // the callback.
            if (mScroller.isFinished() && onSlidingFinishListener != null && isFinish) {
                onSlidingFinishListener.onSlidingFinish();
            }
        }
    }
}
