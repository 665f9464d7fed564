package com.velvoto.titan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** TEMPORARY exploration helper: to be deleted before commit. */
public class Dump {
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        walk(v, sb, 0);
        return sb.toString();
    }

    private static void walk(View v, StringBuilder sb, int depth) {
        String id = "";
        try { if (v.getId() != View.NO_ID) id = v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { }
        sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName()).append(' ').append(id)
                .append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append('\'');
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), sb, depth + 1);
        }
    }
}
