/*
 * Shows one web page, taken from a menu entry's url, in a WebView and links the page to native
 * screens. The Menu fields are copied in by the constructor or initAttr, and url must be set
 * before onCreateView, which ends by loading it. The JavaScript bridge and the MyWebView listener
 * let the page ask for touch handling, sharing, native navigation and a reload. The WebView client
 * keeps only the exact starting url in place and opens every other navigation in TTVedioActivity.
 * The chrome client sends pop-up windows to TTVedioActivity or, for archive and package downloads,
 * to an external viewer.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.base.AgentFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.velvoto.titan.view.SharePopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebFragment extends AgentFragment {
    private BaseActivity activity;
    private LinearLayout ll_webview_content;
    private MyWebView web_view;
    /**
     * Set to the last url seen by the String overload of shouldOverrideUrlLoading, and empty until
     * then.
     */
    private String jump_url = "";

    /**
     * Copied from the Menu. url is both the page loaded in onCreateView and the exact string each
     * navigation is compared against.
     */
    protected int id;
    protected int selected;
    protected int template;
    protected String name;
    protected String value;
    protected String sctionpath;
    protected String url;

    /**
     * Fragments need a public no-arg constructor so the framework can recreate them. With it every
     * field keeps its default until initAttr runs or saved state is restored.
     */
    public WebFragment() {

    }

    /**
     * A null menu leaves every field at its default, so url stays null.
     */
    @SuppressLint("ValidFragment")
    public WebFragment(Menu menu) {
        if (menu != null) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
            this.value = menu.value;
            this.sctionpath = menu.sctionpath;
            this.url = menu.url;
        }
    }

    /**
     * Copies the same Menu fields for instances made with the no-arg constructor. It must run
     * before onCreateView for its url to be the one loaded.
     */
    protected void initAttr(Menu menu) {
        if (menu != null) {
            this.id = menu.id;
            this.selected = menu.selected;
            this.template = menu.template;
            this.name = menu.name;
            this.value = menu.value;
            this.sctionpath = menu.sctionpath;
            this.url = menu.url;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a BaseActivity, because the cast fails for any other activity.
        activity = (BaseActivity) getActivity();
        View root = inflater.inflate(R.layout.fragment_web, container, false);
        ll_webview_content = (LinearLayout) root.findViewById(R.id.ll_webview_content);
        web_view = (MyWebView) root.findViewById(R.id.web_view);
        // Exposes JsCallback to page JavaScript as the global object Android.
        web_view.addJavascriptInterface(new JsCallback(), "Android");
        web_view.setMyWebViewListener(new MyWebViewSimpleLisitener(activity) {

            @Override
            public void gotoNative(String data) {
                // The page sends JSON, which is parsed into a TTNews that IntentUtils then routes
                // to a native screen.
                TTNews news = JsonParserUtils.parseNaiveData(data);
                IntentUtils.intent(activity, news);
            }

            @Override
            public void share(final String url, String title, String desc, String img, String showBg, String showPlatformsIds) {
                LogUtils.logE("js_interface share", "share title = " + title + " \ndesc = " + desc + "\nimg = " + img + "\nurl = " + url);
                // The popup is anchored to the activity's content root, and the activity's screen
                // animation runs while it is shown and stops when it is dismissed.
                SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, (ViewGroup) activity.findViewById(android.R.id.content), new SharePopupWindow.SharePopupListener() {
                    @Override
                    public void onShow() {
                        activity.startIvScreenAnim(true);
                    }

                    @Override
                    public void onDismiss() {
                        activity.startIvScreenAnim(false);
                    }
                });
                sharePopupWindow.setShareContent(title, desc, img, url, null, null);
                sharePopupWindow.show();
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloads the fragment's original url rather than the current page, and does
                // nothing when there is no network.
                if (NetworkUtils.isNetworkConnected()) {
                    webView.loadUrl(WebFragment.this.url);
                }
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(activity);
            }

            @Override
            public void openBuyTB() {
                IntentUtils.openBuyT(activity);
            }

            @Override
            public void authorPage(String data) {
                IntentUtils.openEditorInfo(activity, data);
            }
        });
        web_view.setWebViewClient(new CustomAllowSchemWebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hands the system touch slop to the page's initTouchSlop function, quoted as a
                // string. For example, a slop of 24 sends javascript:initTouchSlop('24').
                ViewConfiguration configuration = ViewConfiguration.get(activity);
                //获取默认的最小滑动距离
                int mTouchSlop = configuration.getScaledTouchSlop();
                web_view.loadUrl("javascript:initTouchSlop('" + mTouchSlop + "')");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only an exact string match with the fragment's url loads here. Any other url,
                // even one that differs only by a trailing slash or a query, opens in
                // TTVedioActivity under this fragment's name, and returning true stops this
                // WebView from navigating.
                jump_url = url;
                if (!WebFragment.this.url.equals(url)) {
                    TTVedioActivity.toTTVedioActivity(activity, name, url);
                    return true;
                } else
                    return false;
            }

            // Applies the same rule on API 21 and above, where the WebResourceRequest form is
            // called, but this overload leaves jump_url unchanged.
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (!WebFragment.this.url.equals(request.getUrl().toString())) {
                    TTVedioActivity.toTTVedioActivity(activity, name, request.getUrl().toString());
                    return true;
                } else
                    return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with any certificate error is not loaded.
                handler.cancel();
            }
        });
        web_view.setWebChromeClient(new CustomChromeWebViewClient(activity) {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView mWebView = new WebView(activity);
                view.addView(mWebView);
                WebView.WebViewTransport mTransport = (WebView.WebViewTransport) (resultMsg.obj);
                mTransport.setWebView(mWebView);
                resultMsg.sendToTarget();
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Pattern p = Pattern.compile("http.*\\.(apk|zip|rar|7z|ipa)([^.]*)?");
                        Matcher m = p.matcher(url);
                        System.out.println(m.matches());
                        if (m.matches()) {
                            // Matching urls go to whatever app handles ACTION_VIEW for them, and
                            // both branches return true, so the temporary WebView never loads a
                            // page itself.
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            TTVedioActivity.toTTVedioActivity(activity, name, url);
                            return true;
                        }
                    }
                });
                // Returning true tells the WebView that a new window was supplied through
                // resultMsg.
                return true;
            }
        });
        web_view.loadUrl(url);
        return root;
    }

    /**
     * Methods annotated with JavascriptInterface run on the WebView's JavaScript thread, not the
     * UI thread, so view changes are posted back to web_view.
     */
    private class JsCallback {

        @JavascriptInterface
        public void requestEvent(boolean bool) {
            // True stops parent views from intercepting the current touch stream, so the page
            // receives the whole gesture, and false gives interception back to them.
            web_view.post(() -> web_view.requestDisallowInterceptTouchEvent(bool));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("id", this.id);
        outState.putInt("selected", this.selected);
        outState.putInt("template", this.template);
        outState.putString("name", this.name);
        outState.putString("value", this.value);
        outState.putString("url", this.url);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has already loaded url, so a restored url affects later
        // refreshWeb calls and navigation checks but not the first load.
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            this.id = savedInstanceState.getInt("id");
            this.selected = savedInstanceState.getInt("selected");
            this.template = savedInstanceState.getInt("template");
            this.name = savedInstanceState.getString("name");
            this.value = savedInstanceState.getString("value");
            this.url = savedInstanceState.getString("url");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CommonUtils.onRemoveWebView(web_view, ll_webview_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end are logged under the runtime class's simple name, so a subclass
        // reports under its own name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {

    }

    @Override
    protected void onInvisibleToUser() {

    }

    @Override
    protected void noNetworkClick() {

    }

}
