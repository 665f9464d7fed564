package com.velvoto.titan.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Reads dimension and colour resources.
 */
public class ResourceUtil {

    /**
     * The dimension in px.
     */
    public static float getDimension(Context context, int dimenId) {
        return context.getResources().getDimension(dimenId);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
