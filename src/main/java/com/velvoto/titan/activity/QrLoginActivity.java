/*
 * Hosts a web page that confirms a QR-code login and exposes a JavaScript bridge to it named
 * client. The page URL and the user id come from intent extras. When the page calls qrcodeLogin,
 * exeLogin puts the user id and auth code in a JSON string, Base64-encodes it, appends a fixed
 * suffix, encodes it again and posts it as secret_code. Every server reply or failure ends in a
 * dialog whose OK button closes the screen; cancelQrcodeLogin closes the screen straight away.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.QrResponseBean;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

public class QrLoginActivity extends BaseNonPercentActivity {
    private MyWebView mWebView;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_login);
        mWebView = (MyWebView) findViewById(R.id.qr_login);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        userId = intent.getStringExtra("userId");

        mWebView.loadUrl(url);

        // Page scripts reach JsCallback's @JavascriptInterface methods through the name client.
        mWebView.addJavascriptInterface(new JsCallback(), "client");
    }

    /**
     * This screen handles no events.
     */
    @Override
    protected void onNotifyThisClass(EventMessage userMsg) {

    }

    /**
     * A null auth code is ignored. userId is spliced in without quotes, so it must be a numeric
     * literal for the JSON to parse: userId 42 and auth code abc give {"userId":42, "auth_code":
     * "abc"}. NO_WRAP keeps line breaks out of both Base64 passes, and getBytes uses the platform
     * default charset.
     */
    private void exeLogin(String auth_code) {
        if(auth_code != null) {
            String code = "{\"userId\":" + userId + ", \"auth_code\": \"" + auth_code + "\"}";
            code = Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);
            code += "ttplus";

            code = Base64.encodeToString(code.getBytes(), Base64.NO_WRAP);

            final String url = TTApp.getApp().initEntity.getOs().getUrls().getQr_confirm_login();
            final String ur_code = code;

            // WebView calls bridge methods on a thread other than the UI thread, so the request,
            // and the dialog its callbacks show, are started through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getOs().getBase(),
                            url, new RequestUrlCallback<String>(){

                        @Override
                        public void success(String s) {

                            try {
                                QrResponseBean result = (QrResponseBean) JsonParserUtils.JSONToObject(s, QrResponseBean.class);
                                // Code 200 shows the content message as a success. Any other code
                                // with an errMsg shows that error. Any other code without one
                                // shows nothing and leaves the page open. A parse error, or a
                                // missing content object, falls to the generic failure dialog.
                                if(result.getCode() == 200) {
                                    showDialog(true, result.getContent().getMsg());
                                }else if(result.getErrMsg() != null){
                                    showDialog(false, result.getErrMsg());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showDialog(false, "登录失败，请重试");
                            }
                        }

                        @Override
                        public void failed() {
                            showDialog(false, "登录失败，请重试");
                        }
                    },"secret_code", ur_code);
                }
            });
        }
    }

    /**
     * The title reflects the outcome, and OK closes the activity in both cases.
     */
    private void showDialog(boolean success, String msg) {
        new AlertDialog.Builder(context)
                .setTitle(success?"登录成功提示":"登录失败提示")
                .setMessage(msg)
                .setPositiveButton(R.string.dialog_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private class JsCallback{

        @JavascriptInterface
        public void qrcodeLogin(String auth_code) {
            exeLogin(auth_code);
        }

        @JavascriptInterface
        public void cancelQrcodeLogin() {
            finish();
        }
    }
}
