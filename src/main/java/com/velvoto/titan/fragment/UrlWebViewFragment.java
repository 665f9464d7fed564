/*
 * Shows a single MyWebView that loads the "url" argument from a fixed layout. It installs
 * scheme-aware web and chrome clients and a listener that turns in-page actions into IntentUtils
 * navigation from the host activity. The page's script gets a bridge named "Android" to stop
 * parent views from intercepting touches. Analytics page start is recorded when the fragment
 * becomes visible, and page end is recorded on pause or when it becomes invisible as a start page.
 */
package com.velvoto.titan.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

/*
 *@描述       最基本的一个加载URL的Fragment
 */

public class UrlWebViewFragment extends AgentFragment {

    /**
     * Set in onAttach and used as the context for the chrome client, the listener and every
     * IntentUtils call.
     */
    private Activity mActivity;

    private String mUrl;
    private MyWebView mWebView;

    @Override
    protected void onVisibleToUser() {
        //记录友盟页面
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // Page end is recorded here only when the base flag isStartPage is set; onPause records it
        // without that check.
        if(isStartPage){
            //记录友盟页面
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString("url");
        }

        View view = inflater.inflate(R.layout.fragment_url_webview, container, false);

        mWebView = view.findViewById(R.id.urlWebView);
        // mUrl is null when arguments are missing or hold no "url".
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new CustomAllowSchemWebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
        mWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(mActivity);
            }

            @Override
            public void opemWebView(String url, String title, String titleBG, String statusColor) {
                IntentUtils.openWebView(mActivity, url, title, titleBG, statusColor, false);
            }

            @Override
            public void login() {
                IntentUtils.openLogin(mActivity);
            }

            @Override
            public void opemWebView(String url) {
                IntentUtils.openWebView(mActivity, url, false);
            }

            @Override
            public void refreshWeb(WebView myWebView) {
                // Reloads the URL taken from the arguments, not whatever page the view has
                // navigated to since.
                myWebView.loadUrl(mUrl);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(mActivity);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(mActivity);
            }

            @Override
            public void authorPage(String authorId) {
                IntentUtils.openEditorInfo(mActivity, authorId);
            }
        });
        // Page script reaches JsCallback as window.Android, and only its @JavascriptInterface
        // methods can be called.
        mWebView.addJavascriptInterface(new JsCallback(), "Android");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        //记录友盟页面
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void noNetworkClick() {
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {

    }

    private class JsCallback {

        @JavascriptInterface
        public void requestEvent(boolean isRequest) {
            // Bridge calls arrive on a WebView background thread, so the change is posted to the
            // UI thread. Passing true keeps parent views from taking the current touch stream, and
            // false hands control back to them.
            mWebView.post(() -> mWebView.requestDisallowInterceptTouchEvent(isRequest));
        }

    }

}
