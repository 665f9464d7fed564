package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * Wraps ReadPaperCommonListPresent, which holds the page index, the loading flag and the cached
 * book lists per column.
 */
public class ReadPaperCommonListImplementPresent extends Contract.IReadPaperCommonListPresenter {
    private ReadPaperCommonListPresent bookShelfPresent;
    /**
     * 默认第一页
     */
    private static final int READPDF_DEFAULT_PAGE = 0;

    @NonNull
    public static ReadPaperCommonListImplementPresent newInstance() {
        return new ReadPaperCommonListImplementPresent();
    }

    /**
     * onStart must run first, because it creates bookShelfPresent, which is used here.
     */
    @Override
    public void attachMV(@NonNull Contract.ReadPaperCommonListView view) {
        super.attachMV(view);
        bookShelfPresent.attachMV(mIView);
    }

    @Override
    public void onStart() {
        bookShelfPresent = new ReadPaperCommonListPresent();
        bookShelfPresent.sectionId = READPDF_DEFAULT_PAGE;
    }

    @Override
    public void requestMember() {
        bookShelfPresent.requestMember();
    }

    /**
     * @param cloumnId
     * @param isPaperPurpose 展示类型 杂志本
     */
    @Override
    public void requestBookData(final String cloumnId, boolean isPaperPurpose) {
        if (isBindV() && mIView != null) mIView.startRefresh();
        // Magazine-style display reuses a non-empty cached list for the column and skips the
        // network request.
        if (isPaperPurpose) {
            //使用缓存数据
            List<PdfInFor.NewsdatasBean> datas = bookShelfPresent.getDatas(cloumnId);
            if (datas != null && datas.size() > 0) {
                bookShelfPresent.requestDataUseCache(datas);
                if (isBindV() && mIView != null) mIView.finishRefresh();
                return;
            }
        }
        // The page is reset to 0, so the next load-more asks for page 1.
        bookShelfPresent.sectionId = READPDF_DEFAULT_PAGE;
        bookShelfPresent.bookRequestModel.requestAllBook(cloumnId, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                distributionDatas(cloumnId, response, false);
            }

            @Override
            public void error(Call call, IOException e) {
                if (mIView == null) return;
                mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData(final String cloumnId) {
        // is_loading blocks overlapping load-more requests. The page is raised before the request
        // and lowered on error, so a failed page is asked for again next time (2→3, then back to
        // 2).
        if (bookShelfPresent.is_loading) return;
        if (isBindV() && mIView != null) mIView.startLoadMore();
        bookShelfPresent.sectionId ++;
        bookShelfPresent.is_loading = true;
        bookShelfPresent.bookRequestModel.requestAllBook(cloumnId, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // These null checks are needed because onStop sets bookShelfPresent to null while
                // a request may still be running.
                if (bookShelfPresent != null) bookShelfPresent.is_loading = false;
                distributionDatas(cloumnId, response, true);
            }

            @Override
            public void error(Call call, IOException e) {
                if (bookShelfPresent != null) {
                    bookShelfPresent.sectionId--;
                    bookShelfPresent.is_loading = false;
                }
                if (mIView == null) return;

                mIView.errorRequest();

            }
        });
    }

    protected void distributionDatas(String cloumnId, String response, boolean isMore) {
        // An empty response returns without any view callback.
        if(TextUtils.isEmpty(response) || bookShelfPresent == null)return;
        PdfInFor pif = (PdfInFor) NetworkUtils.getInstance().sendSuccessBean(response, PdfInFor.class);
        if (pif == null) {
            if (isBindV() && mIView != null) mIView.errorRequest();
            return;
        }
        List<PdfInFor.NewsdatasBean> newsdatas = pif.getNewsdatas();
        if (newsdatas == null) {
            if (isBindV() && mIView != null) mIView.errorRequest();
            return;
        }
        // A load-more response is appended. Only the refresh path replaces the list and stops the
        // refresh indicator.
        if (isMore) {//加载更多
            bookShelfPresent.requestMoreBookDataSuccess(cloumnId, newsdatas);
        } else {
            bookShelfPresent.requestDataSuccess(cloumnId, newsdatas);
            if (isBindV() && mIView != null) mIView.finishRefresh();

        }
    }

    @Override
    public void detachMV() {
        // The inner presenter is detached first, then this one.
        bookShelfPresent.detachMV();
        super.detachMV();
    }

    @Override
    public void onStop() {
        // After onStop, onStart must run again before any request or attach.
        bookShelfPresent=null;
    }
}
