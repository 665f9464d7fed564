/*
 * Loads intelligence detail data, intelligence recommendations and purchase status from the remote
 * data source, and checks each response's code before passing it on. Recommendations are returned
 * as a Flowable to the caller. Detail and purchase results are instead pushed into two
 * PublishProcessors that callers subscribe to, so a subscriber must be attached before
 * fetchDetailData or buyIntelligence runs or it misses that emission.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.http.FetchOrDbManager
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.uber.autodispose.ScopeProvider
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class IntelligenceDetailDataSourceRepository(remoteDataSource: IntelligenceDetailRemoteDataSource) :
        BaseRepositoryRemote<IntelligenceDetailRemoteDataSource>(remoteDataSource){

    /**
     * Both processors carry successes and failures as MyResult items, so a failed request does not
     * terminate the stream and later fetches still reach existing subscribers.
     */
    val detailDataProcessor = PublishProcessor.create<MyResult<IntelligenceDetailBeanEntity>>()
    val buyDetailDataProcessor = PublishProcessor.create<MyResult<StatusBean>>()

    /**
     * Exposes the processor typed as a plain Flowable, so callers subscribe through this method
     * rather than calling onNext themselves.
     */
    fun subscribeDetailDataProcessor(): Flowable<MyResult<IntelligenceDetailBeanEntity>> = detailDataProcessor

    fun subscribeBuyDetailDataProcessor(): Flowable<MyResult<StatusBean>> = buyDetailDataProcessor

    /**
     * Builds a one-off fetcher whose remote branch runs two checks in sequence, the response code
     * first and then list emptiness, and converts it with fetchlocalOrRemoteToFlowable.
     */
    @Suppress("UNCHECKED_CAST")
    fun fetchRec(matchId: String, infoId: String): Flowable<MyResult<List<IntelligenceRecommentEntity>>> {
        return object : FetchlocalOrRemoteToFlowableFuc<List<IntelligenceRecommentEntity>>(){
           override fun fetchRemote(): Flowable<MyResult<List<IntelligenceRecommentEntity>>> {
                return remoteDataSource
                    .fetchRec(matchId, infoId)
                    .flatMap {
                        // A Success still wraps the raw response, so codeJugement decides the
                        // outcome from its code, list and errMsg.
                        return@flatMap when (it) {
                            is MyResult.Success -> codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                            // Non-success results are passed on unchanged
                            else -> Flowable.just(it as MyResult<List<IntelligenceRecommentEntity>>)
                        }
                    }.flatMap {
                        // Only a list that passed the code check is given to listEmptyJugement.
                        return@flatMap when (it) {
                            is MyResult.Success -> listEmptyJugement(it.data, null)
                            else -> Flowable.just(it)
                        }
                    }
            }
        }.fetchlocalOrRemoteToFlowable()
    }

    /**
     * Returns nothing; the detail, or an error result, arrives later on detailDataProcessor
     * through the success and failedInfo overrides.
     */
    fun fetchDetailData(scopeProvider: ScopeProvider, infoId: Int) {
        object : FetchOrDbManager<IntelligenceDetailBeanEntity>(scopeProvider) {
            override fun success(data: IntelligenceDetailBeanEntity) {
                detailDataProcessor.onNext(MyResult.success(data))
            }
            override fun fetchRemote(): Flowable<MyResult<IntelligenceDetailBeanEntity>> {
                return fetchDetailRemoteData(infoId)
            }

            /**
             * The error is forwarded as is, keeping whatever MyResult type the manager produced.
             */
            override fun failedInfo(error: MyResult<IntelligenceDetailBeanEntity>) {
                detailDataProcessor.onNext(error)
            }
        }
    }

    /**
     * Mirrors fetchDetailData, but reports on buyDetailDataProcessor.
     */
    fun buyIntelligence(scopeProvider: ScopeProvider, infoId: Int){
        object : FetchOrDbManager<StatusBean>(scopeProvider) {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return buyIntelligenceForRemote(infoId)
            }
            override fun success(data: StatusBean) {
                buyDetailDataProcessor.onNext(MyResult.success(data))
            }
            override fun failedInfo(error: MyResult<StatusBean>) {
                buyDetailDataProcessor.onNext(error)
            }

        }
    }




    /**
     * The cast is needed because a non-success result still carries the raw response type
     * parameter.
     */
    @Suppress("UNCHECKED_CAST")
    private fun fetchDetailRemoteData(infoId: Int): Flowable<MyResult<IntelligenceDetailBeanEntity>> {
        return remoteDataSource
            .fetchRemoteData(infoId)
            .flatMap {
                return@flatMap when (it) {
                    is MyResult.Success -> codeJugement(it.data.code, it.data.content, it.data.errMsg)
                    else -> Flowable.just(it as MyResult<IntelligenceDetailBeanEntity>)
                }
            }
    }

    /**
     * The whole StatusBean is the payload, so no unchecked cast is needed.
     */
    private fun buyIntelligenceForRemote(infoId: Int): Flowable<MyResult<StatusBean>> {
        return remoteDataSource
            .buyIntelligenceForRemote(infoId)
            .flatMap {
                return@flatMap when (it) {
                    is MyResult.Success -> codeJugement(it.data.code, it.data, it.data.errMsg)
                    else -> Flowable.just(it)
                }
            }
    }

}
