package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Immersive status bar: the page draws under the status bar, and a top bar is made taller by the
 * status bar height so that its content stays below it.
 */
public class SystemBarHelper {

    /**
     * Makes the status bar transparent over the page; alpha (0 to 1) darkens it, 0 keeps it clear.
     */
    public static void immersiveStatusBar(Activity activity, float alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        StatusBarUtil.transparencyBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
            activity.getWindow().setStatusBarColor(a << 24);
        }
    }

    /**
     * Adds the status bar height to view's height and top padding.
     */
    public static void setHeightAndPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view == null) {
            return;
        }
        int statusHeight = DensityUtils.getStatusHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusHeight;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
