package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) and shows the percentage
 * in its middle: the loading picture's progress. setDownloadStatus turns it into the download
 * button's ring (thin, no text, the pause/play icon sits in the middle), which setDownloading
 * draws in the accent colour while the file downloads and grey while it waits.
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int ringColor = Color.parseColor("#66FFFFFF");
    private int progressColor = Color.WHITE;
    private int textColor = Color.WHITE;
    private float ringWidth;
    private float textSize;
    private boolean showText = true;
    private boolean downloadStatus;
    private boolean downloading;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = dp(context, 3);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
    }

    private static float dp(Context context, float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, context.getResources().getDisplayMetrics());
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX, progress));
        postInvalidate();
    }

    /** Download-button look: thin ring, no percentage, grey track. */
    public void setDownloadStatus(Context context) {
        downloadStatus = true;
        showText = false;
        ringWidth = dp(context, 2);
        ringColor = Color.parseColor("#DDDDDD");
        progressColor = Color.parseColor("#999999");
        invalidate();
    }

    /** While downloading the ring is drawn in the accent colour, otherwise in grey. */
    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        if (downloadStatus) {
            progressColor = downloading ? Color.parseColor("#E83A3A") : Color.parseColor("#999999");
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int def = (int) dp(getContext(), 40);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        float radius = center - ringWidth / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(ringColor);
        canvas.drawCircle(center, center, radius, paint);

        oval.set(center - radius, center - radius, center + radius, center + radius);
        paint.setColor(progressColor);
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);

        if (showText) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            String text = progress + "%";
            float textWidth = paint.measureText(text);
            canvas.drawText(text, center - textWidth / 2, center - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
