// Stand-in for ShadowLayout (not served by any registry): a FrameLayout that draws a soft shadow
// under its first child.
package com.gigamole.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // The shadow colour and the 2 dp offset are fixed in this stub and the shadow attributes
        // in attrs are never read, unlike ShadowLayout, which takes its shadow colour, radius,
        // distance and angle from them.
        shadowPaint.setColor(Color.argb(40, 0, 0, 0));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            float offset = 2 * getResources().getDisplayMetrics().density;
            rect.set(child.getLeft() + offset, child.getTop() + offset, child.getRight() + offset, child.getBottom() + offset);
            canvas.drawRoundRect(rect, offset * 2, offset * 2, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }
}
