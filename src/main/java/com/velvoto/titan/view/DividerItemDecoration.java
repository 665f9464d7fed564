/*
 * Reserves a gap after each qualifying item and paints the drawable into that gap. getItemOffsets
 * and onDraw both ask hasDivider which items qualify and size() how thick the gap is, so the space
 * set aside and the bar painted match. The drawable is loaded once in the constructor and shared
 * by every child, its bounds reset before each draw.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between items. HORIZONTAL (0): a vertical bar, as wide as the drawable, right
 * of each item that is not the last of its row; VERTICAL (1): a line, as tall as the drawable,
 * under each item but the last.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        // Other methods only test for HORIZONTAL and treat anything else as vertical, so any other
        // value is rejected here.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int size() {
        // Thickness is taken along the gap's axis; a drawable with no intrinsic size reports a
        // non-positive value and falls back to 1 px, so the gap is never zero or negative.
        int s = orientation == HORIZONTAL ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
        return s > 0 ? s : 1;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        // With no adapter the count is 0, so no valid position equals count - 1 and every
        // positioned item gets a divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Views being removed or not yet bound report NO_POSITION and get no gap.
        if (position == RecyclerView.NO_POSITION) return false;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (orientation == HORIZONTAL && lm instanceof GridLayoutManager) {
            int span = ((GridLayoutManager) lm).getSpanCount();
            // Example with span 3: positions 2, 5 and 8 end their rows (2 % 3 == 2), so they get
            // no bar, nor does the last item even if its row is short.
            return position % span != span - 1 && position != count - 1;
        }
        return position != count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, size(), 0);
        } else {
            outRect.set(0, 0, 0, size());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The bar starts past the child's right margin, inside the offset reserved by
                // getItemOffsets.
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + size(), child.getBottom());
            } else {
                // Same as the horizontal case, but below the bottom margin.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + size());
            }
            divider.draw(c);
        }
    }
}
