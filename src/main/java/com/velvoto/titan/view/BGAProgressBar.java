/*
 * Draws a determinate ProgressBar itself. onMeasure sizes the height to the taller of the bar and
 * a line of text. onDraw turns progress/max into a clamped ratio, draws the grey track, then the
 * reached part over it, then the percentage text. The single paint is shared by both methods, so
 * each one sets the text size before measuring with it.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * Horizontal bar with round ends: the reached part in the accent colour over a grey track, and
 * the percentage to the right of the bar.
 */
public class BGAProgressBar extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int reachedColor = Color.parseColor("#F5A623");
    private int unReachedColor = Color.parseColor("#E5E5E5");
    private int textColor = Color.parseColor("#666666");
    private float barHeight;
    private float textSize;
    private float textMargin;

    public BGAProgressBar(Context context) {
        this(context, null);
    }

    public BGAProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal progress style, so the base ProgressBar is the
        // determinate horizontal kind.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public BGAProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dp(6);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textMargin = dp(6);
        setIndeterminate(false);
        // Keeps the divisor in onDraw positive from the start.
        if (getMax() <= 0) setMax(100);
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        // One text line is descent minus ascent, rounded up. For example, a 6dp bar with taller
        // text makes the view as tall as the text plus the vertical padding.
        int textHeight = (int) Math.ceil(paint.descent() - paint.ascent());
        int height = (int) Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        // The width is the spec size in every measure mode. The height is reconciled with the
        // parent's spec by resolveSize.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Checked again at draw time, because max may have been set to 0 after construction.
        int max = getMax() > 0 ? getMax() : 100;
        // The ratio is clamped to 0..1. For example, progress 37 of max 200 gives 0.185, which
        // shows as "19%" because Math.round(18.5) is 19.
        float ratio = Math.min(1f, Math.max(0f, getProgress() / (float) max));
        String text = Math.round(ratio * 100) + "%";
        paint.setTextSize(textSize);
        // Space is always reserved for the widest label, "100%". The bar's length therefore stays
        // the same as the label changes.
        float textWidth = paint.measureText("100%");
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight() - textWidth - textMargin;
        float centerY = getHeight() / 2f;
        float radius = barHeight / 2;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(unReachedColor);
        rect.set(left, centerY - radius, right, centerY + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // At 0 only the track is drawn.
        if (ratio > 0) {
            paint.setColor(reachedColor);
            rect.set(left, centerY - radius, left + (right - left) * ratio, centerY + radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(textColor);
        // ascent is negative, so subtracting half of descent plus ascent puts the middle of the
        // text on centerY.
        canvas.drawText(text, right + textMargin, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
