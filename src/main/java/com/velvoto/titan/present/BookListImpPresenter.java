/*
 * Fetches pages through a model that lives from onStart to onStop, and both request methods are
 * ignored while there is none. A refresh asks for page 1 and a load-more asks for pageNo + 1, both
 * through request. A reply for page 1 replaces the list, and any other page goes to
 * setMoreBookData. pageNo only moves on a reply with content, and isLoading keeps a second
 * load-more from starting while one is running.
 */
package com.velvoto.titan.present;

import android.text.TextUtils;

import com.velvoto.titan.bean.BookBean;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.BookListRequestModel;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Presenter of the book list: the first page on refresh, the next page on load-more (10 books a
 * page). A failed load-more keeps the page number, so it is asked for again.
 */
public class BookListImpPresenter extends Contract.BookListPresenter {

    public static final int DEFAULT_PAGENUM = 1;

    private Contract.BookListModel model;
    private int pageNo = DEFAULT_PAGENUM;
    /**
     * Checked only by load-more, so a refresh can start while a load-more is still running.
     */
    private boolean isLoading = false;

    public static BookListImpPresenter getInstance() {
        return new BookListImpPresenter();
    }

    @Override
    public void onStart() {
        model = new BookListRequestModel();
    }

    @Override
    public void onStop() {
        if (model == null) return;
        model.clearReqCall();
        model = null;
        pageNo = DEFAULT_PAGENUM;
    }

    @Override
    public void requestBookData() {
        if (model == null) return;
        // pageNo drops to 1 before the reply comes: after pages 1 to 3, a refresh makes the next
        // load-more ask for page 2 even if the refresh fails.
        pageNo = DEFAULT_PAGENUM;
        request(DEFAULT_PAGENUM);
    }

    @Override
    public void requestMoreBookData() {
        if (model == null || isLoading) return;
        request(pageNo + 1);
    }

    private void request(final int page) {
        isLoading = true;
        model.requestBookData(SPUtils.getInstance().getUid(), String.valueOf(page), new CustomCallback() {
            @Override
            public void success(Call call, String response) {
                // Cleared before the view check, so a reply arriving after the view is gone still
                // lets later load-mores through.
                isLoading = false;
                if (!isBindV()) return;
                BookBean book = TextUtils.isEmpty(response) ? null
                        : (BookBean) NetworkUtils.getInstance().sendSuccessBean(response, BookBean.class);
                if (book == null || book.getContent() == null) {
                    mIView.errorRequest();
                    return;
                }
                // With pageNo 2, a load-more asks for page 3; only this line makes it 3, and an
                // error or empty content leaves it at 2.
                pageNo = page;
                if (page == DEFAULT_PAGENUM) {
                    mIView.setBookListData(book.getContent());
                } else {
                    mIView.setMoreBookData(book.getContent());
                }
            }

            @Override
            public void error(Call call, IOException e) {
                isLoading = false;
                if (isBindV()) mIView.errorRequest();
            }
        });
    }
}
