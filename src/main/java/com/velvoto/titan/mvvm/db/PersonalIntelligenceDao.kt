/*
 * Room access to personal_intelligence_table in two scopes: by myUserId and funType, and the same
 * narrowed to one user_id (the MyType methods). In each scope, the next-index, paged query and
 * clear methods share one filter, so rows numbered with one scope's index sort correctly only in
 * that scope's query.
 */
package com.velvoto.titan.mvvm.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity

@Dao
interface PersonalIntelligenceDao{
    @Insert(onConflict =  OnConflictStrategy.REPLACE)
    fun insert(personalIntelligenceBean: List<PersonalIntelligenceEntity>)

    /**
     * Counts over all user_id values for the type, so rows 0 to 3 belonging to two users give 4.
     */
    @Query("SELECT MAX(indexInResponse) + 1 FROM personal_intelligence_table WHERE funType = :type AND myUserId = :userId")
    fun getNextIndexInReceivedEvents(userId: String,type: String): Int

    @Query("SELECT MAX(indexInResponse) + 1 FROM personal_intelligence_table WHERE funType = :type AND myUserId = :userId AND user_id = :theUserId")
    fun getMyTypeNextIndexInReceivedEvents(userId: String,theUserId: String,type: String): Int

    @Query("SELECT * FROM personal_intelligence_table WHERE myUserId = :myUserId AND funType = :type ORDER BY indexInResponse ASC")
    fun queryItem(myUserId: String,type: String): DataSource.Factory<Int, PersonalIntelligenceEntity>

    @Query("SELECT * FROM personal_intelligence_table WHERE myUserId = :myUserId AND funType = :type AND user_id = :theUserId ORDER BY indexInResponse ASC")
    fun queryMyTypeItem(myUserId: String,theUserId: String,type: String): DataSource.Factory<Int, PersonalIntelligenceEntity>

    /**
     * Also deletes the rows that clearMyTypeItem targets, since user_id is not filtered.
     */
    @Query("DELETE FROM personal_intelligence_table WHERE myUserId = :userId AND funType = :type")
    fun clearItem(userId: String,type: String)

    @Query("DELETE FROM personal_intelligence_table WHERE myUserId = :userId AND funType = :type AND user_id = :theUserId")
    fun clearMyTypeItem(userId: String,theUserId: String,type: String)
}
