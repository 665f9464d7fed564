/*
 * Room access to fans_table, scoped by myUserId. It has list inserts that replace conflicting
 * rows, lookups by user_id or followed_user_id, and a paged query ordered by indexInResponse that
 * getNextIndexInReceivedEvents extends.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velvoto.titan.mvvm.entity.FansEntity
import io.reactivex.Maybe

@Dao
interface FansDao{
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(fansEntities: List<FansEntity>)

    @Update
    fun update(fansEntity: FansEntity)


    /**
     * Matches on followed_user_id, as queryItem and getNextIndexInReceivedEvents do, while
     * queryFristItem matches on user_id.
     */
    @Query("DELETE FROM fans_table WHERE myUserId = :myUserId AND followed_user_id = :theUserId")
    fun clearItem(myUserId: String,theUserId: String)

    @Query("SELECT * FROM fans_table WHERE myUserId = :myUserId AND user_id = :theUserId LIMIT 1")
    fun queryFristItem(myUserId: String,theUserId: String): Maybe<FansEntity>


    /**
     * Rows indexed 0, 1 and 2 give 3; when no row matches, the SQL MAX is NULL.
     */
    @Query("SELECT MAX(indexInResponse) + 1 FROM fans_table WHERE myUserId = :myUserId AND followed_user_id = :theUserId")
    fun getNextIndexInReceivedEvents(myUserId: String,theUserId: String): Int

    @Query("SELECT * FROM fans_table WHERE myUserId = :myUserId AND followed_user_id = :theUserId ORDER BY indexInResponse ASC")
    fun queryItem(myUserId: String,theUserId: String): DataSource.Factory<Int, FansEntity>
}
