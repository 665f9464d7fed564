/*
 * Loads a paged list of coupons for purchase. requestCouponList fetches page 1 and
 * requestMoreCouponList fetches the next page through couponBuyModel; both hand the response to
 * getCouponBuyListSuccess, which resets the view's data or appends to it. The callbacks share
 * sectionId, is_loading and refreshCount, and each refresh raises refreshCount so that load-more
 * responses begun before it are dropped. Whether a response counts as a refresh or a load-more is
 * decided by whether sectionId is above page 1. onStart must be called first to create the model.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.CouponBuy;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.CouponBuyRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class CouponBuyPresent extends Contract.ICouponBuyPresent {

    public static final int DEFAULT_PAGENUM = 1;

    public boolean is_loading = false;

    public int sectionId = DEFAULT_PAGENUM;

    /**
     * Refresh generation. For example, a load-more captures gen 2, a refresh then raises the count
     * to 3, and when the older response arrives, 2 != 3, so it is ignored.
     */
    private int refreshCount = 0;

    public Contract.ICouponBuyModel couponBuyModel;

    @NonNull
    public static CouponBuyPresent newInstance() {
        return new CouponBuyPresent();
    }

    @Override
    public void onStart() {
        couponBuyModel = new CouponBuyRequestModel();
    }

    @Override
    public void onStop() {
        if (couponBuyModel == null) return;
        couponBuyModel.clearReqCall();
        couponBuyModel = null;
        sectionId = DEFAULT_PAGENUM;
    }


    @Override
    public void requestCouponList() {
        if (isBindV()) {
            mIView.startRefresh();
        }
        sectionId = DEFAULT_PAGENUM;
        refreshCount++;
        // A refresh clears is_loading, so load-more works again even while a dropped load-more is
        // still pending.
        is_loading = false;
        couponBuyModel.requestCouponBuyList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // Refresh responses carry no generation check.
                getCouponBuyListSuccess(response);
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
    public void requestMoreCouponList() {
        if (is_loading) return;
        if (isBindV()) {
            mIView.startLoadMore();
        }
        sectionId++;
        // Cleared by requestMoreCouponBuyDataSuccess, by the error callback or by
        // rollbackLoadMore.
        is_loading = true;
        final int gen = refreshCount;
        couponBuyModel.requestCouponBuyList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (gen != refreshCount) return;
                getCouponBuyListSuccess(response);
            }

            @Override
            public void error(Call call, IOException e) {
                if (gen != refreshCount) return;
                // Steps back to the page before the failed one, so retrying asks for that page
                // again.
                sectionId--;
                is_loading = false;
                if (isBindV()) {
                    mIView.errorRequest();
                }
            }
        });
    }

    private void getCouponBuyListSuccess(String response) {
        if (TextUtils.isEmpty(response)) {
            rollbackLoadMore();
            return;
        }
        CouponBuy couponBuy = (CouponBuy) NetworkUtils.getInstance()
                .sendSuccessBean(response, CouponBuy.class);
        if (couponBuy == null) {
            rollbackLoadMore();
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        if (couponBuy.getContent().getList() == null) {
            rollbackLoadMore();
            if (isBindV()) {
                mIView.errorRequest();
            }
            return;
        }
        // After a refresh sectionId is 1, so the list is reset; after a load-more it is at least
        // 2, so the page is appended.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreCouponBuyDataSuccess(couponBuy.getContent());
            if (isBindV()) {
                mIView.finishLoadMore();
            }
        } else {
            requestCouponBuyDataSuccess(couponBuy.getContent());
            if (isBindV()) {
                mIView.finishRefresh();
            }
        }
    }

    private void requestCouponBuyDataSuccess(CouponBuy.ContentBean data) {
        List<CouponBuy.ContentBean.ListBean> list = data.getList();
        if (list != null && list.size() > 0) {
            // A first page under 10 rows means there are no further pages.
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

    private void requestMoreCouponBuyDataSuccess(CouponBuy.ContentBean data) {
        List<CouponBuy.ContentBean.ListBean> list = data.getList();
        // An empty next page calls noMoreData but keeps sectionId; the view still receives the
        // empty data.
        if (list == null || list.size() == 0) {
            mIView.noMoreData();
        }
        if (isBindV()) {
            mIView.appendAdapterData(data);
            mIView.notifyAdapterData();
        }
        // The success path clears is_loading only here, because a refresh already clears it before
        // its request.
        is_loading = false;
    }

    /**
     * Undoes a load-more after a bad response. It acts only above page 1, so a failed refresh
     * leaves the state alone.
     */
    private void rollbackLoadMore() {
        if (sectionId > DEFAULT_PAGENUM) {
            sectionId--;
            is_loading = false;
        }
    }

    private void noData(List list) {
        if (list == null || list.size() == 0) {
            if (isBindV()) {
                mIView.noData();
            }
        }
    }


}
