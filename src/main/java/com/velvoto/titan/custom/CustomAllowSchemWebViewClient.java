package com.velvoto.titan.custom;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 设置可能允许启动第三方App的WebView
 */

public class CustomAllowSchemWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url.startsWith("http://download") || url.startsWith("https://download")) {
            return false;
        }
        try {
            // The component and selector taken from the URL are cleared, so the system picks a
            // matching BROWSABLE activity itself. True is returned whether or not one is found, so
            // the WebView never tries to load the intent URL.
            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.setSelector(null);
                    }
                    List<ResolveInfo> list = TTApp.getAppContext().getPackageManager().queryIntentActivities(intent, 0);
                    if (list.size() > 0) {
                        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                        // needed to start an activity from it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TTApp.getAppContext().startActivity(intent);
                    }
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
            if (!url.startsWith("http") && !url.startsWith("https")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    TTApp.getAppContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.getInstance().makeToast("您所打开的第三方App未安装！");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        WebBackForwardList backForwardList = view.copyBackForwardList();
        WebHistoryItem item = backForwardList.getItemAtIndex(backForwardList.getSize() - 1);
        // && binds tighter than ||. The offline page loads when no history item is returned, or
        // when the newest item's original URL equals the failing URL and is not the offline page
        // itself. That second condition keeps a failing offline page from reloading over and over.
        if (null == item || !TextUtils.equals(item.getOriginalUrl(), "file:///android_asset/offline/index.html") && TextUtils.equals(item.getOriginalUrl(), failingUrl))
            view.loadUrl("file:///android_asset/offline/index.html");
    }

    @TargetApi(android.os.Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        WebBackForwardList backForwardList = view.copyBackForwardList();
        WebHistoryItem item = backForwardList.getItemAtIndex(backForwardList.getSize() - 1);
        // Applies the same rule as the older callback but compares against the request URL. The
        // SDK check keeps the Lollipop request API from being called on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&&(null == item || !TextUtils.equals(item.getOriginalUrl(), "file:///android_asset/offline/index.html") && TextUtils.equals(item.getOriginalUrl(), request.getUrl().toString())))
            view.loadUrl("file:///android_asset/offline/index.html");
    }
}
