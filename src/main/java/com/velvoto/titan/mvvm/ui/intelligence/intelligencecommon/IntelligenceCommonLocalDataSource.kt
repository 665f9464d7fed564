/*
 * Caches the signed-in user's intelligence, follow and fans lists in the local database and
 * exposes them as paged Rx streams. Each query and write is scoped to the uid read from SPUtils at
 * call time, so rows stored for one account stay invisible to another. The fetch methods return
 * Flowables of PagedList that load ten rows at a time on the io scheduler and call the given
 * boundary callback as the list runs out. The clear-and-insert methods replace a whole list. The
 * insert methods append a page after the last stored index, so rows read back in arrival order.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.paging.PagedList

import arrow.core.toOption

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.paging.toRxPagedList
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable
import io.reactivex.Maybe
import java.util.Objects

/**
 * Stateless apart from the database handle. Each method reads the current uid itself, so the same
 * instance follows an account switch.
 */
class IntelligenceCommonLocalDataSource constructor(private val db: MyDataBase) : ILocalDataSource {

    /**
     * Paged stream of the current user's own items of one list type. It fetches ten rows per page
     * on the io scheduler, and the boundary callback is where more pages come from.
     */
    fun fetchPagedListFromDb(type: String,
                             boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>)
            : Flowable<PagedList<PersonalIntelligenceEntity>> {
        return db.personalInetlligenceDoa().queryItem(SPUtils.getInstance().uid, type)
                .toRxPagedList(
                        boundaryCallback = boundaryCallback,
                        fetchScheduler = RxSchedulers.io,
                        pageSize = 10
                )
    }

    /**
     * Like fetchPagedListFromDb, but for the items of theUserId as seen by the current user, so
     * each viewed user keeps a separate cached list per type.
     */
    fun fetchMyTypeListFromDb(type: String, theUserId: String,
                             boundaryCallback: PagedList.BoundaryCallback<PersonalIntelligenceEntity>)
            : Flowable<PagedList<PersonalIntelligenceEntity>> {
        return db.personalInetlligenceDoa().queryMyTypeItem(SPUtils.getInstance().uid, theUserId, type)
                .toRxPagedList(
                        boundaryCallback = boundaryCallback,
                        fetchScheduler = RxSchedulers.io,
                        pageSize = 10
                )
    }

    /**
     * Follow list of theUserId, cached under the current uid and paged ten at a time.
     */
    fun fetchFollowListFromDb(theUserId: String,
                             boundaryCallback: PagedList.BoundaryCallback<FollowEntity>)
            : Flowable<PagedList<FollowEntity>> {
        return db.followDoa().queryItem(SPUtils.getInstance().uid, theUserId)
                .toRxPagedList(
                        boundaryCallback = boundaryCallback,
                        fetchScheduler = RxSchedulers.io,
                        pageSize = 10
                )
    }

    fun fetchFansListFromDb(theUserId: String,
                             boundaryCallback: PagedList.BoundaryCallback<FansEntity>)
            : Flowable<PagedList<FansEntity>> {
        return db.fansDoa().queryItem(SPUtils.getInstance().uid, theUserId)
                .toRxPagedList(
                        boundaryCallback = boundaryCallback,
                        fetchScheduler = RxSchedulers.io,
                        pageSize = 10
                )
    }

    /**
     * Used for a refresh: it drops every stored row of this type for the current user, then stores
     * the new first page.
     */
    fun clearOldAndInsertNewData(newPage: List<PersonalIntelligenceEntity>, type: String) {
        // The delete and the insert run in one transaction, so they are applied together. Indexing
        // restarts from whatever getNextIndexInReceivedEvents reports for the now empty list.
        db.runInTransaction {
            db.personalInetlligenceDoa().clearItem(SPUtils.getInstance().uid, type)
            insertNewPagedEventData(type, newPage)
        }
    }

    /**
     * Refresh counterpart for another user's list. Only rows matching the current uid, theUserId
     * and type are cleared.
     */
    fun clearOldAndInsertNewMyTypeData(newPage: List<PersonalIntelligenceEntity>,
                                       type: String, theUserId: String) {
        db.runInTransaction {
            db.personalInetlligenceDoa().clearMyTypeItem(SPUtils.getInstance().uid, theUserId, type)
            insertMyTypeNewPagedEventData(type, theUserId, newPage)
        }
    }

    /**
     * Replaces the cached follow list of theUserId for the current user in one transaction.
     */
    fun clearOldAndInsertNewFollowData(newPage: List<FollowEntity>, theUserId: String) {
        db.runInTransaction {
            db.followDoa().clearItem(SPUtils.getInstance().uid, theUserId)
            insertFollowNewPagedEventData(theUserId, newPage)
        }
    }

    fun clearOldAndInsertNewFansData(newPage: List<FansEntity>, theUserId: String) {
        db.runInTransaction {
            db.fansDoa().clearItem(SPUtils.getInstance().uid, theUserId)
            insertFansNewPagedEventData(theUserId, newPage)
        }
    }

    /**
     * Appends a page. Each row is stamped with its position, owner and list type before insert, so
     * the paged queries can find and order it.
     */
    fun insertNewPagedEventData(type: String, newPage: List<PersonalIntelligenceEntity>) {
        db.runInTransaction {
            // The DAO reports where this list continues. If it returns 20 and the page holds 10
            // items, the rows get indexInResponse 20 through 29.
            val nextIndexInReceivedEvents =
                    db.personalInetlligenceDoa().getNextIndexInReceivedEvents(SPUtils.getInstance().uid, type)
            // Each entity is mutated in place and then returned, so the caller's list objects
            // change as well.
            db.personalInetlligenceDoa().insert(newPage.mapIndexed { index, entity ->
                entity.indexInResponse = index + nextIndexInReceivedEvents
                entity.myUserId = SPUtils.getInstance().uid
                entity.funType = type
                // Only leagueName is tested. When it is null or empty, all three names, league,
                // guest and home, take their Zhs values together.
                if (entity.match.leagueName.isNullOrEmpty()){
                    entity.match.leagueName = entity.match.leagueNameZhs
                    entity.match.guestName = entity.match.guestNameZhs
                    entity.match.homeName = entity.match.homeNameZhs
                }
                // The key is the hash of the fully prepared row, so it must be computed after
                // every field above is set. The data class hash leaves out the body fields, so the
                // list type and user are hashed with it: one tip kept in two lists is two rows.
                entity.key = Objects.hash(entity, type, entity.myUserId).toLong()
                return@mapIndexed entity
            })
        }
    }

    /**
     * Same steps as insertNewPagedEventData, but the next index is counted within the list of
     * theUserId, not the current user's own list.
     */
    fun insertMyTypeNewPagedEventData(type: String, theUserId: String, newPage: List<PersonalIntelligenceEntity>) {
        db.runInTransaction {
            val nextIndexInReceivedEvents = db.personalInetlligenceDoa().getMyTypeNextIndexInReceivedEvents(
                    SPUtils.getInstance().uid, theUserId, type
            )
            db.personalInetlligenceDoa().insert(newPage.mapIndexed { index, entity ->
                entity.indexInResponse = index + nextIndexInReceivedEvents
                entity.myUserId = SPUtils.getInstance().uid
                entity.funType = type
                if (entity.match.leagueName.isNullOrEmpty()){
                    entity.match.leagueName = entity.match.leagueNameZhs
                    entity.match.guestName = entity.match.guestNameZhs
                    entity.match.homeName = entity.match.homeNameZhs
                }
                // Same key scheme as insertNewPagedEventData: the hash of the finished row
                // together with the type and owner.
                entity.key = Objects.hash(entity, type, entity.myUserId).toLong()
                return@mapIndexed entity
            })
        }
    }

    /**
     * Appends a page of followed users after the last stored index for theUserId.
     */
    fun insertFollowNewPagedEventData(theUserId: String, newPage: List<FollowEntity>) {
        db.runInTransaction {
            val nextIndexInReceivedEvents =
                    db.followDoa().getNextIndexInReceivedEvents(SPUtils.getInstance().uid, theUserId)
            db.followDoa().insert(newPage.mapIndexed { index, entity ->
                entity.indexInResponse = index + nextIndexInReceivedEvents
                entity.myUserId = SPUtils.getInstance().uid
                // A non-zero mutual flag means the followed user follows back
                entity.followed_mutual.toOption().map {
                    val isFollowedMe = it != UNFOLLOWED
                    entity.followed_him = FOLLOWED
                    if (isFollowedMe) entity.followed_me = FOLLOWED
                    if (!isFollowedMe) entity.followed_me = UNFOLLOWED
                }
                // The key is taken after indexInResponse, myUserId and the follow fields are set,
                // so it reflects the prepared row.
                entity.key = entity.hashCode().toLong()
                return@mapIndexed entity
            })
        }
    }

    /**
     * Appends a page of fans after the last stored index for theUserId.
     */
    fun insertFansNewPagedEventData(theUserId: String, newPage: List<FansEntity>) {
        db.runInTransaction {
            val nextIndexInReceivedEvents =
                    db.fansDoa().getNextIndexInReceivedEvents(SPUtils.getInstance().uid, theUserId)
            db.fansDoa().insert(newPage.mapIndexed { index, entity ->
                entity.indexInResponse = index + nextIndexInReceivedEvents
                entity.myUserId = SPUtils.getInstance().uid
                // A non-zero mutual flag means the fan is followed back
                entity.followed_mutual.toOption().map {
                    val isFollowedHim = it != UNFOLLOWED
                    entity.followed_me = FOLLOWED
                    if (isFollowedHim) entity.followed_him = FOLLOWED
                    if (!isFollowedHim) entity.followed_him = UNFOLLOWED
                }
                // As for follows, the hash is computed only after every field above has been
                // filled in.
                entity.key = entity.hashCode().toLong()
                return@mapIndexed entity
            })
        }
    }

    /**
     * Writes back a changed follow row, matched by the DAO's update.
     */
    fun updateFollowData(data: FollowEntity) {
        db.runInTransaction {
            db.followDoa().update(data)
        }
    }

    fun updateFansData(data: FansEntity) {
        db.runInTransaction {
            db.fansDoa().update(data)
        }
    }

    /**
     * Looks up one follow row. The query runs on the io scheduler and its result is delivered on
     * the ui scheduler, so subscribers may touch views directly.
     */
    fun queryFristFollowEntity(myUserId: String, theUserId: String, folloedUserId: String):
            Maybe<FollowEntity> {
        return db.followDoa().queryFristItem(myUserId, theUserId, folloedUserId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
    }

    /**
     * Fans lookup, threaded like queryFristFollowEntity: the query runs on the io scheduler and
     * the result arrives on the ui scheduler.
     */
    fun queryFristFansEntity(myUserId: String, theUserId: String):
            Maybe<FansEntity> {
        return db.fansDoa().queryFristItem(myUserId, theUserId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
    }

}
