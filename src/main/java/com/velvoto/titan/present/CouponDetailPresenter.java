/*
 * Creates its request model in onStart and drops it in onStop after clearReqCall;
 * requestCouponDetail does nothing outside that span. Its reply reaches the view only while
 * isBindV holds, and a detail with content goes to onRequestCouponDetail.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponDetailRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Presenter of one bought coupon: loads its detail (code, value, validity) for the view.
 */
public class CouponDetailPresenter extends Contract.ICouponDetailPresent {

    private Contract.ICouponDetailModel model;

    public static CouponDetailPresenter getInstance() {
        return new CouponDetailPresenter();
    }

    @Override
    public void onStart() {
        model = new CouponDetailRequestModel();
    }

    @Override
    public void onStop() {
        if (model == null) return;
        model.clearReqCall();
        model = null;
    }

    /**
     * A failed request or an unreadable reply is reported as errorRequest; a reply without a
     * coupon as noData.
     */
    @Override
    public void requestCouponDetail(String couponId) {
        if (model == null) return;
        model.requestCouponDetail(couponId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (!isBindV()) return;
                // An empty response is not parsed at all and takes the same path as an unreadable
                // one.
                CouponDetail detail = TextUtils.isEmpty(response) ? null
                        : (CouponDetail) NetworkUtils.getInstance().sendSuccessBean(response, CouponDetail.class);
                if (detail == null) {
                    mIView.errorRequest();
                } else if (detail.content == null) {
                    mIView.noData();
                } else {
                    mIView.onRequestCouponDetail(detail);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                // Also skipped once the view is unbound, like the success path.
                if (isBindV()) mIView.errorRequest();
            }
        });
    }
}
