package com.velvoto.titan.utils;

import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text helpers of the app. Inside the utils package this name hides android.text.TextUtils, so
 * isEmpty is kept here too.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return android.text.TextUtils.isEmpty(str);
    }

    /**
     * True for a web address (http, https or a bare host with a path).
     */
    public static boolean isURL(String str) {
        return str != null && Patterns.WEB_URL.matcher(str.trim()).matches();
    }

    /**
     * Sets color on view if it is a TextView, else on every TextView inside it.
     */
    public static void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }
}
