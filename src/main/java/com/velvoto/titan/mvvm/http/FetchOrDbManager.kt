/*
 * Loads one value of ResonseType for a screen, optionally showing a stored copy before asking the
 * server, and reports results through success and failedInfo on the UI thread. All work starts in
 * the constructor: when useDb is true, the loadFromDb result decides whether ifHasNetFetch runs;
 * otherwise the remote fetch starts at once. fetchRemoteInternal stores each successful remote
 * result with insertToDb on the io scheduler, then calls success on the UI thread. Both
 * subscriptions are bound to scope through AutoDispose, so they end when that scope does.
 */
package com.velvoto.titan.mvvm.http

import android.os.Looper
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.Maybe
import java.io.IOException

abstract class FetchOrDbManager<ResonseType>(private val scope: ScopeProvider) {
    init {
        if (useDb()) {
            // loadFromDb must not return null when useDb is true, or the !! throws during
            // construction. Stored data reaches success first, so a later remote result calls
            // success a second time.
            loadFromDb()!!.observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(scope))
                .subscribe({ data ->
                    success(data)
                    if (shouldFecthFromRemote(data)) {
                        ifHasNetFetch()
                    }
                }, { error ->
                    //数据库出错时不把异常抛给调用者，改为从网络获取
                    ifHasNetFetch()
                }, {
                    // An empty Maybe, which is what the default loadFromDb returns, completes
                    // without a value and goes straight to the network.
                    ifHasNetFetch()
                })
        } else {
            try {
                // Exceptions thrown synchronously, for example by fetchRemote while the request is
                // built, are reported through failedInfo and do not escape the constructor.
                ifHasNetFetch()
            } catch (e: Throwable) {
                failedInfo(MyResult.failure(e))
            }
        }
    }

    fun ifHasNetFetch() {
        if(NetworkUtils.isNetworkConnected()){
            this.fetchRemoteInternal(fetchRemote())
        }else{
            failedInfo(MyResult.failure(Errors.ResultsErrorInfo("当前网络不可用，请检查网络设置")))
        }
    }

    protected open fun loadFromDb(): Maybe<ResonseType>? {
        return Maybe.empty<ResonseType>()
    }

    protected abstract fun fetchRemote(): Flowable<MyResult<ResonseType>>

    protected open fun useDb(): Boolean {
        return false
    }

    protected open fun shouldFecthFromRemote(data: ResonseType): Boolean {
        return true;
    }

    protected open fun insertToDb(data: ResonseType) {

    }

    @Throws(IOException::class)
    protected abstract fun success(data: ResonseType)

    protected open fun failedInfo(error: MyResult<out ResonseType>) {}

    private fun fetchRemoteInternal(request: Flowable<MyResult<ResonseType>>) {
        // The scope binds to a lifecycle, which only the main thread may do: a caller on a worker
        // thread (DownloadPdfService) has its request subscribed from the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // fetchRemote has already run on the caller's thread, and only the subscription moves
            // to the main thread. The return stops the chain from being subscribed twice.
            RxSchedulers.ui.scheduleDirect { fetchRemoteInternal(request) }
            return
        }
        request
            .observeOn(RxSchedulers.io)
            .flatMap {
                if (it is MyResult.Success) {
                    // The write runs on the io scheduler before success is called. Failure results
                    // pass through without being stored.
                    insertToDb(it.data)
                }
                Flowable.just(it)
            }.observeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({
                if (it is MyResult.Success) {
                    success(it.data)
                } else if (it is MyResult.Failure) {
                    failedInfo(it)
                }
            }, {
                // Errors in the stream itself, not only Failure values, are wrapped into
                // MyResult.failure.
                failedInfo(MyResult.failure(it))
            })
    }

}
