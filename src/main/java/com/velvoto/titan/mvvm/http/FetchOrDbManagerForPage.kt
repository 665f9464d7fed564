/*
 * Drives a paged list whose pages are shown from a local store and filled from the server.
 * loadFromDb supplies the PagedList stream, and success receives every list it emits. Remote pages
 * never reach success directly: they are written with insterToDb, after which the stored list is
 * expected to emit again. Fetches start from three places: the first database emission when
 * shouldFetchFromRemote agrees, the boundary callback when the last loaded item is reached, and
 * any index pushed into refreshProcessor. All subscriptions are bound to scope.
 */
package com.velvoto.titan.mvvm.http

import androidx.paging.PagedList
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

abstract class FetchOrDbManagerForPage<T : Any>(
    private val scope: ScopeProvider,
    val perSize: Int,
    refreshProcessor: PublishProcessor<Int>
) {

    init {
        // Each Int pushed here fetches that page index; for example, sending 1 refetches the first
        // page.
        refreshProcessor
            .observeOn(RxSchedulers.ui)
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe { index ->
                ifHasNetFetch(index)
            }

        // This local flag is captured by the lambda below, so only the first list from the store
        // gets checked.
        var isFrisLoad = true
        loadFromDb(object : PagedList.BoundaryCallback<T>() {
            override fun onItemAtEndLoaded(itemAtEnd: T) {
                // getFetchIndex turns the last loaded item into the number of the next page to
                // request.
                ifHasNetFetch(getFetchIndex(itemAtEnd))
            }
        })
            .observeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({ list ->
                //需要判断是否需要取哪个数据，
                if (isFrisLoad) {
                    isFrisLoad = false
                    // Only the first emission is checked. That list is always passed to success, and
                    // a fetch starts only if shouldFetchFromRemote is true. Later emissions always
                    // reach success.
                    success(list)
                    if (shouldFetchFromRemote(list)) {
                        // Page 1 is the first page. The initial fetch, a database error and an
                        // empty completion all request it.
                        ifHasNetFetch(1)
                    }
                } else {
                    success(list)
                }

            }, { error ->//数据库出错时不把异常抛给调用者，改为从网络获取
                ifHasNetFetch(1)
            }, {
                ifHasNetFetch(1)
            })

    }

    fun ifHasNetFetch(index: Int) {
        if (NetworkUtils.isNetworkConnected()) {
            this.fetchRemoteInternal(index, fetchRemote(index, perSize))
        } else {
            failedInfo(MyResult.failure(Errors.ResultsErrorInfo("当前网络不可用，请检查网络设置")))
        }
    }

    protected abstract fun getFetchIndex(endItem: T): Int

    protected abstract fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<T>): Flowable<PagedList<T>>

    protected abstract fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<T>>>

    protected abstract fun shouldFetchFromRemote(data: PagedList<T>?): Boolean

    protected abstract fun insterToDb(index: Int, data: List<T>)

    protected abstract fun success(data: PagedList<T>?)

    protected abstract fun failedInfo(error: MyResult<Any>)

    private fun fetchRemoteInternal(index: Int, request: Flowable<MyResult<List<T>>>) {
        request
            .observeOn(RxSchedulers.io)
            .flatMap {
                if (it is MyResult.Success) {
                    // An empty page is stored only when it is page 1. Index 1 with no items is
                    // still written, while index 3 with no items is skipped and only reported to
                    // emptyData.
                    if (!(it.data.isEmpty() && index != 1)) {
                        insterToDb(index, it.data)
                    }
                }
                Flowable.just(it)
            }
            .observeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(scope))
            .subscribe({ it ->
                if (it is MyResult.Success) {
                    // A non-empty success needs no action here, because its items reach success
                    // through the store's stream.
                    if (it.data.isEmpty()) {
                        emptyData(index)
                    }
                } else if (it is MyResult.Failure) {
                    failedInfo(it)
                }
            }, {
                // Errors in the stream itself are wrapped into MyResult.failure.
                failedInfo(MyResult.failure(it))
            })

    }

    /**
     * This hook does nothing by default. It runs on the UI thread when a fetched page has no
     * items.
     */
    open public fun emptyData(index: Int) {

    }

}
