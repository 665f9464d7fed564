/*
 * Checks the current user's member benefit by POSTing to the benefit-check URL, with userId and
 * the fixed code L001 in the query string. The one-argument overload passes a null matchId, and
 * matchId is not used in the request. A success relays the raw response with a null Call, and a
 * failure calls error(null, null). onFinish is never called, and there is no connection check or
 * login check.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * 说明：会员接口请求类
 */
public class MemberRequestModel extends RequestContract.IMemberRequestModel {
    @Override
    public void requestIsMember(CustomCallback callback){
        requestIsMember(null,callback);
    }

    @Override
    public void requestIsMember(String matchId, final CustomCallback callback) {
        // The uid is read when the method is called; any login state is simply whatever SPUtils
        // returns.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMember_benefit_check()+"?userId="+SPUtils.getInstance().getUid()
                +"&code=L001";
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String response) {
                callback.success(null,response);

            }

            @Override
            public void failed() {
                callback.error(null,null);
            }
        });
    }
}
