/*
 * Receives JPush's reports on alias operations and logs or retries them by error code. Code 0 is
 * logged as success. Code 6002, a timeout, schedules one more setAlias after 60 seconds on the
 * main looper. Every other code is ignored.
 */
package com.velvoto.titan.jpush;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JpushReceiver extends JPushMessageReceiver {
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        int errorCode = jPushMessage.getErrorCode();

        switch (errorCode) {
            case 0:
                Log.i("JpushReceiver", "Set tag and alias success");
                break;
            case 6002:
                Log.i("JpushReceiver", "Failed to set alias and tags due to timeout. Try again after 60s.");
                new Handler(context.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reuses the failed call's sequence number and alias.
                        JPushInterface.setAlias(context, jPushMessage.getSequence(), jPushMessage.getAlias());
                    }
                }, 60 * 1000);
                break;
        }
    }
}
