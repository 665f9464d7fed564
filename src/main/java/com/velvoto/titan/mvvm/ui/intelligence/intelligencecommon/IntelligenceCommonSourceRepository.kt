/*
 * Serves four paged lists, all backed by a remote and a local data source: intelligence entries
 * filtered by the current type, intelligence entries for one user, follows and fans. It also makes
 * one-off remote calls for personal info and for follow toggles. Each paged list is wired the same
 * way: a fetch method builds an anonymous FetchOrDbManagerForPage that supplies the remote call,
 * the database write, the database read and the result callbacks. Those callbacks push empty,
 * failure or success results into that list's state PublishProcessor, which callers observe
 * through a subscribe method. A matching refresh method pushes into a private processor handed to
 * the same manager, and since a PublishProcessor replays nothing, callers should subscribe before
 * fetching.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import arrow.core.toOption

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.FetchOrDbManagerForPage
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.util.PAGING_REMOTE_PER_PAGE_SIZE
import com.uber.autodispose.ScopeProvider

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.processors.PublishProcessor

/**
 * Needed because the casts to MyResult<Nothing> and MyResult<List<...>> below cannot be checked at
 * runtime under erasure; a wrong cast would only fail later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
class IntelligenceCommonSourceRepository(remoteDataSource: IntelligenceCommonRemoteDataSource, localDataSource: IntelligenceCommonLocalDataSource) :
    BaseRepositoryBoth<IntelligenceCommonRemoteDataSource, IntelligenceCommonLocalDataSource>(remoteDataSource, localDataSource) {

    /**
     * Read each time fetchEventByPage runs and each time insterToDb or loadFromDb runs inside
     * fetchPageList, not captured when fetchPageList is called, so changing it switches which
     * remote list and which cached rows those later calls use. fetchMyIntelligence has its own
     * type parameter and does not use this field.
     */
    var type: String = "watch"
    //默认一页拉去10条数据
    val perSize = PAGING_REMOTE_PER_PAGE_SIZE

    /**
     * Exposes the processor only as a Flowable so callers can observe but not emit; results pushed
     * before they subscribe are lost.
     */
    fun subscribeRemoteIntelligenceForUidRequestState(): Flowable<MyResult<PagedList<PersonalIntelligenceEntity>>> =
        mRemoteMyIntelligenceRequestStateProcessor

    fun subscribeRemoteRequestState(): Flowable<MyResult<PagedList<PersonalIntelligenceEntity>>> = mRemoteOwnOrWatchRequestStateProcessor
    fun subscribeRemoteFansRequestState(): Flowable<MyResult<PagedList<FansEntity>>> = mRemoteFansRequesStateProcessor
    fun subscribeRemoteFollowRequestState(): Flowable<MyResult<PagedList<FollowEntity>>> = mRemoteFollowRequesStateProcessor

    /**
     * 获取数据的总入口
     */
    internal val mRemoteOwnOrWatchRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<PersonalIntelligenceEntity>>>()
    /**
     * One state processor per list, each fed only by its own manager's callbacks in this class;
     * internal visibility also lets other code in the module emit into them.
     */
    internal val mRemoteMyIntelligenceRequestStateProcessor = PublishProcessor.create<MyResult<PagedList<PersonalIntelligenceEntity>>>()
    internal val mRemoteFansRequesStateProcessor = PublishProcessor.create<MyResult<PagedList<FansEntity>>>()
    internal val mRemoteFollowRequesStateProcessor = PublishProcessor.create<MyResult<PagedList<FollowEntity>>>()

    /**
     * Refresh triggers, each passed to one page manager's constructor; they stay private so only
     * the refresh methods below push into them.
     */
    private val refreshMyIntelligencePagedProcessor = PublishProcessor.create<Int>()
    private val refreshOwnOrWatchPagedProcessor = PublishProcessor.create<Int>()
    private val refreshFansPagedProcessor = PublishProcessor.create<Int>()
    private val refreshFollowPagedProcessor = PublishProcessor.create<Int>()

    /**
     * If nothing has subscribed to the processor yet, the emitted value is dropped, so
     * fetchPageList should have run first.
     */
    fun refreshDataSource() {
        refreshOwnOrWatchPagedProcessor.onNext(1)
    }

    fun refreshInetelligenceForUidData() {
        refreshMyIntelligencePagedProcessor.onNext(1)
    }

    fun refreshFansData() {
        refreshFansPagedProcessor.onNext(1)
    }

    fun refreshFollowData() {
        refreshFollowPagedProcessor.onNext(1)
    }

    /**
     * The manager object is not stored anywhere, so all of its work must start from its
     * constructor and the streams it receives. Calling this again builds a second manager on the
     * same refresh and state processors.
     */
    fun fetchPageList(
        scopeProvider: ScopeProvider
    ) {
        object : FetchOrDbManagerForPage<PersonalIntelligenceEntity>(scopeProvider, perSize, refreshOwnOrWatchPagedProcessor) {
            override fun fetchRemote(
                index: Int,
                perSize: Int
            ): Flowable<MyResult<List<PersonalIntelligenceEntity>>> =
                fetchEventByPage(index, perSize)

            /**
             * Turns the last loaded item's position into the next page number, counted from 1, by
             * integer division. With perSize 10, indexInResponse 9 gives 9/10+1+1 = 2, and 19
             * gives 3.
             */
            override fun getFetchIndex(endItem: PersonalIntelligenceEntity): Int = endItem.indexInResponse / perSize + 1 + 1

            /**
             * Returns true for any cached list, including null, so the cache never vetoes a remote
             * fetch.
             */
            override fun shouldFetchFromRemote(data: PagedList<PersonalIntelligenceEntity>?): Boolean = true

            override fun emptyData(index: Int) {
                mRemoteOwnOrWatchRequestStateProcessor.onNext(MyResult.empty(index))
            }

            /**
             * The failure result carries no list, so it is recast to the state stream's type; the
             * cast is unchecked.
             */
            override fun failedInfo(error: MyResult<Any>) {
                mRemoteOwnOrWatchRequestStateProcessor.onNext(error as MyResult<Nothing>)
            }

            override fun insterToDb(index: Int, data: List<PersonalIntelligenceEntity>) {
                // Page 1 replaces every cached row of the current type, so a refresh drops stale
                // entries; any other index appends to them.
                if (index == 1) localDataSource.clearOldAndInsertNewData(data, this@IntelligenceCommonSourceRepository.type)
                else localDataSource.insertNewPagedEventData(this@IntelligenceCommonSourceRepository.type, data)
            }

            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>): Flowable<PagedList<PersonalIntelligenceEntity>> {
                return localDataSource.fetchPagedListFromDb(this@IntelligenceCommonSourceRepository.type, boundaryCallback)
            }

            override fun success(data: PagedList<PersonalIntelligenceEntity>?) {
                // The !! throws a NullPointerException if success is ever reported with a null
                // list.
                mRemoteOwnOrWatchRequestStateProcessor.onNext(MyResult.success(data!!))
            }
        }
    }

    /**
     * 每次网络请求拉去数据
     */
    internal fun fetchEventByPage(
        pageIndex: Int,
        remoteRequestPerPage: Int = PAGING_REMOTE_PER_PAGE_SIZE
    ): Flowable<MyResult<List<PersonalIntelligenceEntity>>> {
        // Both branches send the same request, because the first passes the literal 1 only when
        // pageIndex is already 1. On the left side of the Either the response is re-emitted
        // unchanged, cast to the list type. On the right its code, page list and message go to
        // codeJugement, whose Flowable replaces the response.
        return if (pageIndex == 1)
            remoteDataSource.fetchEventsByPage(type, 1, remoteRequestPerPage).flatMap { result ->
                result.toEither().fold({ Flowable.just(result as MyResult<List<PersonalIntelligenceEntity>>) }, { p ->
                    codeJugement(p.code, p.content.list, p.errMsg)
                })
            }
        else remoteDataSource.fetchEventsByPage(type, pageIndex, remoteRequestPerPage).flatMap { result ->
            result.toEither().fold({ Flowable.just(result as MyResult<List<PersonalIntelligenceEntity>>) }, { p ->
                codeJugement(p.code, p.content.list, p.errMsg)
            })
        }
    }

    //获取个人信息
    fun fetPersonalInfo(userId: String, myUserId: String?) = fetchlocalOrRemoteToFlowable(object :
        FetchlocalOrRemoteToFlowableFuc<PersonalInfoEntity>() {

        // Unlike the list calls, codeJugement receives the whole content object rather than
        // content.list.
        override fun fetchRemote(): Flowable<MyResult<PersonalInfoEntity>> = remoteDataSource.fetchPersonalInfo(userId, myUserId)
            .flatMap {
                it.toEither().fold({ _ -> Flowable.just(it as MyResult<PersonalInfoEntity>) }, { p ->
                    codeJugement(p.code, p.content, p.errMsg)
                })
            }
    })

    //特别关注
    fun managerSpecialFollow(
        thdUserId: String,
        myUserId: String,
        isFollow: Boolean
    ) = fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {

        override fun fetchRemote(): Flowable<MyResult<StatusBean>> =
            remoteDataSource.managerSpecialFollow(thdUserId, myUserId, isFollow)
                .flatMap {
                    // The left side needs no cast because the response is already
                    // MyResult<StatusBean>. On the right the response object itself is the
                    // payload, so a success carries the full StatusBean.
                    it.toEither().fold({ _ -> Flowable.just(it) }, { p ->
                        codeJugement(p.code, p, p.errMsg)
                    })
                }
    })

    //常规关注
    fun managerFollow(
        thdUserId: String,
        myUserId: String,
        isFollow: Boolean
    ) = fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<StatusBean>() {

        // Same handling as managerSpecialFollow, but against the regular follow call.
        override fun fetchRemote(): Flowable<MyResult<StatusBean>> = remoteDataSource.managerFollow(thdUserId, myUserId, isFollow)
            .flatMap {
                it.toEither().fold({ _ -> Flowable.just(it) }, { p ->
                    codeJugement(p.code, p, p.errMsg)
                })
            }
    })

    //获得~UID的资讯
    fun fetchMyIntelligence(
        userId: String,
        type: String,
        scopeProvider: ScopeProvider
    ) {
        // Inside this object, type means the function parameter, which shadows the repository
        // field. The cache reads and writes therefore use the caller's value, while the remote
        // call takes no type at all.
        object : FetchOrDbManagerForPage<PersonalIntelligenceEntity>(scopeProvider, perSize, refreshMyIntelligencePagedProcessor) {
            override fun getFetchIndex(endItem: PersonalIntelligenceEntity): Int = endItem.indexInResponse / perSize + 1 + 1

            /**
             * content?.list hands null to codeJugement when a response has no content, whereas
             * fetchEventByPage reads content without a null check.
             */
            override fun fetchRemote(
                index: Int,
                perSize: Int
            ): Flowable<MyResult<List<PersonalIntelligenceEntity>>> =
                remoteDataSource.fetchIntelligenceForUserId(userId, index, perSize).flatMap { result ->
                    result.toEither().fold({ Flowable.just(result as MyResult<List<PersonalIntelligenceEntity>>) }, { p ->
                        codeJugement(p.code, p.content?.list, p.errMsg)
                    })
                }

            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>): Flowable<PagedList<PersonalIntelligenceEntity>> {
                return localDataSource.fetchMyTypeListFromDb(type, userId, boundaryCallback)
            }

            override fun shouldFetchFromRemote(data: PagedList<PersonalIntelligenceEntity>?): Boolean = true

            override fun emptyData(index: Int) {
                mRemoteMyIntelligenceRequestStateProcessor.onNext(MyResult.empty(index))
            }

            override fun failedInfo(error: MyResult<Any>) {
                mRemoteMyIntelligenceRequestStateProcessor.onNext(error as MyResult<Nothing>)
            }

            override fun insterToDb(index: Int, data: List<PersonalIntelligenceEntity>) {
                // Page 1 clears and replaces only the rows for this type and userId; later pages
                // append within that same scope.
                if (index == 1) localDataSource.clearOldAndInsertNewMyTypeData(data, type, userId)
                else localDataSource.insertMyTypeNewPagedEventData(type, userId, data)
            }

            override fun success(data: PagedList<PersonalIntelligenceEntity>?) {
                mRemoteMyIntelligenceRequestStateProcessor.onNext(MyResult.success(data!!))
            }
        }
    }

    //获取关注列表
    fun fetchFollowData(
        userId: String,
        scopeProvider: ScopeProvider
    ) {
        // Same manager pattern, scoped by userId only, with its own refresh and state processors,
        // so follow results never reach the other lists' subscribers.
        object : FetchOrDbManagerForPage<FollowEntity>(scopeProvider, perSize, refreshFollowPagedProcessor) {

            override fun getFetchIndex(endItem: FollowEntity): Int = endItem.indexInResponse / perSize + 1 + 1

            override fun fetchRemote(index: Int, perSize: Int): Flowable<MyResult<List<FollowEntity>>> =
                remoteDataSource.fetchFollowData(userId, index, perSize)
                    .flatMap { result ->
                        result.toEither().fold({ Flowable.just(result as MyResult<List<FollowEntity>>) }, { p ->
                            codeJugement(p.code, p.content?.list, p.errMsg)
                        })
                    }

            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<FollowEntity>): Flowable<PagedList<FollowEntity>> {
                return localDataSource.fetchFollowListFromDb(userId, boundaryCallback)
            }

            override fun shouldFetchFromRemote(data: PagedList<FollowEntity>?): Boolean = true

            override fun emptyData(index: Int) {
                mRemoteFollowRequesStateProcessor.onNext(MyResult.empty(index))
            }

            override fun failedInfo(error: MyResult<Any>) {
                mRemoteFollowRequesStateProcessor.onNext(error as MyResult<Nothing>)
            }

            override fun insterToDb(index: Int, data: List<FollowEntity>) {
                // Page 1 replaces this user's cached follows; other indexes append.
                if (index == 1) localDataSource.clearOldAndInsertNewFollowData(data, userId)
                else localDataSource.insertFollowNewPagedEventData(userId, data)
            }

            override fun success(data: PagedList<FollowEntity>?) {
                mRemoteFollowRequesStateProcessor.onNext(MyResult.success(data!!))
            }
        }
    }

    //获取粉丝列表
    fun fetchFansData(
        userId: String,
        scopeProvider: ScopeProvider
    ) {
        // Mirrors fetchFollowData, swapping in the fans endpoints, tables and processors.
        object : FetchOrDbManagerForPage<FansEntity>(scopeProvider, perSize, refreshFansPagedProcessor) {

            override fun getFetchIndex(endItem: FansEntity): Int = endItem.indexInResponse / perSize + 1 + 1

            override fun fetchRemote(index: Int, perSize: Int): Flowable<MyResult<List<FansEntity>>> = remoteDataSource.fetchFansData(userId, index, perSize)
                .flatMap { result ->
                    result.toEither().fold({ Flowable.just(result as MyResult<List<FansEntity>>) }, { p ->
                        codeJugement(p.code, p.content?.list, p.errMsg)
                    })
                }

            override fun loadFromDb(boundaryCallback: PagedList.BoundaryCallback<FansEntity>): Flowable<PagedList<FansEntity>> = localDataSource.fetchFansListFromDb(userId, boundaryCallback)

            override fun shouldFetchFromRemote(data: PagedList<FansEntity>?): Boolean = true

            override fun emptyData(index: Int) {
                mRemoteFansRequesStateProcessor.onNext(MyResult.empty(index))

            }

            override fun failedInfo(error: MyResult<Any>) {
                mRemoteFansRequesStateProcessor.onNext(error as MyResult<Nothing>)
            }

            override fun insterToDb(index: Int, data: List<FansEntity>) {
                // Page 1 replaces this user's cached fans; other indexes append.
                if (index == 1) localDataSource.clearOldAndInsertNewFansData(data, userId)
                else localDataSource.insertFansNewPagedEventData(userId, data)
            }

            override fun success(data: PagedList<FansEntity>?) {
                mRemoteFansRequesStateProcessor.onNext(MyResult.success(data!!))
            }
        }
    }

    fun updateFansData(fansEntity: FansEntity) {
        // A null arriving from Java code would become None and skip the write. Otherwise the
        // entity is updated in local storage only, with no remote call.
        fansEntity.toOption().fold({}, {
            localDataSource.updateFansData(fansEntity)
        })
    }

    fun updateFollowData(followEntity: FollowEntity) {
        // Same as updateFansData: local write only, and a null from Java skips it.
        followEntity.toOption().fold({}, {
            localDataSource.updateFollowData(followEntity)
        })
    }

    /**
     * Reads only from the local data source, with no network fallback; what the Maybe emits
     * depends on that query's result.
     */
    fun qeryFollowFristData(myUserId: String, userId: String, followUserId: String): Maybe<FollowEntity> = localDataSource.queryFristFollowEntity(myUserId, userId, followUserId)

    /**
     * Local-only lookup like qeryFollowFristData, keyed by two ids instead of three.
     */
    fun qeryFansFristData(myUserId: String, followUserId: String): Maybe<FansEntity> = localDataSource.queryFristFansEntity(myUserId, followUserId)
}
