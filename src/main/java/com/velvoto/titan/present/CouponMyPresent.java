/*
 * Loads a paged list of the user's own coupons, filtered by status. requestCouponMyList fetches
 * page 1 and requestMoreCouponMyList fetches the next page through couponMyModel with the same
 * status. Both hand the response to getCouponMyListSuccess, which resets the view's list or
 * appends to it, depending on whether sectionId is above page 1. refreshCount is a generation
 * number: a new refresh makes load-more callbacks that started earlier drop their results. onStart
 * must run first to create the model.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponMyRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CouponMyPresent extends Contract.ICouponMyPresent {

    public static final int DEFAULT_PAGENUM = 1;

    public boolean is_loading = false;

    public int sectionId = DEFAULT_PAGENUM;

    /**
     * Raised by each refresh. A load-more keeps the value it started with and ignores its callback
     * if the number has changed since.
     */
    private int refreshCount = 0;

    public Contract.ICouponMyModel couponMyModel;

    @NonNull
    public static CouponMyPresent newInstance() {
        return new CouponMyPresent();
    }

    @Override
    public void onStart() {
        couponMyModel = new CouponMyRequestModel();
    }

    @Override
    public void onStop() {
        if (couponMyModel == null) return;
        couponMyModel.clearReqCall();
        couponMyModel = null;
        sectionId = DEFAULT_PAGENUM;
    }


    @Override
    public void requestCouponMyList(int status) {
        if (isBindV()) {
            mIView.startRefresh();
        }
        sectionId = DEFAULT_PAGENUM;
        refreshCount++;
        // Clearing the flag on refresh lets a new load-more start even if an older one never
        // reports back, since its callback is dropped.
        is_loading = false;
        // The caller passes status on every call, so load-more must be given the same status as
        // the refresh to page the same filtered list.
        couponMyModel.requestCouponMyList(sectionId, status, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                getCouponMyListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    @Override
    public void requestMoreCouponMyList(int status) {
        if (is_loading) return;
        if (isBindV()) {
            mIView.startLoadMore();
        }
        // The page is advanced before the request and rolled back on error. is_loading is cleared
        // on error and in requestMoreCouponMyDataSuccess.
        sectionId++;
        is_loading = true;
        final int gen = refreshCount;
        couponMyModel.requestCouponMyList(sectionId, status, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (gen != refreshCount) return;
                getCouponMyListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                // A stale callback changes nothing, because the refresh has already reset
                // sectionId and is_loading.
                if (gen != refreshCount) return;
                sectionId--;
                is_loading = false;
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    private void getCouponMyListSuccess(String response) {
        // An empty response only rolls back a load-more and does not tell the view.
        if (TextUtils.isEmpty(response)) {
            rollbackLoadMore();
            return;
        }
        Coupon couponMy = (Coupon) NetworkUtils.getInstance()
                .sendSuccessBean(response, Coupon.class);
        if (couponMy == null) {
            rollbackLoadMore();
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        List<Coupon.ContentBean.ListBean> list = couponMy.getContent().getList();
        if (list == null) {
            rollbackLoadMore();
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // For example, after a refresh sectionId is 1 and the list is reset; after one load-more
        // it is 2 and the page is appended.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreCouponMyDataSuccess(list);
            if (isBindV()) {
                mIView.finishLoadMore();
            }
        } else {
            requestCouponMyDataSuccess(list);
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    /**
     * Runs only for load-more pages: for example, sectionId 3 becomes 2 and is_loading is cleared,
     * while a refresh at page 1 is left unchanged.
     */
    private void rollbackLoadMore() {
        if (sectionId > DEFAULT_PAGENUM) {
            sectionId--;
            is_loading = false;
        }
    }

    private void requestCouponMyDataSuccess(List<Coupon.ContentBean.ListBean> data) {
        List<Coupon.ContentBean.ListBean> list = data;
        if (list != null && list.size() > 0) {
            // A first page with 1 to 9 coupons is treated as the last page; a full page of 10
            // allows load-more.
            if (list.size() < 10) {
                mIView.noMoreData();
            }
        }
        if (isBindV()) {
            mIView.resetAdapterData(data);
            mIView.notifyAdapterData();
        }
        noData(list);
    }

    private void requestMoreCouponMyDataSuccess(List<Coupon.ContentBean.ListBean> data) {
        List<Coupon.ContentBean.ListBean> list = data;
        // An empty page calls noMoreData and keeps sectionId, and the empty list is still
        // appended.
        if (list == null || list.size() == 0) {
            mIView.noMoreData();
        }
        if (isBindV()) {
            mIView.appendAdapterData(data);
            mIView.notifyAdapterData();
        }
        // The success path clears is_loading only here.
        is_loading = false;
    }

    /**
     * Shows the empty state only when the refreshed first page is null or empty.
     */
    private void noData(List list) {
        if (list == null || list.size() == 0) {
            if (isBindV()) {
                mIView.noData();
            }
        }
    }


}
