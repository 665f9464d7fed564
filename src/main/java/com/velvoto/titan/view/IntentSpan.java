/*
 * A clickable text span that starts a stored Intent from the clicked view's context and draws its
 * text in a given color resource without an underline.
 */
package com.velvoto.titan.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velvoto.titan.app.TTApp;

public class IntentSpan extends ClickableSpan {
    private Intent mIntent;
    private int color;

    public IntentSpan(Intent intent, int color) {
        mIntent = intent;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        widget.getContext().startActivity(mIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The color field is a resource id, resolved through the application context on every
        // draw, not a raw ARGB value.
        ds.setColor(TTApp.getAppContext().getResources().getColor(color));
        ds.setUnderlineText(false);
        // Keeps the span's background transparent.
        ds.bgColor = Color.TRANSPARENT;
    }
}
