/*
 * Keeps a map from URL to OkHttp Call so subclasses can record requests in flight and cancel one
 * by Call or by URL, or cancel all at once. addReqCallbacks stores a Call under the URL it is
 * given, or under the call's own request URL when that is empty. removeReqCall(Call) looks up that
 * same request URL.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.network.CustomCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseRequestModel {

    private Map<String, Call> requestingCall = new HashMap<>();

    /**
     * 取消请求
     */
    public void removeReqCall(Call call) {
        if (call == null) return;
        removeReqCall(call.request().url().toString());
    }

    public void removeReqCall(String url) {
        if (requestingCall==null||requestingCall.isEmpty())return;
        Call call = requestingCall.get(url);
        if (null == call) return;
        // Only a call that has already been executed is cancelled, and its map entry is left in
        // place.
        if (call.isExecuted()) call.cancel();
    }

    public void clearReqCall() {
        if (requestingCall==null&&requestingCall.isEmpty())return;
        for (String key : requestingCall.keySet()) {
            Call call = requestingCall.get(key);
            if (null == call) return;
            if (call.isExecuted()) call.cancel();
        }
        requestingCall.clear();
    }


    /**
     * 记录并添加请求
     */
    public void addReqCallbacks(final String url, final Call call) {
        if (null == call) return;
        String u = TextUtils.isEmpty(url) ? call.request().url().toString() : url;
        if (requestingCall==null) requestingCall = new HashMap<>();
        requestingCall.put(u, call);
    }


    public void testConnection(final CustomCallback customCallback) {
        // Reports success at once with an empty string, without making any network call.
        customCallback.success(null,"");
    }

}
