/*
 * Shows a web page under a native header whose background, title color, arrow tint, border and
 * share button are set from intent extras, or from a "web_json" extra whose fields replace them.
 * init reads the extras and styles the header; setLisitener then loads finalUrl, or a bundled
 * offline page when there is no network, and wires the clients. A listener turns page requests
 * (open another web view, refresh, login, share, native screens) into activity starts. finalUrl is
 * shared by loading, refresh and the share popup, and clearHistoryOnLoad carries a refresh over to
 * onPageFinished. onKeyDown walks the WebView history backwards, skipping the offline page and the
 * current URL, before it leaves the screen.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.WebViewOpenTypeBean;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.model.WebviewHeaderLeftArrowModel;
import com.velvoto.titan.mvvm.util.ShareDialog;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

/**
 * Subclasses can change what the share button sends by overriding getShareTitle and
 * getShareContent.
 */
public class CommonHeaderWebActivity extends BaseFmActivity {

    private ImageButton leftBtn;
    private View headerLyt;
    private TextView titleTv;
    private MyWebView myWebView;
    private String desc;
    /**
     * Created anew on each share request from the page; onKeyDown checks it so that back closes
     * the open dialog before anything else.
     */
    ShareDialog shareDialog;
    private View topRightLyt;
    /**
     * Comes from the "canShare" extra or from the JSON bean; it sets the share button's visibility
     * and is passed on to every web view opened from this page.
     */
    boolean can_share = false;
    /**
     * Built once when the class loads, so it reads TTApp's init data at that moment (null when the
     * config is not loaded yet; TTVedioActivity's start helpers load this class too). Every URL
     * used below comes from the intent instead.
     */
    private static final String url = TTApp.getApp().initEntity == null ? null
            : TTApp.getApp().initEntity.getOther().getFeijing_h5data() + "team/soccer/";
    /**
     * The page this screen was opened for; it is loaded at start, reloaded by refreshWeb and sent
     * by the share popup.
     */
    String finalUrl;
    /**
     * Set by refreshWeb and reset by the next onPageFinished, so only one load clears history.
     */
    private boolean clearHistoryOnLoad;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_detail);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.title_name_tv);
        headerLyt = findViewById(R.id.header_layout);
        leftBtn = findViewById(R.id.iv_top_left);
        myWebView = findViewById(R.id.webview);
        topRightLyt = findViewById(R.id.iv_top_right_lyt);

        // This local hides the static field of the same name; only intent values are used from
        // here on.
        String url = getIntent().getStringExtra("web_url");
        finalUrl = url;
        String bgColor = getIntent().getStringExtra("header_bg_color");
        String leftBtnImgColor = getIntent().getStringExtra("header_left_type");
        String titleTxtColor = getIntent().getStringExtra("header_title");
        can_share = getIntent().getBooleanExtra("canShare", false);
        String webViewJson = getIntent().getStringExtra("web_json");
        // When the JSON extra is present, its fields overwrite the URL, colors and share flag
        // unconditionally, even if the separate extras were also set.
        if (!TextUtils.isEmpty(webViewJson)) {
            WebViewOpenTypeBean bean = (WebViewOpenTypeBean) NetworkUtils.getInstance().sendSuccessBean(webViewJson, WebViewOpenTypeBean.class);
            url = bean.getUrl();
            finalUrl = url;
            bgColor = bean.getBg_color();
            leftBtnImgColor = bean.getGoback_color();
            titleTxtColor = bean.getFont_color();
            String borderColor = bean.getBorder_color();
            can_share = bean.isCanShare();
            // The border color exists only in the JSON form; a string Color.parseColor rejects is
            // ignored and leaves the border as laid out.
            if (!TextUtils.isEmpty(borderColor)) {
                try {
                    findViewById(R.id.border_view).setBackgroundColor(Color.parseColor(borderColor));
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        if (!TextUtils.isEmpty(bgColor)) {
            // A string that cannot be parsed yields 0, and "#00000000" also parses to 0, so a
            // fully transparent color is treated as unset too.
            int color = parseColorOrZero(bgColor);
            if (color != 0) {
                headerLyt.setBackgroundColor(color);
            }
        }
        if (!TextUtils.isEmpty(titleTxtColor)) {
            int color = parseColorOrZero(titleTxtColor);
            if (color != 0) {
                titleTv.setTextColor(color);
            }
        }
        // The back arrow and the share icon are tinted with the same goback color.
        leftBtn.setBackground(WebviewHeaderLeftArrowModel.changeLeftArrowColor(mActivity, getResources().getDrawable(R.mipmap.top_arrow_back_red), leftBtnImgColor));
        findViewById(R.id.iv_top_right).setBackground(WebviewHeaderLeftArrowModel.changeLeftArrowColor(mActivity, getResources().getDrawable(R.mipmap.top_share), leftBtnImgColor));
        // The check comes after styling; setLisitener makes the same check, so a screen with no
        // URL never loads anything.
        if (TextUtils.isEmpty(finalUrl)) {
            ToastUtils.getInstance().makeToast("球队信息丢失，请重新打开");
            finish();
            return;
        }
        // Share visibility is decided once here, from can_share and the network state at this
        // moment.
        showShareBtn();
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(finalUrl)) {
            ToastUtils.getInstance().makeToast("页面丢失,请重新打开");
            finish();
            return;
        }
        findViewById(R.id.rl_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without a network the bundled offline page is loaded instead; onKeyDown treats that URL
        // as a page to skip.
        if (!NetworkUtils.isNetworkConnected()) {
            myWebView.loadUrlIfCan("file:///android_asset/offline/index.html");
        } else {
            myWebView.loadUrlIfCan(finalUrl);
        }

        myWebView.setWebViewClient(new CustomAllowSchemWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                titleTv.setText(title);
                // Clearing here, after the reload has finished, leaves only the reloaded page,
                // since WebView.clearHistory keeps the current entry; clearing in refreshWeb would
                // keep the old page.
                if (clearHistoryOnLoad) {
                    clearHistoryOnLoad = false;
                    view.clearHistory();
                }
            }
        });
        myWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
        // Callbacks fired by the page; most open another screen, passing can_share along where a
        // new web view is opened.
        myWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
            @Override
            public void opemWebView(String url, String bgColor, String leftBtnImgColor, String titleTxtColor) {
                IntentUtils.openWebView(mActivity, url, bgColor, leftBtnImgColor, titleTxtColor, can_share);
            }

            @Override
            public void opemWebView(String jsonStr) {
                IntentUtils.openWebView(mActivity, jsonStr, can_share);
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloads the first URL and clears history once it has loaded, so back does not
                // return to pages loaded before the refresh.
                webView.loadUrl(finalUrl);
                clearHistoryOnLoad = true;
            }

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(mActivity);
            }

            @Override
            public void gotoNative(String jsonObject) {
                TTNews news = JsonParserUtils.parseNaiveData(jsonObject);
                IntentUtils.intent(mActivity, news);
            }

            @Override
            public void login() {
                mActivity.startActivity(RegisterOrLoginActivity.class);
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
            public void share(final String type, final String title, final String content, final String link, final String newid, final String rservUrl) {

                // Posted to the UI thread so the dialog is built there, whatever thread delivers
                // the callback; each call replaces shareDialog, so back closes only the latest
                // dialog.
                CommonHeaderWebActivity.this.runOnUiThread(() -> {
                    shareDialog = new ShareDialog(CommonHeaderWebActivity.this);
                    shareDialog.setShareContent(title, content, link, type, null, null);
                    shareDialog.show();
                });
            }

            @Override
            public void authorPage(String userid) {
                IntentUtils.openEditorInfo(mActivity, userid);
            }
        });

        // Pages reach JsCallback as the JavaScript object "Android".
        myWebView.addJavascriptInterface(new JsCallback(), "Android");
    }

    /**
     * 右上角分享按钮
     */
    private void showShareBtn() {
        topRightLyt.setVisibility(can_share && NetworkUtils.isNetworkConnected() ? View.VISIBLE : View.GONE);
        topRightLyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (can_share) {
                    PopupWindowUtils utils = new PopupWindowUtils(mActivity, 24);
                    // Sends the header text, which holds the last loaded page title, and finalUrl
                    // rather than the URL now shown.
                    utils.setShareContent(getShareTitle(titleTv.getText().toString()), getShareContent(finalUrl), "", finalUrl, null, "");
                    utils.getSharePopupWindow(myWebView);
                }
            }
        });
    }

    /**
     * Title and text of the shared page; the page's title and its URL unless a subclass knows
     * better.
     */
    protected String getShareTitle(String pageTitle) {
        return pageTitle;
    }

    protected String getShareContent(String pageUrl) {
        return pageUrl;
    }

    /**
     * Gives 0 for any string Color.parseColor rejects, so callers test for 0 instead of catching.
     */
    private static int parseColorOrZero(String color) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open share dialog first, then moves back in the WebView's history, and
        // only then falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                return true;
            }
            if (myWebView != null && myWebView.canGoBack()) {
                String exUrl = null;
                WebBackForwardList backForwardList = myWebView.copyBackForwardList();
                WebBackForwardList historyList = backForwardList;
                // If the first history entry is the offline page and the current index is 0 or 1
                // (e.g. [offline, page] at index 1), going back would reach only the offline page,
                // so the screen is left.
                String callBackUrl = historyList.getItemAtIndex(0).getUrl();
                if (TextUtils.equals(callBackUrl, "file:///android_asset/offline/index.html")
                        && historyList.getCurrentIndex() <= 1) {
                    onBackPressed();
                    return true;
                }
                // Steps i = -1, -2, … until an entry is neither the offline page nor the current
                // URL; e.g. [A, offline, A] at index 2 on A: -1 is offline, -2 equals A, -3 is out
                // of range, so exUrl stays null and the screen closes.
                int i = -1;
                String url = myWebView.getUrl();
                // 向前查找第一个既非离线页也非当前页的历史记录
                while (myWebView.canGoBackOrForward(i)) {
                    exUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() + i).getUrl();
                    if (!exUrl.equals("file:///android_asset/offline/index.html")
                            && !url.equals(exUrl)) {
                        break;
                    } else {
                        i--;
                        exUrl = null;
                    }
                }
                if (exUrl != null) {
                    myWebView.goBackOrForward(i);
                } else {
                    onBackPressed();
                }
                // With exactly two entries while the offline page is current, the screen is left
                // even after the move back above.
                if (historyList.getSize() == 2) {
                    if (url.equals("file:///android_asset/offline/index.html")) {
                        onBackPressed();
                    }
                }
                // The key is consumed whenever the WebView could go back, whichever branch ran.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The class's simple name is used as the page name, so subclasses report under their own
        // names.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void getData(Bundle savedInstanceState) {

    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    private class JsCallback {
        @JavascriptInterface
        public void requestEvent(boolean canRequest) {
            // JavaScript interface methods run off the UI thread, so the change is posted to the
            // view; true lets the page keep gestures from parent views.
            myWebView.post(() -> myWebView.requestDisallowInterceptTouchEvent(canRequest));
        }
    }
}
