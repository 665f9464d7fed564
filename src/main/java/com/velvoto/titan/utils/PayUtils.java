package com.velvoto.titan.utils;

import android.app.Activity;
import android.content.Intent;

import com.velvoto.titan.activity.PayActivity;

import java.util.Locale;
import java.util.Random;

/**
 * Starts a payment: opens the pay centre (PayActivity), where the user picks Alipay or WeChat
 * Pay and the order is placed with the server.
 */
public class PayUtils {

    private static final Random RANDOM = new Random();

    /**
     * @param amountFen the price in fen (yuan × 100); the pay centre shows and sends it in yuan
     * @param title     what is bought
     * @param orderNo   the order number, or "" for a new one
     * @param type      T_COIN, MEMBER, NEWS, NEWSPAPER, ...
     * @param puserId   the user the payment goes to (or is made for)
     * @param sourceId  what the payment unlocks (e.g. the membership type)
     * @param productId the recharge option, 0 for none
     */
    public static void pay(Activity activity, double amountFen, String title, String orderNo, String type,
                           String puserId, String sourceId, int productId) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("amount", amountFen / 100d);
        intent.putExtra("title", title);
        intent.putExtra("orderNo", orderNo == null || orderNo.isEmpty() ? newOrderNo() : orderNo);
        intent.putExtra("type", type);
        intent.putExtra("puserId", puserId);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("productId", productId);
        intent.putExtra("deviceType", "android");
        activity.startActivity(intent);
    }

    /**
     * TT, the time to the millisecond and four random digits, e.g. TT202001011230000001234.
     */
    static String newOrderNo() {
        return String.format(Locale.ROOT, "TT%1$tY%1$tm%1$td%1$tH%1$tM%1$tS%1$tL%2$04d",
                System.currentTimeMillis(), RANDOM.nextInt(10000));
    }
}
