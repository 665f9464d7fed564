/*
 * Reports one ad event to the analytics log endpoint as a fire-and-forget GET request whose query
 * carries device, app, channel, ad and user details.
 */
package com.velvoto.titan.utils;

import android.content.Context;
import android.os.Build;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AdInfoUploadUtils {

    //广告信息上传
    public static void unLoadAdInfo(String id, String source, int type, Context context){
        try {
            // Only the device model is URL-encoded; the other values are appended as they are. The
            // OS value is "Android" joined directly to the release, for example Android13.
            String adlogUrl =  TTApp.getApp().initEntity.getLog().getUrls().getAnalysis_ad_log() +
                    "?dev_type=" + URLEncoder.encode(Build.MODEL, "UTF-8") +
                    "&dev_id=" + NetworkUtils.getInstance().getDeviceId(context) +
                    "&dev_os=Android" + Build.VERSION.RELEASE +
                    "&source=app" +
                    "&tinfo_version=" + CommonUtils.getAppVersionName(TTApp.getAppContext()) +
                    "&channel=" + AnalyticsConfig.getChannel(TTApp.getAppContext()) +
                    "&ad_source=" + source +
                    "&ad_id=" + id +
                    "&type=" + type;
            adlogUrl += "&user_id=" + SPUtils.getInstance().getUid();

            // Both callbacks are empty, so the response and any failure are ignored.
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getLog().getBase(), adlogUrl,
                    new RequestUrlCallback<String>() {
                        @Override
                        public void success(String result) {
                        }

                        @Override
                        public void failed() {
                        }
                    });
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this branch is not expected to run; if
            // it did, nothing would be sent.
            e.printStackTrace();
        }
    }

}
