package com.velvoto.titan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

/**
 * dp to px conversion and the heights of the system bars.
 */
public class DensityUtils {

    /**
     * dp to px with the screen density, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Height of the status bar in px, 0 when the system does not report one.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Space a view must keep free at the top under a translucent status bar (KitKat and later),
     * 0 before that.
     */
    public static int getTopBar(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getStatusHeight(context);
        }
        return 0;
    }
}
