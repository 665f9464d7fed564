package com.velvoto.titan.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Day and night colouring of a view tree.
 */
public class Utility {

    /**
     * Colours view for the night or the day mode: its background, the text of every TextView in
     * it, and the plain divider views (exactly android.view.View) in it. Each argument is a colour
     * resource; 0 leaves that part as it is.
     */
    public static void setIsNight(View view, boolean isNight, int dayBgColor, int nightBgColor, int lineColor,
                                  int nightTextColor, int dayTextColor) {
        if (view == null) {
            return;
        }
        int bg = isNight ? nightBgColor : dayBgColor;
        if (bg != 0) {
            view.setBackgroundColor(view.getResources().getColor(bg));
        }
        int text = isNight ? nightTextColor : dayTextColor;
        paint(view, text, lineColor);
    }

    private static void paint(View view, int textColor, int lineColor) {
        if (view instanceof TextView) {
            if (textColor != 0) {
                ((TextView) view).setTextColor(view.getResources().getColor(textColor));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                paint(group.getChildAt(i), textColor, lineColor);
            }
        } else if (view.getClass() == View.class && lineColor != 0) {
            view.setBackgroundColor(view.getResources().getColor(lineColor));
        }
    }
}
