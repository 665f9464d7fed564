/*
 * Requests one page of the coupon list by POST and passes the raw response string, or error(null,
 * null), to the CustomCallback.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * Desc 请求优惠券购买界面的数据
 */

public class CouponBuyRequestModel extends Contract.ICouponBuyModel{

    @Override
    public void requestCouponBuyList(int pageNumber, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_list();
        // Paging goes in the query string at 10 per page: pageNumber 3 gives
        // "?pageNumber=3&pageSize=10&userId=<uid>".
        url = url+"?pageNumber="+pageNumber+"&pageSize=10&userId="+ SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                customCallback.success(null,s);
            }

            @Override
            public void failed() {
                customCallback.error(null,null);
            }
        });
    }
}
