/*
 * Hosts web pages in the app with JavaScript, DOM storage, wide viewport and fixed text zoom
 * enabled, and lets page script call native code through two bridge objects, "client" and
 * "imagelistner". Both forward calls to listener fields set by the host screen, and a call is
 * dropped while its listener is null. Page loads go through loadUrl, which swaps in a bundled
 * offline page for http(s) URLs when there is no network; loadUrlIfCan first asks the server
 * whether web content may be shown at all. The user id is exposed to script only when the current
 * page's URL passes UrlManager.isAppHost, and that URL is read on the main thread.
 */
package com.velvoto.titan.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.mvvm.entity.H5AbleContent;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.UrlManager;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class MyWebView extends WebViewForNativeJs implements View.OnLongClickListener {
    /**
     * Script that gathers the page URL, title, description meta content and first image source,
     * turns a relative image source into an absolute one against the page's protocol and host (a
     * leading // gets http:), and passes them to client.setShareContent when window.client has a
     * share member.
     */
    private static final String js = "function androidShare(){\n        var config = {};\n        config.url=location.href;\n        config.title=document.title;\n        config.desc = '';\n        config.img='';\n        var meta = document.getElementsByTagName('meta');\n        for(var i in meta){\n            if(typeof meta[i].name!=\"undefined\"&&meta[i].name.toLowerCase()==\"description\"){\n                config.desc = meta[i].content;\n            }\n        }\n        var img=document.getElementsByTagName('img')[0];\n        if(img){\n            config.img=img.getAttribute('src');\n            if(config.img.substr(0, 4) != 'http'){\n               if (config.img.substr(0, 2) == '//') {\n                   config.img = 'http:' + config.img;\n                   } else {\n                           var d = '/';\n                               if (config.img.charAt(0) == '/') {\n                                      d = ''                                  }                   config.img = location.protocol + '//' + location.host + d + config.img;               }            }\n        }\n        if (typeof window.client !== 'undefined') {\n            if (typeof window.client.share !== 'undefined') {\n                window.client.setShareContent(config.url, config.title, config.desc, config.img, '', '');\n            } else {\n                alert('client.share function undefined');\n            }\n        } else {\n        }\n    }\n    androidShare()";
    /**
     * Receives nearly every bridge call; while null, those calls do nothing.
     */
    private MyWebViewListener myWebViewListener;
    /**
     * Receives the content and image height reports sent by page script.
     */
    private MyWebViewLoadFinishListener loadFinishListener;
    /**
     * Set only by the constructor that takes a callback; in every other case image long presses
     * are ignored.
     */
    private LongClickCallBack mCallBack;

    public MyWebView(Context context) {
        super(context);
        initView();
    }

    public MyWebView(Context context, LongClickCallBack callBack) {
        super(context);
        mCallBack = callBack;
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests a redraw on every measure pass before measuring normally.
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        LogUtils.logE("TAG", "initView");
        WebSettings settings = this.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBuiltInZoomControls(false);// 隐藏缩放按钮
        settings.setJavaScriptEnabled(true);// 打开javaScript功能
        settings.setSupportMultipleWindows(true);// 多窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setLightTouchEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setTextZoom(100);
        // Appends a suffix of the form " (ttplus/<app version name>/android<system version>)" to
        // the default user agent, so pages and servers can tell requests from this app.
        settings.setUserAgentString(settings.getUserAgentString() + " (" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")");
        // setMixedContentMode exists only from Lollipop on, so older systems keep their default
        // handling of http content on https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        this.setVerticalScrollBarEnabled(false); // 垂直不显示小方块
        this.setWebChromeClient(new WebChromeClient());


        // Page script reaches these objects as window.imagelistner and window.client; the names
        // must match what the pages call.
        this.addJavascriptInterface(new JavascriptInterface(), "imagelistner");
        this.addJavascriptInterface(new JsOperation(), "client");
        // Downloads are not saved here but handed to whatever app handles ACTION_VIEW for the URL;
        // NEW_TASK is required when getContext() is not an Activity.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });


        this.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View view) {
        HitTestResult result = getHitTestResult();
        if (HitTestResult.IMAGE_TYPE == result.getType()) {
            if (mCallBack != null) {
                mCallBack.onLongClickCallBack(result.getExtra());
            }
        }
        return false;
    }

    public void setMyWebViewListener(MyWebViewListener listener) {
        this.myWebViewListener = listener;
    }

    public void setMyWebViewLoadFinishListener(MyWebViewLoadFinishListener listener) {
        this.loadFinishListener = listener;
    }

    /**
     * The server's flag decides the page: 1 loads url, any other value loads the close_h5 page
     * from the app's init data, and a failed request loads url. Each path goes through the
     * overridden loadUrl, so the offline fallback still applies.
     */
    public void loadUrlIfCan(final String url) {
        CommonRepo.Companion.getInstanse().fetchH5Able(new RequestUrlCallback<H5AbleContent>() {
            @Override
            public void success(H5AbleContent result) {
                if (result.getH5_able() == 1) {
                    loadUrl(url);
                } else {
                    loadUrl(TTApp.getApp().initEntity.getOther().getClose_h5());
                }
            }

            @Override
            public void failed() {
                loadUrl(url);
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        //没有网络就直接加载缓存页面
        if (!NetworkUtils.isNetworkConnected() && url.startsWith("http")) {
            super.loadUrl("file:///android_asset/offline/index.html");
        } else {
            super.loadUrl(url);
        }
        // Logs the requested URL, so when offline it shows the original URL rather than the
        // bundled page that was loaded.
        LogUtils.logE("UrlWebView", "webUrl=" + url);
    }

    /**
     * Whether the page now shown is on the app's own domain, the parent domain of the app's base
     * host. The URL is read on the UI thread.
     */
    private boolean isAppPage() {
        // getUrl must be read on the UI thread, while bridge methods run on a WebView background
        // thread; the FutureTask carries the value across and get() blocks the caller until the UI
        // thread has run it.
        FutureTask<String> page = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return getUrl();
            }
        });
        // On the main thread the task runs inline; posting it there and then calling get() would
        // wait on a thread that is itself blocked waiting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            page.run();
        } else {
            new Handler(Looper.getMainLooper()).post(page);
        }
        try {
            return UrlManager.isAppHost(page.get());
        } catch (Exception e) {
            // Interruption or a failure inside the task counts as "not an app page", so user data
            // is withheld.
            return false;
        }
    }

    /**
     * Receives the URL of a long-pressed image.
     */
    public interface LongClickCallBack {
        void onLongClickCallBack(String url);
    }

    /**
     * Bridge calls reach these methods on the WebView's JavaScript thread, except refreshWeb and
     * openMyLocalPress, which are posted to the main thread; other implementations that touch
     * views must switch threads themselves.
     */
    public interface MyWebViewListener {
        void openImage(String imageUrl, String[] allImage);

        /**
         * 网页主体内容被点击事件
         */
        void contentClick();

        /**
         * 检索某一个足球或篮球比赛，直接进到相应的情报空间页面
         */
        void matchIntelligenceDetailPage(int match_id);

        /**
         * 检索某一个足球或篮球比赛，直接进到相应的个人情报汇总页面
         */
        void intelligencePersonalPage(int intelligence_id);

        /**
         * 进入作者页
         */
        void authorPage(String author_id);

        /**
         * 打开天豆充值页面
         */
        void openVip();

        /**
         * 兑换金币页
         */
        void openBuyTB();

        /**
         * 榜币兑换金币
         */
        void tCoin2GoldCoin();

        /**
         * 登录页
         */
        void login();

        /**
         * 充值页面
         */
        void gotoRecharge();

        /**
         * 跳转比赛详情页
         */
        void openMatchDetail(int matchid, String match_type, String live_type);

        /**
         * 简单设置Webview的url
         *
         * @param url
         */
        void opemWebView(String url);

        /**
         * 设置分享内容
         *
         * @param url
         * @param title
         * @param desc
         * @param img
         */
        void setShareContent(String url, String title, String desc, String img, String author_id, String channel_id);

        /**
         * 打开 url（客户端分享）
         *
         * @param title
         * @param desc
         * @param img
         * @param url
         */
        void opemWebView(String title, String desc, String img, String url);

        /**
         * 跳转原生页去某个tab页
         *
         * @param url
         */
        void gotoNative(String url);

        /**
         * 关闭当前webview
         */
        void finishThisWeb();

        /**
         * 分享
         *
         * @param shareUrl      分享落地页面
         * @param tag           标签
         * @param shareTitle    分享标题
         * @param shareImageUrl 分享图片地址
         * @param shareDes      分享内容
         * @param shareIcon     分享图标
         */
        void share(String shareUrl,
                   String tag,
                   String shareTitle,
                   String shareImageUrl,
                   String shareDes,
                   String shareIcon);

        void refreshWeb(WebView view);

        void openMyLocalPress();

    }

    class JsOperation {
        public JsOperation() {
        }

        @android.webkit.JavascriptInterface
        public void matchIntelligenceDetailPage(int match_id) {
            if (myWebViewListener != null) {
                myWebViewListener.matchIntelligenceDetailPage(match_id);
            }
        }

        @android.webkit.JavascriptInterface
        public void intelligencePersonalPage(int creator_user_id) {
            if (myWebViewListener != null) {
                myWebViewListener.intelligencePersonalPage(creator_user_id);
            }
        }

        //js通信接口
        @android.webkit.JavascriptInterface
        public void openImage(String imageUrl, String[] allImage) {
            if (myWebViewListener != null) {
                myWebViewListener.openImage(imageUrl, allImage);
            }
        }

        @android.webkit.JavascriptInterface
        public void authorPage(String authorId) {
            if (myWebViewListener != null) {
                myWebViewListener.authorPage(authorId);
            }
        }

        @android.webkit.JavascriptInterface
        public void openTCoinRechargePage() {
            if (myWebViewListener != null) {
                myWebViewListener.openBuyTB();
            }
        }

        @android.webkit.JavascriptInterface
        public void tCoin2GoldCoin() {
            if (myWebViewListener != null) {
                myWebViewListener.tCoin2GoldCoin();
            }
        }

        @android.webkit.JavascriptInterface
        public String getUserId() {
            // Pages outside the app's host get SPUtils.NO_UID instead of the stored id.
            return isAppPage() ? SPUtils.getInstance().getUid() : SPUtils.NO_UID;
        }

        @android.webkit.JavascriptInterface
        public void login() {
            if (myWebViewListener != null) {
                myWebViewListener.login();
            }
        }

        @android.webkit.JavascriptInterface
        public void openMatchDetail(int matchid, String match_type) {
            if (myWebViewListener != null) {
                myWebViewListener.openMatchDetail(matchid, match_type, null);
            }
        }

        @android.webkit.JavascriptInterface
        public void openMatchDetail(int matchid, String match_type, String live_type) {
            if (myWebViewListener != null) {
                myWebViewListener.openMatchDetail(matchid, match_type, live_type);
            }
        }

        @android.webkit.JavascriptInterface
        public void openWebView(String event_url, String title, String subtitle, String image_url) {
            if (myWebViewListener != null) {
                myWebViewListener.opemWebView(event_url, title, subtitle, image_url);
            }
        }

        @android.webkit.JavascriptInterface
        public void openWebView(String url) {
            if (myWebViewListener != null) {
                myWebViewListener.opemWebView(url);
            }
        }

        @android.webkit.JavascriptInterface
        public void gotoNative(String url) {
            if (myWebViewListener != null) {
                myWebViewListener.gotoNative(url);
            }
        }

        @android.webkit.JavascriptInterface
        public void share(String shareUrl,
                          String tag,
                          String shareTitle,
                          String shareImageUrl,
                          String shareDes,
                          String shareIcon) {
            if (myWebViewListener != null) {
                myWebViewListener.share(shareUrl, tag, shareTitle, shareImageUrl, shareDes, shareIcon);
            }
        }

        @android.webkit.JavascriptInterface
        public void openRechargePage() {
            if (myWebViewListener != null) {
                myWebViewListener.openVip();
            }
        }

        @android.webkit.JavascriptInterface
        public void setShareContent(String url, String title, String subtitle, String image_url, String author_id, String author_name) {
            LogUtils.logE("setShareContent", "share title = " + title + " \n" +
                    "desc = " + subtitle + "\n" +
                    "img = " + image_url + "\n" +
                    "url = " + url);
            if (myWebViewListener != null) {
                myWebViewListener.setShareContent(url, title, subtitle, image_url, author_id, author_name);
            }
        }

        /**
         * Script gets the uid only when the user is logged in and the page is on the app's host,
         * and null otherwise. The login check runs first, so the blocking UI-thread URL read
         * happens only for logged-in users.
         */
        @android.webkit.JavascriptInterface
        public String isLogin() {
            if (SPUtils.getInstance().isLogin() && isAppPage()) {
                return SPUtils.getInstance().getUid();
            }
            return null;
        }

        @android.webkit.JavascriptInterface
        public void closetouch() {
            // Asks parent views to stop intercepting touches, so an enclosing scroll or pager lets
            // the page handle gestures; opentouch undoes it.
            MyWebView.this.requestDisallowInterceptTouchEvent(true);
        }

        @android.webkit.JavascriptInterface
        public void opentouch() {
            MyWebView.this.requestDisallowInterceptTouchEvent(false);
        }

        @android.webkit.JavascriptInterface
        public void gotoRecharge() {
            if (myWebViewListener != null) {
                myWebViewListener.gotoRecharge();
            }
        }

        @android.webkit.JavascriptInterface
        public void finishThisWeb() {
            if (myWebViewListener != null) {
                myWebViewListener.finishThisWeb();
            }
        }

        @android.webkit.JavascriptInterface
        public void disallowInterceptTouchEvent(boolean disallow) {
            // Combines closetouch and opentouch in one call: true blocks parent interception,
            // false allows it.
            MyWebView.this.requestDisallowInterceptTouchEvent(disallow);
        }

        @android.webkit.JavascriptInterface
        public boolean getNetworkStatus() {
            // Reports NetworkUtils.isWifi, not the general connected check that loadUrl uses, so a
            // mobile-data connection yields false.
            return NetworkUtils.getInstance().isWifi(TTApp.getAppContext());
        }

        @android.webkit.JavascriptInterface
        public void offlineRefresh() {
            if (myWebViewListener != null) {
                // Posted to the main looper because the listener is handed this view and runs off
                // the bridge thread otherwise.
                new Handler(TTApp.getAppContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        myWebViewListener.refreshWeb(MyWebView.this);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void openMyLocalPress() {
            if (myWebViewListener != null) {
                new Handler(TTApp.getAppContext().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        myWebViewListener.openMyLocalPress();
                    }
                });
            }
        }



        @android.webkit.JavascriptInterface
        public void getContentHeight(int contentHeight) {
            if (loadFinishListener != null) {
                loadFinishListener.getContentHeight(contentHeight);
            }
        }

        @android.webkit.JavascriptInterface
        public void getAllImageHeight(int height) {
            if (loadFinishListener != null) {
                loadFinishListener.getAllImageHeight(height);
            }
        }
    }

    /**
     * Registered as window.imagelistner; its openImage goes to the same listener method as
     * client.openImage.
     */
    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void openImage(String imageUrl, String[] allImage) {
            if (myWebViewListener != null) {
                myWebViewListener.openImage(imageUrl, allImage);
            }
        }

        @android.webkit.JavascriptInterface
        public void contentClick() {
            if (myWebViewListener != null) {
                myWebViewListener.contentClick();
            }
        }

    }

    /**
     * Receives heights measured and reported by page script.
     */
    public interface MyWebViewLoadFinishListener {
        void getAllImageHeight(int height);

        void getContentHeight(int contentHeight);
    }
}
