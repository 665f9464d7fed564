/*
 * Requests book data over NetworkUtils, using the base address and paths from the app's init data.
 * Subscribed books are fetched by GET with query parameters, while all books and book types are
 * fetched by POST with name/value arguments. Every response string goes unchanged to the
 * CustomCallback's success, and any failure becomes error(null, null). The overloads without
 * typeId delegate to the full versions.
 */
package com.velvoto.titan.model;

import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.contract.RequestContract;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.SPUtils;

public class BookRequestModel extends RequestContract.IBookRequestModel {

    @Override
    public void requestSubBook(int pageNumber, final CustomCallback customCallback) {
        // A null typeId is concatenated into the query as the text "null".
        requestSubBook(null, pageNumber, customCallback);
    }

    @Override
    public void requestSubBook(String typeId, int pageNumber, final CustomCallback customCallback) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPdf_sub();
        // Values are appended unencoded: pageNumber 2 with typeId 5 gives
        // "?pagenum=2&userId=<uid>&typeId=5".
        url = url + "?pagenum=" + pageNumber + "&userId=" + SPUtils.getInstance().getUid() + "&typeId=" + typeId;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String s) {
                customCallback.success(null, s);
            }

            @Override
            public void failed() {
                customCallback.error(null, null);
            }
        });

    }

    @Override
    public void requestAllBook(int pageNumber, CustomCallback customCallback) {
        // The empty typeId selects the branch that sends only the user ID, so pageNumber is not
        // sent.
        requestAllBook("", pageNumber, customCallback);
    }

    @Override
    public void requestAllBook(String typeId, int pageNumber, final CustomCallback customCallback) {
        // An empty or null typeId posts only userid; otherwise typeId, pagenum and userid are all
        // posted.
        if (TextUtils.isEmpty(typeId)) {
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>() {

                @Override
                public void success(String s) {
                    customCallback.success(null, s);
                }

                @Override
                public void failed() {
                    customCallback.error(null, null);
                }
            }, "userid", SPUtils.getInstance().getUid());
        } else {
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getPdf_all(), new RequestUrlCallback<String>() {

                @Override
                public void success(String s) {
                    customCallback.success(null, s);
                }

                @Override
                public void failed() {
                    customCallback.error(null, null);
                }
            }, "typeId", typeId, "pagenum", "" + pageNumber, "userid", SPUtils.getInstance().getUid());
        }
    }

    @Override
    public void requestBookType(final CustomCallback customCallback, boolean isAll) {
        // When isAll is true the bare type-list path is used; otherwise "?type=1" is appended to
        // the path.
        String url = isAll ? TTApp.getApp().initEntity.getApp().getUrls().getNews_paper_type_list() : TTApp.getApp().initEntity.getApp().getUrls().getNews_paper_type_list() + "?type=1";
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

            @Override
            public void success(String s) {
                customCallback.success(null, s);
            }

            @Override
            public void failed() {
                customCallback.error(null, null);
            }
        }, "pageNumber", "1", "pageSize", "20");
    }
}
