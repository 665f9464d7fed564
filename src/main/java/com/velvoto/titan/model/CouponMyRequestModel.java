/*
 * Requests one page of the user's coupons, filtered by status, by POST with every parameter in the
 * query string. The raw response, or error(null, null), is passed to the CustomCallback.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * Desc 获取我的优惠券列表数据
 */

public class CouponMyRequestModel extends Contract.ICouponMyModel {

    @Override
    public void requestCouponMyList(int pageNumber, int type, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCoupon_my_list();
        url = url+"?pageNumber="+pageNumber+"&pageSize=10&userId="+ SPUtils.getInstance().getUid();
        // type 0 maps to UNUSE and 1 maps to USED. Any other value, negative ones included, maps
        // to EXPIRED, so type 2 gives "&status=EXPIRED".
        if (type==0){
            url+="&status=UNUSE";
        }else if (type==1){
            url+="&status=USED";
        }else{
            url+="&status=EXPIRED";
        }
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
