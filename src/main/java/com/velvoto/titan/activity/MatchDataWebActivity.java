/*
 * Hosts a match-data web page in a MyWebView under a header showing an icon and a name; all three
 * come from the launching intent's extras. The base activity's hooks split the work: init finds
 * the views and tints the back arrow black, setData reads the extras, and setLisitener closes the
 * screen when no url was given and otherwise loads it and sends the page's requests on to other
 * screens. Script on the page can call the JsCallback object named Android to control whether
 * parent views may take touch events.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.base.BaseFmActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAllowSchemWebViewClient;
import com.velvoto.titan.custom.CustomChromeWebViewClient;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.MyWebView;
import com.velvoto.titan.view.MyWebViewSimpleLisitener;
import com.umeng.analytics.MobclickAgent;

/**
 * 比赛数据h5页面
 */
public class MatchDataWebActivity extends BaseFmActivity {
    private MyWebView myWebView;
    private ImageView iconIv;
    private TextView nameTv;
    private String iconStr;
    private String nameStr;
    /**
     * Read in setData and used both for the first load and by refreshWeb.
     */
    private String url;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_match_data_web);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nameTv = (TextView) findViewById(R.id.name_tv);
        iconIv = (ImageView) findViewById(R.id.icon_iv);
        myWebView = (MyWebView) findViewById(R.id.webview);

        // 返回按钮着色为黑色
        ImageView backIV = (ImageView) findViewById(R.id.back_iv);
        Drawable backDrawable = getResources().getDrawable(R.mipmap.top_arrow_back_red);
        Drawable drawable = BitmapUtil.tintDrawable(backDrawable, ColorStateList.valueOf(Color.BLACK));
        backIV.setImageDrawable(drawable);
    }

    @Override
    protected void setData(Bundle savedInstanceState) {
        iconStr = getIntent().getStringExtra("icon");
        nameStr = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        // A missing icon or name leaves the layout's defaults; the icon loads as a circle with
        // match_icon_default as its placeholder.
        if(!TextUtils.isEmpty(iconStr)){
            GlideUtils.loadCircleImageView(mActivity, iconStr, iconIv, R.mipmap.match_icon_default);
        }
        if(!TextUtils.isEmpty(nameStr)){
            nameTv.setText(nameStr);
        }
    }

    @Override
    protected void setLisitener(Bundle savedInstanceState) {
        // url is filled in setData, so this check relies on setData running before this hook;
        // returning here skips the load and all the listener setup.
        if(TextUtils.isEmpty(url)){
            ToastUtils.getInstance().makeToast("页面丢失,请重新打开");
            finish();
            return;
        }
        findViewById(R.id.back_lyt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myWebView.loadUrlIfCan(url);
        // Each callback forwards a request from the page to IntentUtils or another activity, with
        // mActivity as the context.
        myWebView.setMyWebViewListener(new MyWebViewSimpleLisitener(mActivity) {
            @Override
            public void opemWebView(String url, String type, String title, String tag) {
                IntentUtils.openWebView(mActivity, url, type, title, tag, false);
            }

            @Override
            public void login() {
                MatchDataWebActivity.this.mActivity.startActivity(RegisterOrLoginActivity.class);
            }

            @Override
            public void opemWebView(String url) {
                IntentUtils.openWebView(mActivity, url, false);
            }

            @Override
            public void refreshWeb(WebView webView) {
                // Reloads the url the screen was opened with, not whatever page the web view has
                // moved to since.
                webView.loadUrl(MatchDataWebActivity.this.url);
            }

            @Override
            public void openVip() {
                IntentUtils.openVipActivity(mActivity);
            }

            @Override
            public void openMyLocalPress() {
                IntentUtils.openPdfOffline(mActivity);
            }

            @Override
            public void authorPage(String url) {
                IntentUtils.openEditorInfo(mActivity, url);
            }
        });
        // Exposed to page script as window.Android.
        myWebView.addJavascriptInterface(new JsCallback(), "Android");
        myWebView.setWebViewClient(new CustomAllowSchemWebViewClient());
        myWebView.setWebChromeClient(new CustomChromeWebViewClient(mActivity));
    }

    /**
     * Events sent to this class are ignored.
     */
    @Override
    protected void onNotifyThisClass(EventMessage event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, paired with the end and pause calls in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }


    private class JsCallback {
        @JavascriptInterface
        public void requestEvent(boolean canDis) {
            // Bridge calls arrive on a WebView background thread, so the change is posted to the
            // view's UI thread; true stops parent views from intercepting touches so the page
            // keeps gestures such as horizontal swipes, and false gives those touches back to the
            // parents.
            myWebView.post(() -> myWebView.requestDisallowInterceptTouchEvent(canDis));
        }
    }
}
