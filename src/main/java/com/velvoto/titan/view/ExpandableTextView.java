package com.velvoto.titan.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text of a list row folded to three lines with "...全文" at the end; tapping it unfolds the whole
 * text with "收起" after it, which folds it again. Text that fits in three lines shows as it is.
 * In a list the adapter keeps each row's state (getExpandState) and hands it back with the text
 * and the known width to updateForRecyclerView; the listener hears each unfold and fold.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND = "全文";
    private static final String TO_SHRINK = " 收起";
    private static final int HINT_COLOR = Color.parseColor("#0566C7");

    private CharSequence origText = "";
    private int expandState = STATE_SHRINK;
    private int layoutWidth;
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Only a touch on "全文"/"收起" is taken; any other touch is left to the row, so the list's
     * item clicks still work.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ClickableSpan span = spanAt(event);
        if (span == null) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) span.onClick(this);
        return true;
    }

    private ClickableSpan spanAt(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) return null;
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) return null;
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = ((Spanned) text).getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public int getExpandState() {
        return expandState;
    }

    /**
     * Shows text in the given state; width is the text width in px, 0 when not known yet, in
     * which case the view's own width is used once it has been laid out.
     */
    public void updateForRecyclerView(CharSequence text, int width, int state) {
        origText = text == null ? "" : text;
        expandState = state;
        layoutWidth = width;
        if (width > 0) {
            setText(getNewTextByConfig());
        } else {
            setText(origText);
            post(new Runnable() {
                @Override
                public void run() {
                    setText(getNewTextByConfig());
                }
            });
        }
    }

    private int textWidth() {
        if (layoutWidth > 0) return layoutWidth;
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    CharSequence getNewTextByConfig() {
        int width = textWidth();
        if (width <= 0 || origText.length() == 0) return origText;
        TextPaint paint = getPaint();
        StaticLayout layout = new StaticLayout(origText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) return origText;

        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (expandState == STATE_EXPAND) {
            sb.append(origText);
            appendToggle(sb, TO_SHRINK);
            return sb;
        }
        // Cut the third line so that "...全文" still fits on it.
        int lastLine = MAX_LINES_ON_SHRINK - 1;
        int start = layout.getLineStart(lastLine);
        int end = layout.getLineEnd(lastLine);
        float room = width - paint.measureText(ELLIPSIS + TO_EXPAND);
        while (end > start && paint.measureText(origText, start, end) > room) {
            end--;
        }
        while (end > start && origText.charAt(end - 1) == '\n') {
            end--;
        }
        sb.append(origText.subSequence(0, end)).append(ELLIPSIS);
        appendToggle(sb, TO_EXPAND);
        return sb;
    }

    private void appendToggle(SpannableStringBuilder sb, String hint) {
        int from = sb.length();
        sb.append(hint);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(HINT_COLOR);
                ds.setUnderlineText(false);
            }
        }, from, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        if (expandState == STATE_SHRINK) {
            expandState = STATE_EXPAND;
            setText(getNewTextByConfig());
            if (expandListener != null) expandListener.onExpand(this);
        } else {
            expandState = STATE_SHRINK;
            setText(getNewTextByConfig());
            if (expandListener != null) expandListener.onShrink(this);
        }
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }
}
