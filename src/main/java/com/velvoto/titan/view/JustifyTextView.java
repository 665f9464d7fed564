package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that spreads each full line across the whole width (both edges flush), the last line
 * of a paragraph staying left-aligned. After each layout it publishes lineCount (lines of the
 * whole text) and threeLineText (the text of the first three lines, or null when the text is no
 * longer than that), which the video page uses to fold its description.
 */
public class JustifyTextView extends AppCompatTextView {

    public int lineCount;
    public String threeLineText;

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        if (layout == null) return;
        // A layout limited by maxLines still knows the full text's line count through the
        // unlimited StaticLayout measure below.
        String text = getText().toString();
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) return;
        android.text.StaticLayout full = new android.text.StaticLayout(text, getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        lineCount = full.getLineCount();
        threeLineText = lineCount > 3 ? text.substring(0, full.getLineEnd(2)) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        String text = getText().toString();
        float width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        int lines = layout.getLineCount();
        for (int i = 0; i < lines; i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            float baseline = layout.getLineBaseline(i);
            String line = text.substring(start, end);
            boolean paragraphEnd = line.endsWith("\n") || i == lines - 1;
            line = line.replace("\n", "");
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, 0, baseline, paint);
            } else {
                drawJustified(canvas, line, baseline, width, paint);
            }
        }
        canvas.restore();
    }

    private void drawJustified(Canvas canvas, String line, float baseline, float width, TextPaint paint) {
        float lineWidth = paint.measureText(line);
        float gap = (width - lineWidth) / (line.codePointCount(0, line.length()) - 1);
        float x = 0;
        for (int i = 0; i < line.length(); ) {
            int n = Character.charCount(line.codePointAt(i));
            String c = line.substring(i, i + n);
            canvas.drawText(c, x, baseline, paint);
            x += paint.measureText(c) + gap;
            i += n;
        }
    }
}
