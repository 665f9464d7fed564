/*
 * Stores one personal intelligence record per Room row in personal_intelligence_table, with key as
 * the primary key; Room stores the nested match and stat objects through the
 * PersonalIntelligenceConvert type converters.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "personal_intelligence_table")
@TypeConverters(PersonalIntelligenceConvert::class)
data class PersonalIntelligenceEntity (
        val amount: Int,
        val betWin: Boolean? = null,
        val content: String,
        val create_date: Long,
        val icon: String,
        val id: Int,
        val info_type: Int,
        val level_code: String,
        val level_id: Int,
        val level_name: String,
        val match: PersonalIntelligenceMatch,
        val match_begined: Boolean,
        val match_id: Int,
        val match_type: Int,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val paid: Boolean,
        val paid_count: Int,
        val title: String,
        val user_id: Int,
        val lose_refund: Boolean,
        val stat: PersonalIntelligenceStat,
        @PrimaryKey var key: Long) {
    /**
     * These body properties are not constructor parameters, so data-class equals, hashCode and
     * copy ignore them, and copy resets them to the defaults here; this one starts at -1.
     */
    var indexInResponse: Int = -1
    var funType: String = ""
    var myUserId: String = ""
}
