package com.velvoto.titan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvoto.titan.app.TTApp;

import java.util.HashSet;
import java.util.Set;

/**
 * What the article and video screens do after a result: a new subscription to an author, and the
 * vote block under an article.
 */
public class CommonResultUtils {

    /**
     * Tells the user the subscription to authorId took, and remembers it among the authors the
     * user follows.
     */
    public static void subscribeSuccess(Context context, String authorId) {
        ToastUtils.getInstance().makeToast("添加订阅成功");
        if (authorId == null || authorId.isEmpty()) {
            return;
        }
        Set<String> subs = TTApp.getApp().get_my_sub();
        Set<String> copy = subs == null ? new HashSet<String>() : new HashSet<>(subs);
        copy.add(authorId);
        TTApp.getApp().set_my_sub(copy);
    }

    /**
     * Loads the vote page at url into webView; its container shows only once the page has loaded
     * and stays hidden when it fails.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void webVoteUtils(final ViewGroup container, WebView webView, Activity activity, Context context, String url) {
        if (webView == null || container == null || url == null || !url.startsWith("http")) {
            return;
        }
        container.setVisibility(View.GONE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                if (!failed && !activity.isFinishing()) {
                    container.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.loadUrl(url);
    }
}
