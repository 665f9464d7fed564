/*
 * Keeps the red-dot flag for new review and preview files, stored on TTApp, in step with the
 * server. isHasNewPdf reads the flag from the server and stores hasNew. cancelNewPdf asks the
 * server to clear it and then sets it to false. Both post REFRESH_NOTICE_TYPE to MainActivity so
 * the badge is redrawn from the stored flag. Neither sends a request when logged out, and network
 * failures are ignored.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:检查是否有新的回顾和预览文件接口 及改变红点状态接口
 */
public class NewPdfRequestModel extends BaseRequestModel {

    /**
     * 检查是否有新的回顾和预览文件
     */
    public void isHasNewPdf() {
        if (!SPUtils.getInstance().isLogin()) {
            // When logged out, the refresh is still posted so the badge redraws, but the flag is
            // left unchanged.
            EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
            return;
        }
        // The user id goes in the query string of a GET to the URL from the app's init data.
        String requestUrl = TTApp.getApp().initEntity.getApp().getUrls().getHas_new_pdf() + "?userId=" + SPUtils.getInstance().getUid();

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String type = jsonObject.optString("type");
                    // The flag changes only when type is "success"; the refresh event is posted
                    // for any response that parses as JSON.
                    if ("success".equals(type)) {
                        JSONObject jsonObject_content = jsonObject.optJSONObject("content");
                        boolean hasNew = jsonObject_content.optBoolean("hasNew");
                        TTApp.getApp().setHasNewPdf(hasNew);
                    }
                    EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
                } catch (JSONException e) {
                    // An unparsable response changes nothing and posts no event.
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 取消小红点
     */
    public void cancelNewPdf() {
        if (!SPUtils.getInstance().isLogin()) {
            // A logged-out user sends no request and triggers no refresh.
            return;
        }
        String requestUrl = TTApp.getApp().initEntity.getApp().getUrls().getCancel_new_pdf() +"?userId=" + SPUtils.getInstance().getUid();

        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), requestUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String type = jsonObject.optString("type");
                    // The flag is cleared and the badge refreshed only after the server confirms;
                    // any other reply leaves both as they were.
                    if("success".equals(type)) {
                        TTApp.getApp().setHasNewPdf(false);
                        EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class);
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
}
