package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

/**
 * Requests one page (10 cards) of the magazine year cards, with the user's subscription state.
 * Like the coupon lists, the parameters ride in the query string of a POST. The raw response goes
 * to success, a failure reports nulls.
 */
public class YearCardRequestModel extends RequestContract.IYearCardModel {
    @Override
    public void requestYearCardList(int pageNumber, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getYearcard_list();
        url = url + "?userId=" + SPUtils.getInstance().getUid() + "&pageNumber=" + pageNumber + "&pageSize=10";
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
