/*
 * Saves cached OSS token rows, reads them by myUserId and wipes them.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import io.reactivex.Maybe

@Dao
interface OSSTokenDao {
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(ossTokenEntity: OssTokenEntity)

    /**
     * Completes empty when no token is stored for the user.
     */
    @Query("SELECT * FROM oss_token WHERE myUserId=:userId")
    fun queryItem(userId:String): Maybe<OssTokenEntity>

    /**
     * Has no filter, so the tokens of every user are deleted.
     */
    @Query("DELETE FROM oss_token")
    fun clearItem()
}
