/*
 * Fetches remote data through the injected ServiceManager's commonService and wraps each response
 * in MyResult. The request-URL call sends AdActivity.initUrl and passes the response through the
 * global error transformer. Any error left after that becomes MyResult.failure, so callers get a
 * result value instead of an error signal.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.activity.AdActivity
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.H5AbleBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

class CommonRemoteDataSource(
        // 该ServiceManager的示例，通过构造函数注入
        private val serviceManager: ServiceManager
) : IRemoteDataSource {

    fun fetchH5Able(): Flowable<MyResult<H5AbleBean>>
            = serviceManager
            .commonService
            .requestH5Able()
            .remoteSubscribe()
            .castToMyresult()

    /**
     * Errors are turned into a value rather than passed on, so subscribers see one failure item
     * and then the stream completes.
     */
    fun fetchRequestUrl(): Flowable<MyResult<RequestUrl>> = fetchRemoteRequestUrlInternal()
                .map(MyResult.Companion::success)
                .onErrorReturn { MyResult.failure(it) }

    private fun fetchRemoteRequestUrlInternal(): Flowable<RequestUrl> {

        // The request is subscribed on io. globalHandleError runs on the ui scheduler, and the
        // operators after it run back on io.
        return serviceManager
                .commonService
                .fetchRequesUrl(AdActivity.initUrl)
                .observeOn(RxSchedulers.ui)
                .compose(globalHandleError())
                .observeOn(RxSchedulers.io)
                .subscribeOn(RxSchedulers.io)
    }
}
