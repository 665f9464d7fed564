/*
 * Posts a paged book-list request for one user to the base address and book-list path from the
 * app's init data. On success the raw response string goes to the CustomCallback; on failure it
 * gets nulls.
 */
package com.velvoto.titan.model;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;

public class BookListRequestModel extends Contract.BookListModel {
    @Override
    public void requestBookData(String uid, String pageNo, final CustomCallback customCallback) {

        String url = TTApp.getApp().initEntity.getApp().getUrls().getBook_list();

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String s) {
                customCallback.success(null,s);
            }

            @Override
            public void failed() {
                customCallback.error(null,null);
            }
        },"userId",uid,"pageNumber",pageNo,"pageSize","10");


    }
}
