/*
 * Keeps maxTextSize as the ceiling, taken from the size given in XML or through setTextSize.
 * Whenever the text, the set size or the width changes, refit steps the size down one pixel at a
 * time from that ceiling until fits reports that the text fits, stopping at the 8sp floor. fits
 * measures with a separate paint copied from the view's own, so trial sizes never touch what is
 * drawn, and the result is applied through the superclass setter so the ceiling stays as it was.
 */
package com.velvoto.titan.view.autofit;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shrinks its text size until the text fits in its width within its max lines
 * (one line unless set), never below 8sp and never above the size it was given.
 */
public class AutofitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8;
    private float maxTextSize;
    private float minTextSize;
    private final TextPaint measurePaint = new TextPaint();

    public AutofitTextView(Context context) {
        super(context);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The size from the constructor or XML attributes becomes the ceiling.
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        // No line limit, or a limit not given in lines, is treated as one line, so fits uses the
        // single-line width test.
        if (getMaxLines() <= 0 || getMaxLines() == Integer.MAX_VALUE) setMaxLines(1);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // An explicit size becomes the new ceiling; refit may then draw smaller than that.
        maxTextSize = getTextSize();
        refit(getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change can alter the fit; height is never measured.
        if (w != oldw) refit(w);
    }

    private void refit(int viewWidth) {
        // onTextChanged can run from the superclass constructor before init sets maxTextSize;
        // while it is still 0, refit stops here.
        if (maxTextSize <= 0) return;
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        // Before layout the width is 0; onSizeChanged refits once a real width arrives.
        if (width <= 0 || text == null || text.length() == 0) return;
        int maxLines = getMaxLines();
        measurePaint.set(getPaint());
        float size = maxTextSize;
        // For example, a 48 px ceiling with a 24 px floor (8sp at density 3) needs at most 24
        // trials.
        while (size > minTextSize && !fits(text, size, width, maxLines)) {
            size -= 1;
        }
        size = Math.max(size, minTextSize);
        // Changes within half a pixel are skipped to avoid a needless relayout, and super is
        // called so maxTextSize is not overwritten.
        if (Math.abs(getTextSize() - size) > 0.5f) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private boolean fits(CharSequence text, float size, int width, int maxLines) {
        measurePaint.setTextSize(size);
        // A single line fits when the full text width is no wider than the space between the
        // paddings.
        if (maxLines == 1) return measurePaint.measureText(text, 0, text.length()) <= width;
        // Several lines: the text is wrapped at the available width and its line count is compared
        // with the limit.
        StaticLayout layout = new StaticLayout(text, measurePaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        return layout.getLineCount() <= maxLines;
    }
}
