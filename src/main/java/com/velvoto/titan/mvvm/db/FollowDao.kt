/*
 * Room access to follow_table for rows keyed by myUserId and user_id. It has replacing inserts, a
 * single-row lookup that also matches followed_user_id, a paged list ordered by indexInResponse,
 * and helpers that extend or clear that list.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvoto.titan.mvvm.entity.FollowEntity
import io.reactivex.Maybe

@Dao
interface FollowDao{
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(followEntities: List<FollowEntity>)

    @Update
    fun update(followEntity: FollowEntity)

    /**
     * Emits the matching row, or completes empty when there is none.
     */
    @Query("SELECT * FROM follow_table WHERE myUserId = :myUserId AND user_id = :theUserId AND followed_user_id = :followUserId LIMIT 1")
    fun queryFristItem(myUserId: String,theUserId: String,followUserId: String): Maybe<FollowEntity>

    @Query("SELECT * FROM follow_table WHERE myUserId = :myUserId AND user_id = :theUserId ORDER BY indexInResponse ASC")
    fun queryItem(myUserId: String,theUserId: String): DataSource.Factory<Int, FollowEntity>

    /**
     * Uses the same filter as queryItem, so rows numbered from this value sort after the existing
     * ones; rows at 0 to 4 give 5.
     */
    @Query("SELECT MAX(indexInResponse) + 1 FROM follow_table WHERE myUserId = :myUserId AND user_id = :theUserId")
    fun getNextIndexInReceivedEvents(myUserId: String,theUserId: String): Int

    @Query("DELETE FROM follow_table WHERE myUserId = :myUserId AND user_id = :theUserId")
    fun clearItem(myUserId: String,theUserId: String)
}
