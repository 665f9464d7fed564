/*
 * Acts as one shared repository for request URLs, H5AbleContent and the legacy GET and POST calls.
 * It takes ServiceManager and MyDataBase from the application's Kodein container and wraps them in
 * remote and local data sources. Each callback method builds an anonymous FetchOrDbManager bound
 * to scopeProvider. That object supplies the remote fetch, optional database read and write, and
 * forwarding of success or failure to a RequestUrlCallback. The no-argument fetchRequestUrl
 * instead returns a Flowable from fetchlocalOrRemoteToFlowable.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.H5AbleContent
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.instance

/**
 * 全局通用的数据仓库
 */
class CommonRepo :KodeinAware {
    override val kodein: Kodein
        get() = TTApp.getApp().kodein
    /**
     * A PublishProcessor hands subscribers only the values emitted after they subscribe.
     */
    val appBackGroudProcess=PublishProcessor.create<Boolean>()
    /**
     * Built on first use, so createScopeProvider runs only when a fetch method first needs it.
     */
    private val scopeProvider: AndroidLifecycleScopeProvider by lazy { createScopeProvider() }
    companion object {
        /**
         * Synchronized lazy init means only one CommonRepo is created, even if several threads
         * reach it first at once.
         */
        val instanse by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CommonRepo() }
    }
    /**
     * These delegates must be declared above the data sources, because Kotlin runs initializers in
     * order and the sources read them.
     */
    val serverManager: ServiceManager by instance<ServiceManager>()
    val db: MyDataBase by instance<MyDataBase>()

    /**
     * Reading serverManager here resolves it from Kodein during construction, so the application's
     * container must exist before instanse is first used.
     */
    val remoteDataSource = CommonRemoteDataSource(serverManager)
    val localDataSource = CommonLocalDataSource(db)

    fun fetchRequestUrl(callback: RequestUrlCallback<RequestUrl>, useNet: Boolean) {
        // Nothing keeps or calls this object, so all its work must start from FetchOrDbManager's
        // own construction.
        object : FetchOrDbManager<RequestUrl>(scopeProvider) {
            /**
             * Whether the remote call runs depends only on the caller's useNet flag, never on the
             * stored data.
             */
            override fun shouldFecthFromRemote(data: RequestUrl) = useNet

            override fun success(data: RequestUrl) {
                callback.success(data)
            }

            override fun failedInfo(error: MyResult<RequestUrl>) {
                callback.failed()
            }

            override fun fetchRemote() =
                remoteDataSource.fetchRequestUrl()

            override fun useDb()=true

            override fun loadFromDb() = localDataSource.queryRequestUrlFromDb()

            override fun insertToDb(data: RequestUrl) {
                localDataSource.insertRequestUrlToDb(data)
            }
        }
    }
    fun fetchRequestUrl(
    ) =
        fetchlocalOrRemoteToFlowable<RequestUrl>(object :FetchlocalOrRemoteToFlowableFuc<RequestUrl>(){
            // Stored data never triggers a network fetch, so results depend on what the database
            // holds.
            override fun shouldFecthFromRemote(data: RequestUrl) = false

            override fun useDb()=true

            override fun fetchRemote()=remoteDataSource.fetchRequestUrl()

            override fun loadFromDb()= localDataSource.queryRequestUrlFromDb()

        })

    //老接口
    fun fetchRequestOldGet(base: String, url: String, map: Map<String, String>?=null,callback: RequestUrlCallback<String>) {
        object : FetchOrDbManager<ResponseBody>(scopeProvider) {

            override fun success(data: ResponseBody) {
                // string() reads the whole body into memory, and an OkHttp body can be read this
                // way only once.
                callback.success(data.string())
            }

            override fun failedInfo(error: MyResult<ResponseBody>) {
                callback.failed()
            }

            /**
             * A null map selects the oldRequestGet overload that takes no parameter map.
             */
            override fun fetchRemote() =
                if(map!=null)serverManager.oldService.oldRequestGet(setBaseURL(base,url),map).remoteSubscribe().castToMyresult()
                else serverManager.oldService.oldRequestGet(setBaseURL(base,url)).remoteSubscribe().castToMyresult()


        }
    }
    //老接口
    fun fetchRequestOldPost(base: String, url: String, map: Map<String, String>?,callback: RequestUrlCallback<String>) {
        object : FetchOrDbManager<ResponseBody>(scopeProvider) {

            override fun success(data: ResponseBody) {
                callback.success(data.string())
            }

            override fun failedInfo(error: MyResult<ResponseBody>) {
                callback.failed()
            }

            override fun fetchRemote() =
                if(map!=null)serverManager.oldService.oldRequestPost(setBaseURL(base,url),map).remoteSubscribe().castToMyresult()
                else serverManager.oldService.oldRequestPost(setBaseURL(base,url)).remoteSubscribe().castToMyresult()

        }
    }
    //老接口
    fun fetchRequestOldPost(base: String, url: String, body: RequestBody,callback: RequestUrlCallback<String>) {
        // The prepared RequestBody is sent unchanged, unlike the map-based overload above.
        object : FetchOrDbManager<ResponseBody>(scopeProvider) {

            override fun success(data: ResponseBody) {
                callback.success(data.string())
            }

            override fun failedInfo(error: MyResult<ResponseBody>) {
                callback.failed()
            }

            override fun fetchRemote() =
                serverManager.oldService.oldRequestPost(setBaseURL(base,url),body).remoteSubscribe().castToMyresult()

        }
    }

    fun fetchH5Able(callback: RequestUrlCallback<H5AbleContent>) {
        object : FetchOrDbManager<H5AbleContent>(scopeProvider) {

            override fun success(data: H5AbleContent) {
                callback.success(data)
            }

            override fun failedInfo(error: MyResult<H5AbleContent>) {
                callback.failed()
            }

            /**
             * Success results are passed to codeJugement with the payload's code, content and
             * errMsg. Any other result is re-emitted unchanged.
             */
            override fun fetchRemote()=
                remoteDataSource.fetchH5Able()
                    .flatMap {result ->
                            when(result){
                                is MyResult.Success -> {
                                    codeJugement(result.data.code,result.data.content,result.data.errMsg)
                                }
                                else -> Flowable.just(result as MyResult<H5AbleContent>)
                            }
                    }

        }
    }
}
