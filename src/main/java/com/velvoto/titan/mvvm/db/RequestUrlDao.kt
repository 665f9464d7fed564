/*
 * Caches the request URL entity in request_url: an insert replaces a row on key conflict, and the
 * read and the delete both take the whole table.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvoto.titan.bean.RequestUrl
import io.reactivex.Maybe

@Dao
interface RequestUrlDao {
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(requestUrl: RequestUrl)

    /**
     * Has no filter, and completes empty when the table holds no row.
     */
    @Query("SELECT * FROM request_url")
    fun queryItem(): Maybe<RequestUrl>

    @Query("DELETE FROM request_url")
    fun clearItem()
}
