/*
 * Runs a horizontal carousel on RecyclerView in which one item rests in the centre and a
 * PagerSnapHelper settles each drag or fling on the nearest item. A LinearLayoutManager with a
 * custom smooth scroller centres the target item within a fixed transition time. On every layout
 * and scroll step the item transformer gets each child's distance from the centre, measured in
 * item widths. currentPosition is the shared state: the first layout sets it, each return to idle
 * resets it to the centred item, and it feeds both the start events and the scroll steps sent to
 * listeners.
 */
package com.velvoto.titan.utils.discreteScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.utils.discreteScrollView.transform.DiscreteScrollItemTransformer;
import com.velvoto.titan.utils.discreteScrollView.util.ScrollListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal carousel: one item rests in the centre, a fling or drag settles on the nearest item,
 * and the item transformer reshapes every item by its distance from the centre while scrolling.
 * Listeners hear when a scroll starts and ends (with the centred holder) and each step between.
 */
public class DiscreteScrollView extends RecyclerView {

    private static final int DEFAULT_TRANSITION_TIME = 150;

    /**
     * Kept so getViewHolder can look up views by adapter position.
     */
    private final LinearLayoutManager layoutManager;
    private final List<ScrollStateChangeListener> scrollStateChangeListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer itemTransformer;
    private int transitionTimeMillis = DEFAULT_TRANSITION_TIME;
    /**
     * Stays NO_POSITION until a layout finds a centred child.
     */
    private int currentPosition = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager = new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Gives the shift that puts the view's centre on the box's centre; for a
                        // box 0..1000 and a view at 600..900 it is 500 - 750 = -250.
                        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
                    }

                    @Override
                    protected int calculateTimeForDeceleration(int dx) {
                        // The deceleration phase always lasts the set transition time, whatever
                        // the distance.
                        return transitionTimeMillis;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // The guard keeps the division safe before the view is measured.
                        int width = Math.max(1, getWidth());
                        // Milliseconds per pixel, so moving one full view width takes the
                        // transition time; 150 ms over 1000 px gives 0.15.
                        return transitionTimeMillis / (float) width;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        new PagerSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A start event fires only when a user drag begins, and only if the current item
                // is laid out; a scroll that goes straight to settling reports no start.
                if (newState == SCROLL_STATE_DRAGGING) {
                    ViewHolder holder = getViewHolder(currentPosition);
                    if (holder != null) {
                        // Listeners are iterated over a copy so a callback can add or remove
                        // listeners safely.
                        for (ScrollStateChangeListener l : new ArrayList<>(scrollStateChangeListeners)) {
                            l.onScrollStart(holder, currentPosition);
                        }
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    View center = findCenterView();
                    if (center == null) return;
                    // The snapped item becomes the new current position before listeners hear
                    // about it.
                    currentPosition = getChildAdapterPosition(center);
                    ViewHolder holder = getChildViewHolder(center);
                    for (ScrollStateChangeListener l : new ArrayList<>(scrollStateChangeListeners)) {
                        l.onScrollEnd(holder, currentPosition);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyItemTransformation();
                notifyScroll();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pads the ends so the first and last items can rest in the centre too.
        if (getChildCount() > 0) {
            // Padding is sized from the first child, so it fits items of equal width; a view 1080
            // wide with 600-wide items gets 240 on each side.
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            // Padding is only set when it changes, because setPadding requests another layout.
            if (getPaddingLeft() != side || getPaddingRight() != side) {
                // Lets items draw inside the padding so neighbours show beside the centred one.
                setClipToPadding(false);
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        if (currentPosition == NO_POSITION && getChildCount() > 0) {
            View center = findCenterView();
            if (center != null) currentPosition = getChildAdapterPosition(center);
        }
        applyItemTransformation();
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        // Applied at once so items already on screen pick up the new shape without waiting for a
        // scroll.
        applyItemTransformation();
    }

    /** Time a smooth scroll to another item takes. */
    public void setItemTransitionTimeMillis(int millis) {
        this.transitionTimeMillis = millis;
    }

    public void addScrollStateChangeListener(@NonNull ScrollStateChangeListener<?> listener) {
        scrollStateChangeListeners.add(listener);
    }

    public void addScrollListener(@NonNull ScrollListener<?> listener) {
        addScrollStateChangeListener(new ScrollListenerAdapter(listener));
    }

    public void removeScrollListener(@NonNull ScrollListener<?> listener) {
        // The entry is found by equals on a freshly made wrapper of the same listener.
        scrollStateChangeListeners.remove(new ScrollListenerAdapter(listener));
    }

    private float centerOf(View child) {
        return (child.getLeft() + child.getRight()) / 2f;
    }

    /**
     * Picks the child whose centre is closest to the view's centre; on a tie the earlier child
     * wins, and it returns null when there are no children.
     */
    private View findCenterView() {
        float center = getWidth() / 2f;
        View best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float d = Math.abs(centerOf(child) - center);
            if (d < bestDistance) {
                bestDistance = d;
                best = child;
            }
        }
        return best;
    }

    private void applyItemTransformation() {
        if (itemTransformer == null) return;
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            // Distance in item widths, 0 when centred: a 600-wide child centred at 1140 in a
            // 1080-wide view gets (1140 - 540) / 600 = 1.
            itemTransformer.transformItem(child, (centerOf(child) - center) / width);
        }
    }

    @SuppressWarnings("unchecked")
    private void notifyScroll() {
        if (scrollStateChangeListeners.isEmpty() || getChildCount() == 0) return;
        View center = findCenterView();
        if (center == null) return;
        float offset = (centerOf(center) - getWidth() / 2f) / Math.max(1, center.getWidth());
        int centerPosition = getChildAdapterPosition(center);
        int current = currentPosition == NO_POSITION ? centerPosition : currentPosition;
        // While the centred item is still the current one, the direction is read from the offset
        // sign; a positive offset means the item has moved right, so the previous item is next.
        int newPosition = centerPosition != current ? centerPosition : (offset > 0 ? current - 1 : current + 1);
        ViewHolder currentHolder = getViewHolder(current);
        ViewHolder newHolder = getViewHolder(newPosition);
        float position = -offset;
        // After the centred item has changed, the position is measured from the old item. With
        // current 3, centred item 4 and offset -0.2, the value is -1 + 0.2 = -0.8.
        if (centerPosition != current) position = centerPosition > current ? -1 - offset : 1 - offset;
        // Clamped so listeners only see values from -1 to 1.
        position = Math.max(-1f, Math.min(1f, position));
        for (ScrollStateChangeListener l : new ArrayList<>(scrollStateChangeListeners)) {
            l.onScroll(position, current, newPosition, currentHolder, newHolder);
        }
    }

    @Nullable
    private ViewHolder getViewHolder(int position) {
        // Returns null for NO_POSITION, or when the item is not laid out; newHolder can be null
        // this way at either end of the list.
        if (position == NO_POSITION) return null;
        View view = layoutManager.findViewByPosition(position);
        return view != null ? getChildViewHolder(view) : null;
    }

    public interface ScrollStateChangeListener<T extends ViewHolder> {

        void onScrollStart(@NonNull T currentItemHolder, int adapterPosition);

        void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition);

        /**
         * scrollPosition is -offset while still on the current item, and it lies within -1..1.
         */
        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }

    public interface ScrollListener<T extends ViewHolder> {

        void onScroll(float scrollPosition, int currentPosition, int newPosition,
                      @Nullable T currentHolder, @Nullable T newCurrent);
    }
}
