/*
 * Builds a paged list of intelligence entries for one match, with the local database as its source
 * and the remote source refilling it, and publishes each outcome as a MyResult. fetchPageList
 * gives FetchOrDbManagerForPage its hooks. Remote pages come from fetchEventByPage and are written
 * to the db by insterToDb: page 1 replaces the match's rows and later pages are appended. Db lists
 * reach callers through success. Failures and empty pages go out on the same processor as error
 * and idle results, which callers read through subscribeRemoteRequestState. refreshDataSource
 * pushes page 1 into the manager's refresh stream.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import android.annotation.SuppressLint

import androidx.paging.PagedList

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.velvoto.titan.mvvm.util.PAGING_REMOTE_PER_PAGE_SIZE
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.functions.BiPredicate
import io.reactivex.processors.PublishProcessor

@SuppressLint("CheckResult")
class MatchIntelligenceDataSourceRepository constructor(
        remoteDataSource: MatchIntelligenceRemoteDataSource,
        localDataSource: MatchIntelligenceLocalDataSource
) : BaseRepositoryBoth<MatchIntelligenceRemoteDataSource, MatchIntelligenceLocalDataSource>(remoteDataSource, localDataSource)
{

    /**
     * Read each time a hook runs, not captured once, so db queries, writes and remote requests use
     * whatever value it holds at that moment.
     */
    var matchId: Int = 0
    val perSize = PAGING_REMOTE_PER_PAGE_SIZE


    /**
     * 将根据一系列的加载条件最终得到Intelligence分页列表
     */
    private val mRemoteRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<MatchIntelligenceEntity>>>()

    /**
     * A PublishProcessor replays nothing, so results emitted before this Flowable is subscribed
     * are lost to that subscriber.
     */
    fun subscribeRemoteRequestState() : Flowable<MyResult<PagedList<MatchIntelligenceEntity>>> {
        return mRemoteRequestStateProcessor
    }

    private val refreshPagedProcessor = PublishProcessor.create<Int>()
    /**
     * Emits 1 on the processor handed to FetchOrDbManagerForPage; only subscribers present at that
     * moment receive it.
     */
    fun refreshDataSource(){
        refreshPagedProcessor.onNext(1)
    }

    fun fetchPageList(scopeProvider: ScopeProvider){

        // Building this anonymous subclass is the only work done here; nothing keeps a reference
        // to it in this class.
        object: FetchOrDbManagerForPage<MatchIntelligenceEntity>(scopeProvider, perSize, refreshPagedProcessor){
            override fun fetchRemote(pageIndex: Int, perSize: Int): Flowable<MyResult<List<MatchIntelligenceEntity>>> {
                return fetchEventByPage(pageIndex, perSize)
            }

            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<MatchIntelligenceEntity>): Flowable<PagedList<MatchIntelligenceEntity>> {
                return localDataSource.fetchPagedListFromDb(matchId, boundaryCallback)
                        .distinctUntilChanged(object : BiPredicate<PagedList<MatchIntelligenceEntity>, PagedList<MatchIntelligenceEntity>> {
                            override fun test(previous: PagedList<MatchIntelligenceEntity>, current: PagedList<MatchIntelligenceEntity>): Boolean {
                                if (previous.size != current.size) return false
                                for (i in 0 until previous.size){
                                    if (previous[i]?.id != current[i]?.id) {
                                        return false
                                    }
                                    if (previous[i]?.betWin != current[i]?.betWin) {
                                        return false
                                    }
                                    if (previous[i]?.paid != current[i]?.paid){
                                        return false
                                    }
                                }
                                // Every db list still passes: success is the only signal that ends a
                                // refresh, and an unchanged list must replace the invalidated one.
                                return false
                            }

                        })
            }

            /**
             * Index 1 means a refresh: the match's old rows are cleared before the first page is
             * inserted. Any other index appends.
             */
            override fun insterToDb(index: Int, data: List<MatchIntelligenceEntity>) {
                if (index == 1){
                    localDataSource.clearOldAndInsertNewData(data, matchId)
                }else{
                    localDataSource.insertNewPagedEventData(matchId, data)
                }
            }

            /**
             * Throws if the manager passes a null list.
             */
            override fun success(data: PagedList<MatchIntelligenceEntity>?) {
                mRemoteRequestStateProcessor.onNext(MyResult.success(data!!))
            }

            /**
             * The cast only changes the compile-time type, because generics are erased at runtime.
             */
            override fun failedInfo(error: MyResult<Any>) {
                @Suppress("UNCHECKED_CAST")
                mRemoteRequestStateProcessor.onNext(error as MyResult<Nothing>)
            }

            /**
             * Always true, so the remote source is asked for data whatever the db already holds.
             */
            override fun shouldFetchFromRemote(data: PagedList<MatchIntelligenceEntity>?): Boolean {
                return true
            }

            /**
             * Emits idle for every page index, including page 1.
             */
            override fun emptyData(index: Int) {
                mRemoteRequestStateProcessor.onNext(MyResult.idle())
            }

            /**
             * Uses integer division plus two. With perSize 20, an end item whose indexInResponse
             * is 19 gives 0 + 1 + 1 = 2, and one at 20 gives 3.
             */
            override fun getFetchIndex(endItem: MatchIntelligenceEntity): Int {
                return endItem.indexInResponse/perSize + 1 + 1
            }

        }
    }



    private fun fetchEventByPage(
            pageIndex: Int,
            remoteRequestPerPage: Int = perSize
    ): Flowable<MyResult<List<MatchIntelligenceEntity>>> {
        // Both branches ask for the same page and map the result the same way; a Success is
        // unwrapped by codeJugement using the response code, list and errMsg, and any other result
        // is re-emitted unchanged.
        return if (pageIndex == 1){ //页码为1,那么需要刷新,需要db和remote交互更新数据,如果为非1,那么直接请求剩余数据
            remoteDataSource.fetchEventsByPage(matchId, 1, remoteRequestPerPage)
                    .flatMap {
                        if (it is MyResult.Success)
                            codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                        else Flowable.just(it) as Flowable<MyResult<List<MatchIntelligenceEntity>>>
                    }

        }else{
            remoteDataSource.fetchEventsByPage(
                    matchId,
                    pageIndex,
                    remoteRequestPerPage)
                    .flatMap {
                        if (it is MyResult.Success)
                            codeJugement(it.data.code, it.data.content.list, it.data.errMsg)
                        else Flowable.just(it) as Flowable<MyResult<List<MatchIntelligenceEntity>>>
                    }

        }
    }

}
