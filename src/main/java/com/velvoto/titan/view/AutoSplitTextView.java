package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that breaks its lines at any character once the line is full, instead of moving a
 * whole Latin word or number (or a run after punctuation) to the next line and leaving a ragged
 * gap in Chinese text. The text given is kept; only what is shown gets the breaks.
 */
public class AutoSplitTextView extends AppCompatTextView {

    private CharSequence rawText;
    private int splitWidth = -1;
    private boolean splitting;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text;
            splitWidth = -1;
        }
        super.setText(text, type);
        if (!splitting) requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && width != splitWidth && !TextUtils.isEmpty(rawText) && getLayoutParams() != null) {
            splitWidth = width;
            splitting = true;
            super.setText(split(rawText.toString(), getPaint(), width), BufferType.NORMAL);
            splitting = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Inserts a line break before the character that would overflow width, paragraph by paragraph. */
    static String split(String text, Paint paint, float width) {
        String[] paragraphs = text.replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < paragraphs.length; p++) {
            String line = paragraphs[p];
            if (paint.measureText(line) <= width) {
                sb.append(line);
            } else {
                float lineWidth = 0;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    float w = paint.measureText(String.valueOf(c));
                    if (lineWidth + w > width && lineWidth > 0) {
                        sb.append('\n');
                        lineWidth = 0;
                    }
                    sb.append(c);
                    lineWidth += w;
                }
            }
            if (p < paragraphs.length - 1) sb.append('\n');
        }
        return sb.toString();
    }
}
