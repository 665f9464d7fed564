/*
 * Posts a paged coupon query to the app's base address with the given path, parses the reply with
 * JsonParserUtils and passes the result to the view, or reports an error on failure.
 */
package com.velvoto.titan.present;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;

import okhttp3.Call;

public class CouponPresenter extends Contract.ICouponPresenter {

    private Call call = null;

    public static CouponPresenter getInstance() {
        return new CouponPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        if (call == null) return;
        call.cancel();
    }

    @Override
    public void getCouponData(String url, String userId, String number, String count, String state) {
        // Form parameters are passed as alternating name and value pairs: userId, pageNumber,
        // pageSize and status.
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                mIView.initData(JsonParserUtils.parserCouponData(s));
            }

            @Override
            public void failed() {
                mIView.errorRequest();
            }
        }, "userId", userId, "pageNumber", number, "pageSize", count, "status", state);
    }


}
