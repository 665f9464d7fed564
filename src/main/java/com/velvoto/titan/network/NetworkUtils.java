/*
 * Sends the app's HTTP traffic and builds the device and user identifiers that go with it. A
 * lazily built singleton OkHttp client carries requests that add auth headers from SPUtils and
 * report back through a CustomCallback, while other overloads hand form bodies or query strings to
 * CommonRepo with a RequestUrlCallback. Fire-and-forget helpers for analytics, online time, news
 * logs, push settings, likes and tokens read base URLs from TTApp's init entity, so that entity
 * must be loaded before they run. Device identity comes from a chain of fallbacks that is cached
 * in SPUtils, and the class also shows a no-network dialog and loads GIFs on a pooled thread.
 */
package com.velvoto.titan.network;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.jpush.NotificationStatusModel;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.DeviceUuidFactory;
import com.velvoto.titan.utils.JsonHelper;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Utils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: the constructor is private and getInstance creates the only instance, which owns the
 * shared OkHttp client.
 */
public class NetworkUtils extends NetworkBase {
    /**
     * Built at most once by getOkHttpClient; every method that sends directly through OkHttp uses
     * it, except postImage.
     */
    private OkHttpClient ohc;
    /**
     * Guarded by the class lock in getInstance; it is created on first use and kept for the life
     * of the process.
     */
    private static NetworkUtils instance;
    protected final String TAG = getClass().getSimpleName();
    /**
     * Media types for image bodies that callers build and pass to postImage or post(url, body,
     * callback).
     */
    public static final MediaType MEDIA_TYPE_IMG = MediaType.parse("image/png");
    public static final MediaType MEDIA_TYPE_GIF = MediaType.parse("image/gif");
    /**
     * Header names for the API key, the signed value and the user id; each authenticated request
     * adds all three.
     */
    private static final String API_KEY = "API_KEY";
    private static final String API_VALUE = "API_VALUE";
    private static final String USER_ID = "USER_ID";
    public static final String REDIRECT_SOURCE_MYSIGN = "mysign";
    /**
     * Key names for the new-reply and new-like flags, kept as public constants for other classes
     * to use.
     */
    public static final String HAS_NEW_REPLY = "hasNewReply";
    public static final String HAS_NEW_LIKE = "hasNewLike";
    public static final String HAS_NEW_TOPIC_REPLY = "hasNewTopicReply";
    public static final String HAS_NEW_TOPIC_LIKE = "hasNewTopicLike";

    /**
     * Builds the shared client at once, so the first request does not pay for building it.
     */
    private NetworkUtils() {
        getOkHttpClient();
    }

    /**
     * Lazy getter: a null field is filled once, and later calls return the same client.
     */
    private OkHttpClient getOkHttpClient() {
        if (ohc == null) {
            // 10-second connect and read timeouts, and no automatic retry on connection failure,
            // so a failed connect goes straight to the callback's failure path.
            ohc = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                    .readTimeout(10000, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build();
        }
        return ohc;
    }

    /**
     * True while the device has an active network connection.
     */
    public static boolean isNetworkConnected() {
        // Uses the application context held by TTApp, so it can be called without an Activity.
        return checkConnection(TTApp.getAppContext());
    }

    /**
     * True while context's device has an active network connection.
     */
    public static boolean checkConnection(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as disconnected.
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True while the active connection is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Needs a connected active network whose type is Wi-Fi; connected mobile data returns
        // false.
        return info != null && info.isConnected() && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    public static final NetworkUtils getInstance() {
        // Locks before testing, so concurrent first callers cannot create two instances; every
        // later call also pays for the lock.
        synchronized (NetworkUtils.class) {
            if (instance == null) {
                instance = new NetworkUtils();
            }
        }
        return instance;
    }

    /**
     * Same as get, but it also adds a fixed "token" header; the callback learns the URL first, and
     * the call is queued asynchronously.
     */
    public Call getMatchData(String url, final CustomCallback callback) {
        LogUtils.logE(TAG, "url = " + url);
        callback.setUrl(url);
        LogUtils.logE(TAG, "USER_ID = " + SPUtils.getInstance().getUid());

        // The signed header is the 32-character MD5 of the stored access token followed by a fixed
        // suffix, worked out again on each request so a refreshed token takes effect at once.
        // "time" is the current epoch in milliseconds, and User-Agent is replaced with the app
        // version and OS version.
        Request request = new Request.Builder().url(url).method("GET", null).addHeader("channel", "ttplus")
                .addHeader("time", System.currentTimeMillis() + "").addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token()+"YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("token", "YOUR_TOKEN")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();

        // Goes through getInstance so the singleton's shared client is used, even when this
        // instance is the singleton.
        Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }


    /**
     * Asynchronous GET with the full auth header set; the returned Call lets callers cancel it,
     * and results arrive on OkHttp's worker thread through the callback.
     */
    public Call get(String url, final CustomCallback callback) {
        LogUtils.logE(TAG, "url = " + url);
        callback.setUrl(url);
        LogUtils.logE(TAG, "USER_ID = " + SPUtils.getInstance().getUid());

        Request request = new Request.Builder().url(url).method("GET", null).addHeader("channel", "ttplus")
                .addHeader("time", System.currentTimeMillis() + "").addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token()+"YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();

        Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Sends a plain authenticated GET; the Call is discarded, so it cannot be cancelled.
     */
    public void keepAlive(String url, final CustomCallback callback) {
        get(url, callback);
    }

    /**
     * Form POST whose varargs alternate key and value; with no arguments the body is an empty
     * form.
     */
    public Call post(String url, final CustomCallback callback, String... args) {

        LogUtils.logE(TAG, "url = " + url);
        callback.setUrl(url);
        LogUtils.logE(TAG, "url = " + url);
        FormBody.Builder builder = new FormBody.Builder();
        String key = null;
        String value = null;
        // Even indexes are keys and odd indexes are values. Example: ("a","1","b",null) gives a=1
        // and b=""; a trailing key with no value is never added.
        for (int i = 0; i < args.length; i++) {
            if (i % 2 == 0) {
                key = args[i];
                LogUtils.logE(TAG, "key = " + key);
            } else {
                value = args[i];
                LogUtils.logE(TAG, "value = " + value);
                // A null value becomes an empty string, because the form builder would not accept
                // null.
                if(value == null)value = "";
                builder.add(key, value);
            }
        }
        // Every value, including secrets, is written to the log above, so log level settings
        // govern their exposure.
        RequestBody body = builder.build();

        LogUtils.logE(TAG, "USER_ID = " + SPUtils.getInstance().getUid());


        // Carries the same header set as get, minus the extra "token" header used by getMatchData.
        Request request = new Request.Builder().url(url).post(body).addHeader("channel", "ttplus")
                .addHeader("time", System.currentTimeMillis() + "").addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token()+"YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();
        Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Builds the form the same way as the callback-based post, but routes it through CommonRepo,
     * which owns the headers and the threading.
     */
    public void post(String baseUrl, final String subUrl, final RequestUrlCallback<String> callBack, String... args) {
        FormBody.Builder builder = new FormBody.Builder();
        String key = null;
        String value = null;
        for (int i = 0; i < args.length; i++) {
            if (i % 2 == 0) {
                key = args[i];
                LogUtils.logE(TAG, "key = " + key);
            } else {
                value = args[i];
                LogUtils.logE(TAG, "value = " + value);
                if(value == null)value = "";
                builder.add(key, value);
            }
        }
        // CommonRepo joins baseUrl and subUrl and reports through success or failed on callBack.
        CommonRepo.Companion.getInstanse().fetchRequestOldPost(
                baseUrl,
                subUrl,
                builder.build(),
                callBack);
    }

    /**
     * GET through CommonRepo with optional query parameters; sendOnLineTime passes null and
     * carries its own query string in subUrl.
     */
    public void get(String baseUrl, final String subUrl, Map<String, String> paramsMap, final RequestUrlCallback<String> callBack){
        CommonRepo.Companion.getInstanse().fetchRequestOldGet(baseUrl, subUrl, paramsMap, callBack);
    }

    /**
     * Same as the map overload with no parameters, so any query must already sit inside subUrl.
     */
    public void get(String baseUrl, final String subUrl, final RequestUrlCallback<String> callBack){
        CommonRepo.Companion.getInstanse().fetchRequestOldGet(baseUrl, subUrl, null, callBack);
    }

    /**
     * The cast picks the Map overload of fetchRequestOldPost, because a bare null would be
     * ambiguous against the RequestBody overload.
     */
    public void post(String baseUrl, final String subUrl, final RequestUrlCallback<String> callBack) {
        CommonRepo.Companion.getInstanse().fetchRequestOldPost(baseUrl, subUrl, (Map<String, String>) null, callBack);
    }

    /**
     * Sends a body the caller prebuilt, for payloads other than a plain form.
     */
    public void post(String baseUrl, final String subUrl, final RequestBody requestBody, final RequestUrlCallback<String> callBack) {
        CommonRepo.Companion.getInstanse().fetchRequestOldPost(baseUrl, subUrl, requestBody, callBack);
    }



    /**
     * POST of a caller-built body; it returns null without calling the callback when the URL is
     * null, empty or does not begin with "http", so callers must allow for a null Call.
     */
    public Call post(String url, final RequestBody requestBody, final CustomCallback callback) {

        LogUtils.logE(TAG, "url = " + url);
        if (url == null || "".equals(url) || !url.startsWith("http")) {
            return null;
        }
        callback.setUrl(url);
        LogUtils.logE(TAG, "USER_ID = " + SPUtils.getInstance().getUid());
        // Unlike get and post, no "channel" or "time" header is added here.
        Request request = new Request.Builder().url(url).post(requestBody)
                .addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token() + "YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();
        Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }
    /**
     * Posts a JSON string as UTF-8 application/json to the event endpoint from UrlManager, with
     * the usual auth headers.
     */
    public Call uploadClickLog(String json, final CustomCallback callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder().url(UrlManager.getEvent()).post(body)
                .addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token() + "YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();
        LogUtils.logE(TAG, "url = " + UrlManager.getEvent());
        Call call = getInstance().getOkHttpClient().newCall(request);
        call.enqueue(callback);
        return call;
    }

    /**
     * Upload variant with the same URL guard and header set as post(url, body, callback).
     */
    public Call postImage(String url, RequestBody requestBody, final CustomCallback callback) {

        LogUtils.logE(TAG, "url = " + url);
        if (url == null || "".equals(url) || !url.startsWith("http")) {
            return null;
        }
        callback.setUrl(url);
        // A fresh client for each upload, with a 6-second connect timeout and a 120-second read
        // timeout, so slow uploads do not hit the shared client's 10-second limit.
        OkHttpClient ok = new OkHttpClient.Builder().connectTimeout(6000, TimeUnit.MILLISECONDS)
                .readTimeout(120000, TimeUnit.MILLISECONDS).retryOnConnectionFailure(false).build();
        LogUtils.logE(TAG, "USER_ID = " + SPUtils.getInstance().getUid());

        Request request = new Request.Builder().url(url).post(requestBody)
                .addHeader(API_KEY, "YOUR_API_KEY")
                .addHeader(USER_ID, SPUtils.getInstance().getUid())
                .addHeader(API_VALUE, MD5Utils.encoderByMd5With32Bit(SPUtils.getInstance().get_access_token() + "YOUR_SECRET_VALUE"))
                .addHeader("Connection","close")
                .addHeader("access_token", SPUtils.getInstance().get_access_token()).removeHeader("User-Agent")
                .addHeader("User-Agent","(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")")
                .build();
        Call call = ok.newCall(request);
        call.enqueue(callback);
        return call;
    }

    //广告
    public void loadFile(String url, final File destFile, final boolean is_open_ad, final String json) {
        // Downloads a file to destFile and records it in SPUtils; a bad URL returns at once, and
        // the method reports no result to its caller.
        if (url == null || "".equals(url) || !url.startsWith("http")) {
            return;
        }
        // Only a User-Agent is set; the download carries no auth headers.
        Request request = new Request.Builder().url(url).removeHeader("User-Agent")
                .addHeader("User-Agent", "(" + "ttplus" + "/" + CommonUtils.getAppVersionName(TTApp.getAppContext()) + "/" + "android" + CommonUtils.getSystemVersion() + ")").build();
        getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            // Network failures are dropped silently, so nothing is saved and no caller is told.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed and ignored, so no partial file is written.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // Copies the body in 2048-byte chunks and flushes after each write.
                InputStream is = response.body().byteStream();
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(destFile);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        fos.flush();
                    }
                    String s = destFile.getAbsolutePath();
                    // Keeps the text after the last "/": "/data/ads/a.png" gives "a.png", and only
                    // that bare name is stored.
                    String filename = s.substring(s.lastIndexOf("/") + 1, s.length());
                    // The open-ad flag picks which SPUtils slot gets the filename; only the other
                    // branch reads the json payload.
                    if (is_open_ad) {
                        SPUtils.getInstance().saveOpenAdImgUrl(filename);
                    } else {
                        SPUtils.getInstance().saveAdImgUrl(filename);
                        try {
                            // 广告
                            if (!TextUtils.isEmpty(json)) {
                                // Bad JSON is caught by the outer try, after the filename has
                                // already been saved.
                                JSONObject ad_json = new JSONObject(json);
                                // A missing key yields 0 from optLong and an empty string from
                                // optString, so the stored values are overwritten rather than
                                // kept.
                                SPUtils.getInstance().saveBootInitTime(ad_json.optLong("timestamp"));
                                SPUtils.getInstance().setOneUrl(ad_json.optString("open_android_1242x2688"), "open_android_1242x2688");
                                SPUtils.getInstance().saveAd(ad_json.optString("ad"));
                                try {
                                    // getBoolean throws when "show_logo" is missing or not a
                                    // boolean; its own catch keeps the values already saved above.
                                    boolean canShowLogo = ad_json.getBoolean("show_logo");
                                    if (canShowLogo) {
                                        // The filename is used as the key and "true" as the value,
                                        // marking this ad image as allowed to show the logo.
                                        SPUtils.getInstance().setOneUrl("true", filename);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed even when writing fails; a failure while creating
                    // the file leaves fos null.
                    if (is != null) is.close();
                    if (fos != null) fos.close();
                }
            }
        });
    }

    /**
     * Posts one analytics form to the log service: device id, model, OS release, app version,
     * user_active, the channel from Umeng AnalyticsConfig and the redirect source held by TTApp.
     */
    public void sendAnalysisInfo(String user_active, String uid, Context context) {
        post(TTApp.getApp().initEntity.getLog().getBase(), TTApp.getApp().initEntity.getLog().getUrls().getAnalysis(), new RequestUrlCallback<String>(){
            @Override
            public void success(String res) {

            }

            @Override
            public void failed() {
                LogUtils.logE(TAG,"sendAnalysisInfo, error");
            }
        }, "redirectsource", TTApp.getRedirectSource(),
                "dev_id", getDeviceId(context), "dev_type", Build.MODEL, "dev_os", "Android " + Build.VERSION.RELEASE,
                "tinfo_version", CommonUtils.getAppVersionName(TTApp.getAppContext()), "user_active", user_active,
                "source", "app",
                "user_id", uid.equals("null") ? "-1" : uid,
                "channel", AnalyticsConfig.getChannel(TTApp.getAppContext())
        );
    }

    /**
     * Empty on purpose; calls do nothing and send no request.
     */
    @Deprecated
    public void sendEventLogs(String eventName, String params, Context context) {
    }

    /**
     * Reports one session to the online-time endpoint, with the start and exit times TTApp
     * recorded.
     */
    public void sendOnLineTime(Context context) {
        final String uid = SPUtils.getInstance().getUid();
        StringBuilder sb = new StringBuilder();
        sb.append(TTApp.getApp().initEntity.getLog().getUrls().getAnalysis_onlinetime());
        sb.append("?").append("dev_id=").append(getDeviceId(context));
        sb.append("&").append("dev_type=").append(Build.MODEL);
        sb.append("&").append("dev_os=").append("Android ").append(Build.VERSION.RELEASE);
        sb.append("&").append("mobile_type=").append(Integer.toString(2));
        sb.append("&").append("tinfo_version=").append(CommonUtils.getAppVersionName(TTApp.getAppContext()));
        // The user id is encrypted by SecurityUtil, and a stored "null" is sent as "-1", as in
        // sendAnalysisInfo.
        sb.append("&").append("userid=").append(SecurityUtil.encryptByteDES("null".equals(uid) ? "-1" : uid));

        sb.append("&").append("start_time=").append(Long.toString(TTApp.getStartTime()));
        sb.append("&").append("exit_time=").append(Long.toString(TTApp.getExitTime()));
        // use_time is exit minus start: start 1000 and exit 61000 give 60000 ms. If the exit time
        // was never set, the result can be negative.
        sb.append("&").append("use_time=").append(TTApp.getExitTime() - TTApp.getStartTime()).append("");
        sb.append("&").append("time=").append(Long.toString(TTApp.getExitTime()));

        // The query string is already built into subUrl, so the parameter map is null; success and
        // failure are both ignored.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getLog().getBase(), sb.toString(), null, new RequestUrlCallback<String>() {
            @Override
            public void success(String bean) {
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Returns the cached id when SPUtils holds a non-empty one; only a null or empty stored value
     * runs the fallback chain and saves its result.
     */
    public String getDeviceId(Context context) {
        String device_id = SPUtils.getInstance().get_device_ID();
        if (device_id == null || (("".equals(device_id)) && !("000000000000000".equals(device_id)) && !("00000000".equals(device_id)))) {
            device_id = getDeviceIdDetail(context);
            SPUtils.getInstance().save_device_ID(device_id);
        }
        return device_id;
    }

    /**
     * Tries each source in turn: the telephony id if READ_PHONE_STATE is granted, then the wlan0
     * MAC, then Build.SERIAL, then the android_id setting, and finally a stored or newly made
     * UUID. Null, empty and all-zero values move on to the next source.
     */
    public String getDeviceIdDetail(Context context) {
        String savedUuid = SPUtils.getInstance().get_device_UUID();
        TelephonyManager tm = null;
        String device_id = null;
        if (TTApp.getApp().application.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                "com.velvoto.titan") == PackageManager.PERMISSION_GRANTED) {
            tm = (TelephonyManager) TTApp.getAppContext().getSystemService(TTApp.getAppContext().TELEPHONY_SERVICE);
            try {
                // Newer platform versions can throw SecurityException here even with the
                // permission granted, so the MAC is the fallback.
                device_id = tm.getDeviceId();
            } catch (SecurityException e) {
                device_id = getMac();
            }
        } else {
            device_id = getMac();
        }

        if (device_id == null || ("".equals(device_id)) || ("000000000000000".equals(device_id)) || ("00000000".equals(device_id))) {
            String androidId = "android_id";
            device_id = android.os.Build.SERIAL;
            // Build.UNKNOWN is also rejected for the serial, since many devices report it instead
            // of a real value.
            if (device_id == null || ("".equals(device_id)) || ("000000000000000".equals(device_id)) || ("00000000".equals(device_id)) || (android.os.Build.UNKNOWN.equals(device_id))) {
                // Reads the android_id key from Settings.System, not Settings.Secure, so it may
                // yield null on many devices and fall through to the UUID.
                device_id = android.provider.Settings.System.getString(context.getContentResolver(), androidId);
                if (device_id == null || ("".equals(device_id)) || ("000000000000000".equals(device_id)) || ("00000000".equals(device_id))) {

                    // The generated UUID is saved apart from the device id, so this last fallback
                    // stays stable across calls once it has been made.
                    if (savedUuid == null || ("".equals(savedUuid)) || ("000000000000000".equals(savedUuid)) || ("00000000".equals(savedUuid))) {
                        // Dashes are stripped, leaving 32 hex characters.
                        device_id = UUID.randomUUID().toString().replaceAll("\\-", "");
                        SPUtils.getInstance().save_device_UUID(device_id);
                    } else {
                        device_id = savedUuid;
                    }

                }

            }
        }
        return device_id;
    }

    /**
     * A shorter chain that is not cached: telephony id, then MAC, then DeviceUuidFactory's id. It
     * may return a different value from getDeviceId(Context) on the same device.
     */
    public String getDeviceId() {
        String device_id = null;
        if (TTApp.getApp().application.getPackageManager().checkPermission("android.permission.READ_PHONE_STATE",
                "com.velvoto.titan") == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) TTApp.getAppContext().getSystemService(
                    TTApp.getAppContext().TELEPHONY_SERVICE);
            try {
                device_id = tm.getDeviceId();
            } catch (SecurityException e) {
                device_id = getMac();
            }
        } else {
            device_id = getMac();
        }

        if (device_id == null || "".equals(device_id)) {
            device_id = new DeviceUuidFactory(TTApp.getApp().application).getDeviceUuid()
                    .toString();

        }
        return device_id;
    }

    /**
     * Reads the wlan0 MAC by running cat in a shell; returns the first line trimmed, or null if
     * the command fails or prints nothing.
     */
    public String getMac() {
        String mac = null;
        InputStreamReader ir = null;
        LineNumberReader lineNumberReader = null;
        try {
            // Runtime.exec fails with IOException when the shell cannot be started, and that
            // leaves mac null.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            ir = new InputStreamReader(process.getInputStream());
            lineNumberReader = new LineNumberReader(ir);
            String line = "";
            // Loops only until the first non-null line, then breaks; the process itself is never
            // waited on or destroyed.
            while (line != null) {
                line = lineNumberReader.readLine();
                if (line != null) {
                    mac = line.trim();
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (ir != null)
                    ir.close();
                if (lineNumberReader != null)
                    lineNumberReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mac;
    }

    /**
     * Loads the user's bottom menu for the given target classes. Logged-out users, a failure to
     * encrypt the uid and a failed request all post ON_USER_MENU_IS_NULL on the main thread, and
     * only success hands the response to JsonParserUtils.
     */
    public void load_news_bottom_menu(final Class... classes) {
        String url = "";
        if (!SPUtils.getInstance().isLogin()) {
            EventMessage message = new EventMessage(EventType.ON_USER_MENU_IS_NULL);
            message.putClass(classes);
            EventPost.postMainThread(message);
        }else {
            try {
                // The uid is DES-encrypted into the query; if that throws, the event below is
                // posted and no request is made.
                url = TTApp.getApp().initEntity.getApp().getUrls().getMenu_userlist3() + "?userid=" + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
            } catch (Exception e) {
                e.printStackTrace();
                // This path builds the message from the classes and sets its type afterwards; the
                // other two paths pass the type to the constructor.
                EventMessage message = new EventMessage(classes);
                message.setType(EventType.ON_USER_MENU_IS_NULL);
                EventPost.postMainThread(message);
                return;
            }
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>(){
                @Override
                public void success(String response) {
                    JsonParserUtils.getMenuListDatas(response, classes);
                }

                @Override
                public void failed() {
                    EventPost.postMainThread(new EventMessage(EventType.ON_USER_MENU_IS_NULL, classes));
                }
            });

        }
    }

    /**
     * Logs a news event as a GET query: news_source goes out as "type" and type goes out as
     * "status", with source fixed at 1 and mobile_type fixed at 2.
     */
    public void upLoadNewsLog(String newsId, String user_id, int news_source, int type, Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(TTApp.getApp().initEntity.getLog().getUrls().getNewslogs());
        sb.append("?").append("newsid=").append(newsId);
        // A null or empty user_id is sent as an empty value, because encryption runs only on a
        // non-empty id.
        sb.append("&").append("userid=").append(user_id == null || "".equals(user_id) ? "" : SecurityUtil.encryptByteDES(user_id));
        sb.append("&").append("type=").append(news_source);
        sb.append("&").append("source=").append(1);
        sb.append("&").append("status=").append(type);
        sb.append("&").append("devid=").append(getDeviceId(context));
        sb.append("&").append("mobile_type=").append("2");

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getLog().getBase(), sb.toString(), new RequestUrlCallback<String>(){
            @Override
            public void success(String bean) {

            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Maps the local notification channel and sound to one of three server values and posts it
     * with the push registration id. The value starts as SOUND_WHISTLE, so any channel not listed
     * keeps it.
     */
    public void uploadNotificationStatus() {
        NotificationStatusModel model = new NotificationStatusModel();
        String sound = "SOUND_WHISTLE";

        // Both default channels check the sound file: the default sound maps to SOUND_SYSTEM, and
        // any sound other than the two known ones stays SOUND_WHISTLE.
        if (model.getChannel().equals(JPushUtils.ALL_DEFULT_CHANNEL) || model.getChannel().equals(JPushUtils.ONLY_SOUND_DEFAULT_CHANNEL)) {
            if(model.getSoundFile().equals(NotificationStatusModel.DEFAULT_SOUND)){
                sound = "SOUND_SYSTEM";
            }else if(model.getSoundFile().equals(NotificationStatusModel.SHAOSHENG_SOUND)){
                sound = "SOUND_WHISTLE";
            }
        } else if (model.getChannel().equals(JPushUtils.ONLY_VIBRAT_CHANNEL) || model.getChannel().equals(JPushUtils.MUTE_CHANNEL)) {
            sound = "SOUND_NONE";
        }
        // An empty uid is sent as "0"; the result is ignored either way.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPush_tag_set_sound(), new RequestUrlCallback<String>() {
            @Override
            public void success(String obj) {

            }

            @Override
            public void failed() {

            }
        }, "sound", sound, "registrationId", JPushUtils.getInstance().getRegistrationId(), "userId", SPUtils.getInstance().getUid().equals("") ? "0" : SPUtils.getInstance().getUid());
    }


    /**
     * Syncs the push registration id once per login state: it needs a non-empty id, a logged-in
     * user and no saved completion flag.
     */
    public void uploadRegistaionId() {
        String registraionId = JPushUtils.getInstance().getRegistrationId();
        if (!TextUtils.isEmpty(registraionId) && SPUtils.getInstance().isLogin() && !SPUtils.getInstance().getIsFinishUploadRegisationId()) {
            // The sound setting is re-sent each time this passes the check, and it does not wait
            // for the result of the token sync.
            uploadNotificationStatus();
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getDevicetoken_sync(), new RequestUrlCallback<String>() {
                @Override
                public void success(String obj) {
                    // Only success sets the flag, so a failed sync is retried the next time this
                    // is called.
                    SPUtils.getInstance().saveFinishUploadRegisationId();
                }

                @Override
                public void failed() {

                }
            }, "devicetoken", registraionId, "userId", SPUtils.getInstance().getUid().equals("") ? "0" : SPUtils.getInstance().getUid());
        }
    }

    /**
     * Clears the given new-message type for the current user; the current time in milliseconds is
     * added as "date", which gives each request a distinct URL.
     */
    public void cancelNewMsg(final String type) {
        String params = "?userId=" + SPUtils.getInstance().getUid() + "&cancel=" + type + "&date=" + System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        sb.append(TTApp.getApp().initEntity.getApp().getUrls().getNew_cancel());
        sb.append(params);
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), sb.toString(), new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                // Tells UserFragment to refresh its notice badges; on failure nothing is posted,
                // and the badge stays as it was.
                EventPost.post(EventType.REFRESH_NOTICE_TYPE, UserFragment.class);
            }

            @Override
            public void failed() {

            }

        });
    }

    /**
     * 评论点赞/取消
     *
     * @param commentsId
     * @param isLike
     */
    public void sendLikeUnlike(String commentsId, boolean isLike) {
        // isLike true sends LIKE and false sends CANCEL; the user id is encrypted through
        // getUserId, and the result is ignored.
        String type = "LIKE";
        if (!isLike) type = "CANCEL";
        String url = TTApp.getApp().initEntity.getApp().getUrls().getComment_like() + "?userId=" + getUserId() + "&commentId=" + commentsId + "&type=" + type;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String response) {

                    }

                    @Override
                    public void failed() {

                    }
                }
        );
    }


    /**
     * Encrypts the stored uid; the int and String overloads below meet at the same SecurityUtil
     * call.
     */
    public String getUserId() {
        return getUserId(SPUtils.getInstance().getUid());
    }

    /**
     * Converts the int to its decimal string first, so 42 is encrypted as "42".
     */
    public String getUserId(int userId) {
        return getUserId(userId + "");
    }

    public String getUserId(String userId) {
        return SecurityUtil.encryptByteDES(userId);
    }

    /**
     * Shows a no-network alert: "Settings" opens the system settings for a result, and the other
     * button runs the caller's listener. A null listener means that button exits every tracked
     * Activity.
     */
    public void showNoNetWorkDlg(final Activity context, DialogInterface.OnClickListener dialogOnClickListener) {
        if (dialogOnClickListener == null) {
            dialogOnClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityManager.getInstance().exit();
                }
            };
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setIcon(R.mipmap.tt_plus_logo_144).setTitle(R.string.app_name);
            builder.setMessage("当前无网络").setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = null;
                            // Above API 10 the generic settings screen is used; older versions
                            // target the wireless settings class directly.
                            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
                                intent = new Intent(Settings.ACTION_SETTINGS);
                            } else {
                                intent = new Intent();
                                intent.setClassName("com.android.settings", "com.android.settings.WirelessSettings");
                            }
                            try {
                                context.startActivityForResult(intent, Constants.ADACTIVITY_SETTING_REQUEST);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                Intent intent1 = new Intent(Settings.ACTION_SETTINGS);
                                context.startActivityForResult(intent1, Constants.ADACTIVITY_SETTING_REQUEST);
                            }
                        }
                    }
            ).setNegativeButton("知道了", dialogOnClickListener).show();
        } catch (OutOfMemoryError error) {
            // Building or showing the dialog can fail on low memory or with a finishing Activity;
            // such errors are printed, and no dialog appears.
            error.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Thin pass-through to the shared ToastUtils instance.
     */
    public static void centerCommonToast(String toast) {
        ToastUtils.getInstance().makeToast(toast);
    }

    /**
     * Empty; calling it shows nothing.
     */
    public static void noNetworkToast() {
    }

    /**
     * 根据userId获取accessToken并保存
     */
    public void getAccsessToken() {
        // Fetches the current user's access token and stores it, so later headers sign with the
        // new value; the uid goes in plain, not encrypted.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getUser_token() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                // Non-JSON or null bodies are ignored, and only a "type" of "success" replaces the
                // stored token.
                if (response == null || !response.startsWith("{")) return;
                try {
                    JSONObject json = new JSONObject(response);
                    String type = json.optString("type");
                    if ("success".equals(type)) {
                        String accessToken = json.optString("content");
                        SPUtils.getInstance().save_access_token(accessToken);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * Parses json with fastjson into the given class, as a list or a single object depending on
     * what JsonHelper returns; the result is null when neither branch matches.
     */
    public Object sendSuccessBean(String json, Class<?> object) {
        Object beans = null;
        JSONObject jsonObject = JsonHelper.stringToJson(json);
        if ((Object) jsonObject instanceof JSONArray) {
            beans = JSON.parseArray(json, object);
        } else if (jsonObject instanceof JSONObject) {
            beans = JSON.parseObject(json, object);
        }
        return beans;
    }

    /**
     * Callback for downLoadImage; both methods are called on the main thread.
     */
    public interface ImageListener <T> {
        void onSuccess(T resource);
        void onFail(Exception e);
    }

    /**
     * Created on the first downLoadImage call; a cached pool reuses idle threads and grows as
     * needed.
     */
    public ExecutorService cacheThreadPool;

    /**
     * Loads the URL as a GIF through Glide on a pooled thread, then posts the result or the
     * exception to the main looper. A null listener still loads, and then drops the result.
     */
    public void downLoadImage(final Context context, final String url, final ImageListener<GifDrawable> listener) {
        if (cacheThreadPool == null) {
            cacheThreadPool = Executors.newCachedThreadPool();
        }
        cacheThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // submit().get() blocks until Glide finishes, which is why this runs on a pool
                    // thread and not the caller's.
                    final GifDrawable sourceFile = Glide
                            .with(context)
                            .asGif()
                            .load(url)
                            .submit()
                            .get();

                    if(listener != null) {
                        // A new Handler on the context's main looper moves the result onto the UI
                        // thread.
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(sourceFile);
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any failure, including an interrupted wait, is passed to onFail on the main
                    // thread.
                    if(listener != null) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onFail(e);
                            }
                        });
                    }
                }
            }
        });
    }

}
