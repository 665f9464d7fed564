/*
 * Opens the menu by scrolling the row's own contents left, not by moving children: the content is
 * laid out at the full inner width and the menu children after it, past the right edge, and
 * scrollX runs from 0 (closed) to menuWidth (fully open). Touch handling tells a horizontal drag,
 * which this row takes over, from anything else, which goes to the children or the list. The
 * static openedMenu is shared by all rows; smoothOpen sets it, and smoothClose, quickClose and
 * detaching clear it only when it points at this row.
 */
package com.velvoto.titan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * List row with a swipe menu: the first child is the content and fills the row; the other
 * children (the delete button) wait to the right of it. Dragging left reveals them, and letting
 * go opens the menu fully when it shows more than half of it, else closes it. Only one row's
 * menu is open at a time; touching another row closes it. quickClose shuts it without animating.
 */
public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout openedMenu;

    /**
     * Finger travel in px a move must exceed before it counts as a drag.
     */
    private final int touchSlop;
    /**
     * Sum of the visible menu children's widths, recomputed on each measure; it is the largest
     * scroll.
     */
    private int menuWidth;
    /**
     * downX and downY are raw coordinates of the gesture's start, used to compare horizontal and
     * vertical travel; lastX is the previous move's raw x for stepwise scrolling.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Set once horizontal travel passes the slop and exceeds vertical travel; reset on down and on
     * release.
     */
    private boolean dragging;
    /**
     * The one running open or close animation, cancelled before a new one starts.
     */
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Clickable so the default onTouchEvent, reached for non-drag events, turns taps into
        // clicks on the row.
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Only the first child is measured against the parent's specs; its height sets the row
            // height, which stays 0 if that child is GONE.
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                contentHeight = child.getMeasuredHeight();
            }
        }
        // Menu children are forced to exactly the content's height so the buttons fill the row
        // vertically.
        int heightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = child.getLayoutParams();
            // A positive width in px is used exactly; match_parent and wrap_content (negative
            // values) may take up to the row width.
            int childWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidthSpec, heightSpec);
            // Example: buttons 80 and 120 px wide give menuWidth 200, so scrollX ranges 0 to 200.
            menuWidth += child.getMeasuredWidth();
        }
        // Without an exact width the row is as wide as its content child.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            width = getChildAt(0).getMeasuredWidth();
        }
        setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Example: row 1080 px, no padding, menu 200 px: content spans 0 to 1080 and the menu
            // 1080 to 1280, just off screen until scrolled.
            int w = i == 0 ? getMeasuredWidth() - getPaddingLeft() - getPaddingRight() : child.getMeasuredWidth();
            child.layout(left, top, left + w, top + child.getMeasuredHeight());
            left += w;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children see the down, so a touch on any other row closes the open menu and
        // at most one stays open.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && openedMenu != null && openedMenu != this) {
            openedMenu.smoothClose();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downX);
                float dy = Math.abs(ev.getRawY() - downY);
                // Only a mostly horizontal move past the slop is claimed, so vertical scrolls
                // still reach the list; disallowing interception keeps the list from stealing the
                // drag midway.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the content while the menu is open only closes the menu.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    // Example: width 1080 and scrollX 200 leave the content visible below x 880;
                    // an up there closes and is consumed so the content gets no click, while x 880
                    // or more reaches the menu buttons.
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the down; returning true keeps the rest of the
                // gesture coming here.
                downX = lastX = ev.getRawX();
                downY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - downX;
                // Same drag test as in onInterceptTouchEvent, for gestures that came straight
                // here.
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getRawY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving left lowers rawX, so x grows. Example: scrollX 50, lastX 500, now 470
                    // gives 80, clamped to 0..menuWidth.
                    int x = (int) (getScrollX() + lastX - ev.getRawX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                }
                // Updated on every move, even before the drag starts, so the first drag step
                // scrolls by one increment and not by the whole slop distance.
                lastX = ev.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Integer half: with menuWidth 200 a scroll above 100 opens, 100 or less
                    // closes.
                    if (getScrollX() > menuWidth / 2) smoothOpen();
                    else smoothClose();
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                }
                break;
        }
        // Non-drag events get the default handling, which gives taps and clicks on the row.
        return super.onTouchEvent(ev);
    }

    private void smoothOpen() {
        // Set before animating, so a touch on another row mid-animation already closes this one.
        openedMenu = this;
        animateTo(menuWidth);
    }

    private void smoothClose() {
        // Cleared only if it points at this row, so closing one row never forgets another open
        // row.
        if (openedMenu == this) openedMenu = null;
        animateTo(0);
    }

    /** Shuts the menu at once, e.g. before the row is removed or rebound. */
    public void quickClose() {
        if (openedMenu == this) openedMenu = null;
        // A running animation's later updates would otherwise scroll the row open again after the
        // jump to 0.
        if (animator != null) animator.cancel();
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        if (animator != null) animator.cancel();
        // Starts from the current scroll, so an interrupted animation resumes from where it
        // stopped, over 200 ms.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached open row releases the shared slot and is reset, so it is not closed later by
        // another row's touch and comes back closed if reattached.
        if (openedMenu == this) {
            openedMenu = null;
            scrollTo(0, 0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
