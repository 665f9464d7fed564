/*
 * Turns OkHttp callbacks, which arrive off the main thread, into main-thread calls to success,
 * error and onFinish. Subclasses implement success and may override error, whose default shows a
 * request-error toast, and onFinish. On failure, error and then onFinish run in one posted
 * runnable. When the body is read, success or error is posted before onFinish, so they run in that
 * order. If reading the body throws, only error is posted and onFinish never runs. url only
 * appears in log lines, so setUrl must be called before the request to show it there.
 */
package com.velvoto.titan.network;

import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class CustomCallback implements Callback {

    private String url;

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void onFailure(final Call call, final IOException e) {
        LogUtils.logE(NetworkBase.TAG, "onFailure url = " + this.url);
        e.printStackTrace();
        // error and onFinish share one runnable, so onFinish always follows error on the main
        // thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onErr(call, e);
                onFinish(call);
            }
        });

    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        final String result;
        try {
            // A null body or a read failure throws here and is reported through error; the early
            // return skips onFinish.
            result = response.body().string();
        } catch (Exception e) {
            String msg = response.message();
            LogUtils.logE(NetworkBase.TAG, "onResponse msg = " + msg);
            e.printStackTrace();
            onErr(call, new IOException("get result failure"));
            return;
        }
        LogUtils.logE(NetworkBase.TAG, "onResponse url = " + this.url + "\nresult = " + result);
        if (result == null) {
            onErr(call, new IOException("result is null"));
        } else {
            //第一个处理返回的结果
            next(call, result);
        }
        // Posted after the success or error runnable, so onFinish runs after them on the main
        // thread.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onFinish(call);
            }
        });
    }

    private void next(final Call call, final String result) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                success(call, result);
            }
        });
    }

    private void onErr(final Call call, final IOException e) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                error(call, e);
            }
        });
    }

    public abstract void success(Call call, String result);

    /**
     * Default handling for every failure path; it runs on the main thread, so overrides can touch
     * UI.
     */
    public void error(Call call,IOException e){
        ToastUtils.getInstance().makeRequestErrorToast();
    }

    /**
     * 请求结束后在主线程执行（读取返回结果失败时不执行）
     * @param call
     */
    public void onFinish(Call call){
    }
}
