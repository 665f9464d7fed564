/*
 * Fetches a coupon's purchase details and performs the purchase. Each is a POST to a path from the
 * app's init data, with userId and couponId in the query string and no further arguments. Both
 * hand the raw response string to the CustomCallback on success and call error(null, null) on
 * failure.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class CouponBuyDetailRequestModel extends Contract.ICouponBuyDetailModel {
    @Override
    public void requestCouponBuyDetail(String couponId, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon();
        // couponId is appended unencoded, so a couponId of 12 ends the URL with "&couponId=12".
        url = url + "?userId=" + SPUtils.getInstance().getUid() + "&couponId=" + couponId;
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                customCallback.success(null, s);
            }

            @Override
            public void failed() {
                customCallback.error(null, null);
            }
        });
    }

    @Override
    public void exeCouponBuy(String couponId, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_buy();
        // Sends the same query as the detail request, but to the coupon-buy path.
        url = url + "?userId=" + SPUtils.getInstance().getUid() + "&couponId=" + couponId;
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                customCallback.success(null, s);
            }

            @Override
            public void failed() {
                customCallback.error(null, null);
            }
        });

    }
}
