/*
 * Presents a paged year-card list. requestYearCardList reloads from page 0 and
 * requestMoreYearCardList fetches the next page. Both parse through getYearCardListSuccess, which
 * uses sectionId to decide whether the page replaces or extends the adapter data. is_loading
 * blocks overlapping load-more calls. onStart must create the request model before either request;
 * onStop cancels pending calls and resets the page.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.YearCard;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.model.YearCardRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class YearCardPresent extends Contract.IYearCardPresent{

    /**
     * Index of the first page; a sectionId above it marks a result as load-more.
     */
    public static final int DEFAULT_PAGENUM = 0;
    public RequestContract.IYearCardModel yearCardModel;
    public int sectionId = DEFAULT_PAGENUM;
    /**
     * Set while a load-more request is outstanding; the refresh path neither checks nor sets it.
     */
    public boolean is_loading = false;

    @NonNull
    public static YearCardPresent newInstance() {
        return new YearCardPresent();
    }

    @Override
    public void requestYearCardList() {
        if (isBindV()) mIView.startRefresh();
        sectionId = DEFAULT_PAGENUM;
        yearCardModel.requestYearCardList(sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                getYearCardListSuccess(result);
            }

            @Override
            public void error(Call call, IOException e) {
                if (isBindV()) mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreYearCardList() {
        if (is_loading) {
            return;
        } else {
            if (isBindV()) mIView.startLoadMore();
            sectionId++;
            is_loading = true;
            final int page = sectionId;
            yearCardModel.requestYearCardList(sectionId, new CustomCallback() {
                @Override
                public void success(Call call, String result) {
                    is_loading = false;
                    // A refresh started in the meantime moved sectionId, so this page is discarded
                    // and only the load-more indicator is stopped.
                    if (page != sectionId) {
                        if (isBindV()) mIView.finishLoadMore();
                        return;
                    }
                    getYearCardListSuccess(result);
                }

                @Override
                public void error(Call call, IOException e) {
                    is_loading = false;
                    if (page == sectionId) sectionId--;
                    if (isBindV()) mIView.errorRequest();
                }
            });
        }
    }


    private void getYearCardListSuccess(String result) {
        // An empty body, an unparsable response or missing content each report errorRequest and
        // return before any adapter update.
        if (TextUtils.isEmpty(result)) {if (isBindV()) mIView.errorRequest();return;}
        YearCard yearCard = (YearCard) NetworkUtils.getInstance().sendSuccessBean(result, YearCard.class);
        if(yearCard == null) {if (isBindV()) mIView.errorRequest();return;}
        List<YearCard.ContentBean> yearCardContent = yearCard.getContent();
        if(yearCardContent == null) {if (isBindV()) mIView.errorRequest();return;}
        // Any sectionId above page 0 appends and ends load-more; page 0 replaces the data and ends
        // the refresh.
        if (sectionId > DEFAULT_PAGENUM) {
            requestMoreYearCardDataSuccess(yearCardContent);
            if (isBindV()) mIView.finishLoadMore();
        } else {// 刷新
            requestYearCardDataSuccess(yearCardContent);
            if (isBindV()) mIView.finishRefresh();
        }
    }

    private void requestYearCardDataSuccess(List<YearCard.ContentBean> contentBeanList){
        // A first page of 1 to 9 items signals noMoreData; an empty first page instead reaches
        // noData below.
        if (contentBeanList != null && contentBeanList.size() > 0 && contentBeanList.size() < 10) {
            if (isBindV()) mIView.noMoreData();
        }
        if (isBindV()) mIView.resetAdapterData(contentBeanList);
        noData(contentBeanList);
    }

    private void requestMoreYearCardDataSuccess(List<YearCard.ContentBean> contentBeanList){
        // An empty or null page signals noMoreData but is still passed to appendAdapterData.
        if (contentBeanList == null || contentBeanList.size() == 0) {
            if (isBindV()) mIView.noMoreData();
        }
        if (isBindV()) mIView.appendAdapterData(contentBeanList);
        is_loading = false;
    }

    private void noData(List list){
        if (list == null || list.size() == 0) {
            if (isBindV()) mIView.noData();
        }
    }

    @Override
    public void onStart() {
        yearCardModel = new YearCardRequestModel();
    }

    @Override
    public void onStop() {
        // Does nothing if already stopped. Otherwise it cancels outstanding calls, drops the model
        // so onStart must run again, and resets the page to 0.
        if (yearCardModel == null) {
            return;
        }
        yearCardModel.clearReqCall();
        yearCardModel = null;
        sectionId = DEFAULT_PAGENUM;
    }
}
