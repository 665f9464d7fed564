/*
 * Starts an Alipay payment on a new thread, because PayTask.payV2 blocks until the payment ends,
 * then hands its result map to the caller's Handler.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayUtil {

    public static final int ALIPAY_SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    public static void pay(final Activity activity, final Handler payHandler, final String content) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(content, true);

                // what is set to ALIPAY_SDK_PAY_FLAG so the handler can tell this message apart
                // from others, and obj carries the result map.
                Message msg = new Message();
                msg.what = ALIPAY_SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
