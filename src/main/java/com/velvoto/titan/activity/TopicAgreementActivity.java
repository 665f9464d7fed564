/*
 * Shows the user agreement page in a WebView that is created in code and placed in ll_webview,
 * with NoNetWorkManager deciding whether the page loads or a no-network view is shown instead. The
 * manager's showView() is asked before each load, at start and on each refresh tap, and the URL
 * loads only when it returns false. Page errors switch to its view, and a finished page calls
 * loadFinish. A second callback opens an offline PDF. onDestroy tears the WebView down and drops
 * the reference.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

public class TopicAgreementActivity extends BaseNonPercentActivity {

    private TextView tv_top_logo;
    private WebView mWebView;
    private LinearLayout ll_webview;
    private String webViewUrl;
    private NoNetWorkManager noNetWorkManager;
    private LinearLayout layout_top_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_agreement);
        // The manager is built on parent_lyt before any load, since both the first load and the
        // WebView callbacks consult it.
        noNetWorkManager = new NoNetWorkManager((ViewGroup) findViewById(R.id.parent_lyt));
        noNetWorkManager.setNoNetworkCallback(new NoNetWorkManager.NoNetworkCallback() {
            @Override
            public void clickRefresh() {
                // Retries with the same URL as onCreate, and only when showView() now returns
                // false.
                if (!noNetWorkManager.showView()) {
                    mWebView.loadUrl(webViewUrl);
                }
            }

            @Override
            public void clickGotoPdf() {
                IntentUtils.openPdfOffline(TopicAgreementActivity.this);
            }
        });
        webViewUrl= UrlManager.get_topic_h5();
        ll_webview=(LinearLayout)findViewById(R.id.ll_webview);
        tv_top_logo=(TextView)findViewById(R.id.tv_top_logo);
        layout_top_left=(LinearLayout)findViewById(com.allwin.sport.R.id.layout_top_left);
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                noNetWorkManager.loadFinish();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Any reported load error replaces the page with the no-network view.
                noNetWorkManager.showView(true);
            }
        });
        mWebView.setVerticalScrollBarEnabled(false);
        if (!noNetWorkManager.showView()) {
            mWebView.loadUrl(webViewUrl);
        }
        // Clears whatever ll_webview already holds so the new WebView is its only child.
        if (ll_webview.getChildCount() > 0)
            ll_webview.removeAllViews();
        ll_webview.addView(mWebView);
        tv_top_logo.setText("用户协议");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryWebview();
    }

    /**
     * 销毁WebView
     */
    private void destoryWebview() {
        // The WebView is detached from its parent before destroy(), and the field is nulled so a
        // later call skips this cleanup.
        ll_webview.removeAllViews();
        if (mWebView != null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            // Loading about:blank replaces the current page before the WebView is freed and
            // destroyed.
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
}
