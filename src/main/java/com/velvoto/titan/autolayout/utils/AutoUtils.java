package com.velvoto.titan.autolayout.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales sizes taken from the 750 x 1334 px design to the screen: a design length in px becomes
 * the same share of the screen width (or height).
 */
public class AutoUtils {

    public static final int DESIGN_WIDTH = 750;
    public static final int DESIGN_HEIGHT = 1334;

    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 750 design px -> screen px, e.g. 30 on a 1080 px wide screen gives 43. */
    public static int getPercentWidthSize(int designPx) {
        return (int) ((long) designPx * metrics().widthPixels / DESIGN_WIDTH);
    }

    public static int getPercentHeightSize(int designPx) {
        return (int) ((long) designPx * metrics().heightPixels / DESIGN_HEIGHT);
    }

    /**
     * Fits a view laid out in dp for the 375 dp wide design (750 px at 2x) to this screen's width:
     * fixed width, height, margins, paddings and text size scale by screen dp width / 375. A view
     * is scaled only once, so rebinding a recycled row changes nothing.
     */
    public static void auto(View view) {
        if (view == null || !SCALED.add(view)) return;
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        float scale = dm.widthPixels / (DESIGN_WIDTH / 2f * dm.density);
        if (Math.abs(scale - 1f) < 0.01f) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) lp.width = Math.round(lp.width * scale);
            if (lp.height > 0) lp.height = Math.round(lp.height * scale);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(Math.round(mlp.leftMargin * scale), Math.round(mlp.topMargin * scale),
                        Math.round(mlp.rightMargin * scale), Math.round(mlp.bottomMargin * scale));
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * scale), Math.round(view.getPaddingTop() * scale),
                Math.round(view.getPaddingRight() * scale), Math.round(view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                auto(group.getChildAt(i));
            }
        }
    }
}
