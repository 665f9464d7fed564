/*
 * Drives a paged list of books for a column. Paging state, the loading flag, cached data and the
 * request model live in a ReadPaperCommonListPresent that onStart creates and onStop clears. A
 * refresh can be served from that cache; otherwise it asks for page 0 and replaces the list.
 * Load-more raises the page, blocks overlapping load-mores with the loading flag, appends its
 * results and steps the page back on failure. onStart must precede attachMV, and detachMV must
 * come before onStop, because both use listPresent.
 */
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

public class ReadPaperCommonListImplementPresent extends Contract.IReadPaperCommonListPresenter {
    /**
     * Holds the page index in sectionId and the in-flight flag in is_loading; null outside onStart
     * to onStop.
     */
    private ReadPaperCommonListPresent listPresent;
    /**
     * 默认第一页
     */
    private static final int READPDF_DEFAULT_PAGE = 0;

    @NonNull
    public static ReadPaperCommonListImplementPresent newInstance() {
        return new ReadPaperCommonListImplementPresent();
    }

    /**
     * onStart must run first, because it creates listPresent, which is used here.
     */
    @Override
    public void attachMV(@NonNull Contract.ReadPaperCommonListView view) {
        super.attachMV(view);
        // The inner presenter gets the same view, so its success handlers can update it.
        listPresent.attachMV(mIView);
    }

    @Override
    public void onStart() {
        listPresent = new ReadPaperCommonListPresent();
        listPresent.sectionId = READPDF_DEFAULT_PAGE;
    }

    @Override
    public void requestMember() {
        listPresent.requestMember();
    }

    /**
     * @param cloumnId
     * @param isPaperPurpose 展示类型 杂志本
     */
    @Override
    public void requestBookData(final String cloumnId, boolean isPaperPurpose) {
        // The refresh indicator starts before the cache check; both the cache and network paths
        // end it.
        if (isBindV() && mIView != null) mIView.startRefresh();
        if (isPaperPurpose) {
            //使用缓存数据
            List<PdfInFor.NewsdatasBean> datas = listPresent.getDatas(cloumnId);
            // A cache hit sends no request and leaves the page index unchanged.
            if (datas != null && datas.size() > 0) {
                listPresent.requestDataUseCache(datas);
                if (isBindV() && mIView != null) mIView.finishRefresh();
                return;
            }
        }
        // The page is reset to 0, so the next load-more asks for page 1.
        listPresent.sectionId = READPDF_DEFAULT_PAGE;
        // The column id and page 0 go to the request model; the result is parsed as a refresh.
        listPresent.bookRequestModel.requestAllBook(cloumnId, listPresent.sectionId, new CustomCallback() {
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
        // A load-more while one is running is dropped, leaving the page unchanged.
        if (listPresent.is_loading) return;
        if (isBindV() && mIView != null) mIView.startLoadMore();
        // E.g. page 2 becomes 3; on error it goes back to 2, so a retry asks for 3 again.
        listPresent.sectionId ++;
        listPresent.is_loading = true;
        listPresent.bookRequestModel.requestAllBook(cloumnId, listPresent.sectionId, new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // These null checks are needed because onStop sets listPresent to null while
                // a request may still be running.
                if (listPresent != null) listPresent.is_loading = false;
                distributionDatas(cloumnId, response, true);
            }

            @Override
            public void error(Call call, IOException e) {
                if (listPresent != null) {
                    listPresent.sectionId--;
                    listPresent.is_loading = false;
                }
                if (mIView == null) return;

                mIView.errorRequest();

            }
        });
    }

    protected void distributionDatas(String cloumnId, String response, boolean isMore) {
        // An empty response or a stopped presenter is ignored, and no indicator is ended here.
        if(TextUtils.isEmpty(response) || listPresent == null)return;
        // A failed parse or missing list is reported as an error; only non-null data reaches the
        // inner presenter.
        PdfInFor pdfInFor = (PdfInFor) NetworkUtils.getInstance().sendSuccessBean(response, PdfInFor.class);
        if (pdfInFor == null) {
            if (isBindV() && mIView != null) mIView.errorRequest();
            return;
        }
        List<PdfInFor.NewsdatasBean> newsdatas = pdfInFor.getNewsdatas();
        if (newsdatas == null) {
            if (isBindV() && mIView != null) mIView.errorRequest();
            return;
        }
        // A load-more response is appended. Only the refresh path replaces the list and stops the
        // refresh indicator.
        if (isMore) {//加载更多
            listPresent.requestMoreBookDataSuccess(cloumnId, newsdatas);
        } else {
            listPresent.requestDataSuccess(cloumnId, newsdatas);
            if (isBindV() && mIView != null) mIView.finishRefresh();

        }
    }

    @Override
    public void detachMV() {
        // The inner presenter is detached first, which needs listPresent still set, so this must
        // run before onStop.
        listPresent.detachMV();
        super.detachMV();
    }

    @Override
    public void onStop() {
        // Callbacks still running see null; the load-more callbacks and distributionDatas check
        // for it.
        listPresent=null;
    }
}
