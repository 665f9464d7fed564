package com.velvoto.titan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView whose pages talk to the app through JavaScript bridges, so scripts are on from the
 * start.
 */
public class WebViewForNativeJs extends WebView {

    public WebViewForNativeJs(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public WebViewForNativeJs(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public WebViewForNativeJs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
    }
}
