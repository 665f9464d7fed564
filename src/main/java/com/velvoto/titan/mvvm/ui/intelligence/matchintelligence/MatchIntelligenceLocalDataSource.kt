/*
 * Stores and pages match intelligence rows in the local database, always scoped by matchId and the
 * type "match". The fetch method returns a Flowable of pages of 10, loaded on the io scheduler,
 * and the boundary callback is told when the data ends. The refresh method deletes the match's
 * rows and then appends a page. Appending continues the index after the rows already stored.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.paging.PagedList
import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.ext.paging.toRxPagedList
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class MatchIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource {
    fun fetchPagedListFromDb(matchId: Int, boundaryCallback: PagedList.BoundaryCallback<MatchIntelligenceEntity>): Flowable<PagedList<MatchIntelligenceEntity>> =
            db.matchIntelligenceItemDao().queryItem(matchId, "match").toRxPagedList(
                    boundaryCallback = boundaryCallback,
                    fetchScheduler = RxSchedulers.io,
                    pageSize = 10
            )

    fun clearOldAndInsertNewData(newPage: List<MatchIntelligenceEntity>, matchId: Int) {
        // The delete and the later insert run in separate transactions, so an observer can briefly
        // see an empty list.
        db.runInTransaction {
            db.matchIntelligenceItemDao().clearItemFotMatchId(matchId, "match")
        }
        insertNewPagedEventData(matchId, newPage)
    }

    fun insertNewPagedEventData(matchId: Int, newPage: List<MatchIntelligenceEntity>) = db.runInTransaction {
        // Indices continue from the stored rows: with next = 20, a page of 3 gets 20, 21 and 22.
        val next = db.matchIntelligenceItemDao().getNextIndexInReceivedEvents(matchId)
        db.matchIntelligenceItemDao().insert(
                newPage.mapIndexed { index, it ->
                    it.indexInResponse = index + next
                    it.type = "match"
                    it.myUserId = SPUtils.getInstance().uid
                    // p_id is taken from hashCode after the assignments above, so it is computed
                    // on the stamped entity.
                    it.p_id = it.hashCode().toLong()
                    it
                })
    }
}
