/*
 * Holds a request model between onStart and onStop and answers the view through two callbacks. The
 * detail reply is sorted into three outcomes: unreadable, without its coupon, or complete. The
 * purchase reply is passed on as read, and only a failed purchase request is turned into an error
 * and a toast here. Replies that arrive once the view is unbound are dropped.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponBuyDetailRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Presenter of a coupon on sale: loads its detail and buys it with gold. The view decides what a
 * failed purchase means (BuyCouponResponse's errMsg, e.g. "金币不足").
 */
public class CouponBuyDetailPresenter extends Contract.ICouponBuyDetailPresent {

    /**
     * Null before onStart and after onStop, so every request made then is skipped without a
     * callback.
     */
    private Contract.ICouponBuyDetailModel model;

    public static CouponBuyDetailPresenter getInstance() {
        return new CouponBuyDetailPresenter();
    }

    @Override
    public void onStart() {
        model = new CouponBuyDetailRequestModel();
    }

    @Override
    public void onStop() {
        if (model == null) return;
        model.clearReqCall();
        model = null;
    }

    @Override
    public void requestCouponBuyDetail(String couponId) {
        if (model == null) return;
        model.requestCouponBuyDetail(couponId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (!isBindV()) return;
                CouponBuyDetail detail = TextUtils.isEmpty(response) ? null
                        : (CouponBuyDetail) NetworkUtils.getInstance().sendSuccessBean(response, CouponBuyDetail.class);
                // An empty response, or one sendSuccessBean does not turn into a CouponBuyDetail,
                // is an error; a parsed reply whose content or content.getOne() is null is
                // reported as no data.
                if (detail == null) {
                    mIView.errorRequest();
                } else if (detail.content == null || detail.content.getOne() == null) {
                    mIView.noData();
                } else {
                    mIView.onRequestCouponBuyDetail(detail);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) mIView.errorRequest();
            }
        });
    }

    /**
     * The reply (or null when none could be read) goes to the view, which tells success from
     * failure by its type.
     */
    @Override
    public void exeCouponBuy(String couponId) {
        if (model == null) return;
        model.exeCouponBuy(couponId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (!isBindV()) return;
                BuyCouponResponse reply = TextUtils.isEmpty(response) ? null
                        : (BuyCouponResponse) NetworkUtils.getInstance().sendSuccessBean(response, BuyCouponResponse.class);
                // reply is null when the response body is empty, so onExeCouponBuy must accept
                // null.
                mIView.onExeCouponBuy(reply);
            }

            @Override
            public void error(Call call, IOException e) {
                // A network failure on buying gives both errorRequest and a toast, while a failed
                // detail load only calls errorRequest.
                if (isBindV()) {
                    mIView.errorRequest();
                    mIView.showToast("购买失败，请稍后重试");
                }
            }
        });
    }
}
