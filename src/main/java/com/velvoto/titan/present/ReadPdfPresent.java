/*
 * Shows an all-books PDF list through a BookShelfPresent created in onStart, which holds the
 * cache, paging counter, loading flag and request model. The delegate's page counter starts at 0
 * here instead of 1. Refresh and load-more call requestAllBook on the delegate's model with the
 * delegate's sectionId. distributionDatas hands the parsed list to the delegate's replace or
 * append handler, depending on which request produced it. Type lookup, tab switching and
 * membership are forwarded unchanged, and the delegate drives the same view as this presenter.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvoto.titan.bean.PdfInFor;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReadPdfPresent extends Contract.IReadPdfPresent {
    /**
     * Exists only between onStart and onStop; every request method reads it without a null check.
     */
    private BookShelfPresent bookShelfPresent;
    // 初始化分页
    private static final int READPDF_DEFAULT_PAGE = 0;

    @NonNull
    public static ReadPdfPresent newInstance() {
        return new ReadPdfPresent();
    }

    /**
     * Relies on onStart having created the delegate. mIView is the view that super.attachMV has
     * just stored, so both presenters update one view.
     */
    @Override
    public void attachMV(@NonNull Contract.IBookShelfViewBookView mvp) {
        super.attachMV(mvp);
        bookShelfPresent.attachMV(mIView);
    }

    @Override
    public void onStart() {
        bookShelfPresent = new BookShelfPresent();
        bookShelfPresent.sectionId = READPDF_DEFAULT_PAGE;

    }

    @Override
    public void onStop() {
        // Only drops the delegate. Callbacks that arrive later find it null, which the load-more
        // handlers check for.
        bookShelfPresent = null;
    }

    /**
     * 请求是否是会员
     */
    @Override
    public void requestMember() {
        bookShelfPresent.requestMember();
    }

    @Override
    public void requestBookData(final String type, boolean isCahce) {
        if (isBindV() && mIView != null) {
            mIView.startRefresh();
        }
        if (isCahce) {
            // A non-empty cache is shown without a request. Unlike a fresh load, this path leaves
            // the delegate's page counter as it was.
            ArrayList cache = bookShelfPresent.getDatas(type);
            if (cache != null && cache.size() > 0) {
                bookShelfPresent.requestDataUseCache(cache);
                if (isBindV() && mIView != null) {
                    mIView.finishRefresh();
                }
                return;
            }
        }
        // Back to page 0, so the next load-more asks for page 1.
        bookShelfPresent.sectionId = READPDF_DEFAULT_PAGE;
        bookShelfPresent.bookRequestModel.requestAllBook(type, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                distributionDatas(type, response, false);
            }

            @Override
            public void error(Call call, IOException exception) {
                if (mIView == null) {
                    return;
                }
                mIView.errorRequest();
            }
        });
    }

    @Override
    public void requestMoreBookData(final String type) {
        // The delegate's loading flag blocks a second load-more while one is pending; e.g. after a
        // refresh the counter is 0, so the first load-more asks for page 1.
        if (bookShelfPresent.is_loading) return;
        if (isBindV() && mIView != null) {
            mIView.startLoadMore();
        }
        bookShelfPresent.sectionId += 1;
        bookShelfPresent.is_loading = true;
        bookShelfPresent.bookRequestModel.requestAllBook(type, bookShelfPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                if (bookShelfPresent != null) {
                    bookShelfPresent.is_loading = false;
                }
                distributionDatas(type, response, true);
            }

            @Override
            public void error(Call call, IOException exception) {
                if (bookShelfPresent != null) {
                    // Undoing the step makes a retry ask for the same page again.
                    bookShelfPresent.sectionId -= 1;
                    bookShelfPresent.is_loading = false;
                }
                if (mIView == null) {
                    return;
                }
                mIView.errorRequest();
            }
        });
    }

    /**
     * Whether data is appended is fixed by the caller through isMore and not by the page number.
     * Nothing is parsed while no view is bound.
     */
    protected void distributionDatas(String type, String response, boolean isMore) {
        if (!isBindV()) return;
        if (TextUtils.isEmpty(response)) return;
        PdfInFor pdfList = (PdfInFor) NetworkUtils.getInstance().sendSuccessBean(response, PdfInFor.class);
        if (pdfList == null) {
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }
        List<PdfInFor.NewsdatasBean> data = pdfList.getNewsdatas();
        if (data == null) {
            if (isBindV() && mIView != null) {
                mIView.errorRequest();
            }
            return;
        }
        // A load-more response is appended to the list; a refresh response replaces it.
        if (isMore) {
            bookShelfPresent.requestMoreBookDataSuccess(type, data);
        } else {
            bookShelfPresent.requestDataSuccess(type, data);
            if (isBindV() && mIView != null) {
                mIView.finishRefresh();
            }
        }
    }

    @Override
    public void requestBookType(boolean isNeedDefaultId) {
            // Forwarded to the delegate, which holds the type list and the current type.
            bookShelfPresent.requestBookType(isNeedDefaultId);

    }


    @Override
    public String currentTypeId() {
        return bookShelfPresent.currentTypeId();
    }

    @Override
    public void switchTab(String id) {
        bookShelfPresent.switchTab(id);
    }


    /**
     * The delegate is detached before this presenter releases its own view.
     */
    @Override
    public void detachMV() {
        bookShelfPresent.detachMV();
        super.detachMV();
    }
}
