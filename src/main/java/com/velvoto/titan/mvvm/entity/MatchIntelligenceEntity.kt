/*
 * Room entity for one row of table match_intelligence_item, keyed by p_id; the nested stat value
 * is stored through MatchIntelligenceConvert.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "match_intelligence_item")
@TypeConverters(value = [MatchIntelligenceConvert::class])
data class MatchIntelligenceEntity(
        val amount: Int,
        val content: String,
        val create_date: Long,
        val icon: String,
        val id: Int,
        val info_type: Int,
        val match_id: Int,
        val match_type: Int,
        val modify_date: Long,
        val betWin: Boolean? = null,
        val paid: Boolean,
        val new_member_type_id: Int,
        val nick_name: String,
        val title: String,
        val user_id: Int,
        val lose_refund: Boolean,
        val level_code: String,
        val tag_recent: String? = null,
        val tag_high: String? = null,
        val stat: MatchIntelligenceStat,
        @PrimaryKey
        var p_id: Long) {

    /**
     * Body properties sit outside the data-class constructor, so equals, hashCode, copy and
     * toString ignore them; this one starts at -1.
     */
    var indexInResponse = -1
    /**
     * Like indexInResponse, this starts empty until assigned.
     */
    var type = ""
    var myUserId = ""
}
