/*
 * Room access to match_intelligence_item: paged lists per match and type, ordered by
 * indexInResponse, with replacing inserts and a clear for each type.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity

@Dao
interface MatchIntelligencenItemDao {
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(matchIntelligenceItemEntity: List<MatchIntelligenceEntity>)

    @Query("SELECT * FROM match_intelligence_item WHERE match_id = :matchId AND type = :type ORDER BY indexInResponse ASC")
    fun queryItem(matchId: Int, type: String): DataSource.Factory<Int, MatchIntelligenceEntity>

    /**
     * Filters by match only, so the next index runs on across every type of that match; indices 0
     * to 9, spread over two types, give 10.
     */
    @Query("SELECT MAX(indexInResponse) + 1 FROM match_intelligence_item WHERE match_id = :matchId")
    fun getNextIndexInReceivedEvents(matchId: Int): Int

    @Query("DELETE FROM match_intelligence_item WHERE match_id = :matchId AND type = :type")
    fun clearItemFotMatchId(matchId: Int, type: String)
}
