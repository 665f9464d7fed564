/*
 * Requests one coupon's details by POST to the single-coupon path, with the current user and
 * couponId in the query string. The raw response string, or error(null, null), goes to the
 * CustomCallback.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class CouponDetailRequestModel extends Contract.ICouponDetailModel {
    @Override
    public void requestCouponDetail(String couponId, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_one();
        // The user ID is read from SPUtils at call time, so it reflects whoever is stored at that
        // moment.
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
