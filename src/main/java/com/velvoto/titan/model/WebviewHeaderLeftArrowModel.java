package com.velvoto.titan.model;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.LogUtils;

/**
 * Colours the header icons of a web page in the colour the page asks for (e.g. "#ffffff").
 */
public class WebviewHeaderLeftArrowModel {

    /**
     * drawable tinted with color; drawable unchanged when color is empty or no colour text.
     */
    public static Drawable changeLeftArrowColor(Context context, Drawable drawable, String color) {
        if (drawable == null || color == null || color.trim().isEmpty()) {
            return drawable;
        }
        try {
            return BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor(color.trim())));
        } catch (IllegalArgumentException e) {
            LogUtils.logE("WebviewHeaderLeftArrowModel", "bad colour " + color);
            return drawable;
        }
    }
}
