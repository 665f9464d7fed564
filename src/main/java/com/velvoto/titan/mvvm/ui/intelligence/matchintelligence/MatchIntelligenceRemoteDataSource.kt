/*
 * Fetches one page of match intelligence from the remote service and turns each outcome into a
 * result value, so callers get failures as data rather than as stream errors. The private fetch
 * sends the request and applies global error handling; the public method wraps whatever it emits.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceBean
import com.velvoto.titan.mvvm.http.globalHandleError
import com.velvoto.titan.mvvm.http.service.ServiceManager

import io.reactivex.Flowable

class MatchIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

    /**
     * The request is subscribed on the IO scheduler. Errors pass through globalHandleError on the
     * UI scheduler, and emissions then return to IO for the operators that follow.
     */
    private fun fetchEventsByPageInternal(matchId: Int, pageIndex: Int,
                                          perPage: Int): Flowable<MatchIntelligenceBean> {
        // The first and fourth request parameters keep their declared defaults
        return this.serviceManager.matchIntelligenceService.requestMatchIntelligenceList(matchId = matchId, pageIndex = pageIndex, perPage = perPage)
                .observeOn(RxSchedulers.ui)
                .compose(globalHandleError())
                .observeOn(RxSchedulers.io)
                .subscribeOn(RxSchedulers.io)
    }

    /**
     * Any error that reaches onErrorReturn becomes a single MyResult.failure, and the stream then
     * completes instead of erroring.
     */
    fun fetchEventsByPage(matchId: Int, pageIndex: Int, perPage: Int): Flowable<MyResult<MatchIntelligenceBean>> {
        return if (pageIndex != 1) {
            fetchEventsByPageInternal(matchId, pageIndex, perPage)
                    .map { MyResult.success(it) }
                    .onErrorReturn { MyResult.failure(it) }
        } else {
            fetchEventsByPageInternal(matchId, pageIndex, perPage)
                    .map { MyResult.success(it) }
                    .onErrorReturn { MyResult.failure(it) }
        }
    }
}
