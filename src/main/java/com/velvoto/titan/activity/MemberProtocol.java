/*
 * Shows the member agreement page in a WebView built in code. onCreate sets the layout, fills the
 * title, wires the back button and then loads the agreement URL into a new WebView placed in the
 * ll_webview container. onDestroy detaches and tears down that WebView. Umeng page and session
 * tracking run in onResume and onPause.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

public class MemberProtocol extends BaseNonPercentActivity {
    private WebView mWebView;
    private LinearLayout ll_webview;
    private TextView tv_top_logo;
    private LinearLayout layout_top_left;
    private String webViewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_agreement);
        initView();
        setListener();
        initWebView();
    }

    private void initView() {
        ll_webview = (LinearLayout) findViewById(R.id.ll_webview);
        tv_top_logo = (TextView) findViewById(R.id.tv_top_logo);
        layout_top_left = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        // The URL is read here, so initWebView has to run after initView, as onCreate orders it.
        webViewUrl = UrlManager.get_member_agreement();
        tv_top_logo.setText("会员协议");
    }

    private void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initWebView() {
        mWebView = new WebView(this);
        mWebView.setVerticalScrollBarEnabled(false);//去除右侧滚动栏
        mWebView.loadUrl(webViewUrl);
        // Clears any earlier children so the container holds only this WebView.
        if (ll_webview.getChildCount() > 0) {
            ll_webview.removeAllViews();
        }
        ll_webview.addView(mWebView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destoryWebview();
    }

    /**
     * 销毁web页面
     */
    private void destoryWebview(){
        // The WebView is taken out of its parent before it is destroyed. Clearing history and
        // cache and loading about:blank first drops the loaded page. The null check and reset mean
        // a second call only empties the container.
        ll_webview.removeAllViews();
        if(mWebView!=null) {
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        /* 友盟统计 */
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        /* 友盟统计 */
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage paramEventMessage) {

    }
}
