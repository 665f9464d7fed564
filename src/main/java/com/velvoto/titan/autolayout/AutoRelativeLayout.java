/*
 * After inflation, each direct child is passed to AutoUtils.auto, which also descends into child
 * groups. The constructors only hand off to RelativeLayout.
 */
package com.velvoto.titan.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velvoto.titan.autolayout.utils.AutoUtils;

/**
 * RelativeLayout whose inflated children are fitted to the screen width by AutoUtils.
 */
public class AutoRelativeLayout extends RelativeLayout {

    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once per inflation, so children added later in code are not scaled here.
        for (int i = 0; i < getChildCount(); i++) {
            AutoUtils.auto(getChildAt(i));
        }
    }
}
