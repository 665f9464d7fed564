/*
 * Room row for one fan record stored in fans_table and keyed by the mutable key column. Lists of
 * these rows arrive inside FansListContent.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "fans_table")
data class FansEntity(
        val create_date: Long,
        val fans: Int,
        var followed_him: Int,
        var followed_me: Int,
        val followed_user_id: Int,
        val followed_mutual: Int? = null,
        val icon: String,
        val id: Int,
        val is_follow: Boolean,
        val is_special: Boolean,
        val level_code: String?,
        val level_id: Int,
        val level_name: String?,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val user_id: Int,
        @PrimaryKey
        var key: Long) {
    /**
     * These are declared outside the constructor, so data-class equals, hashCode, copy and
     * toString ignore both. indexInResponse starts at -1.
     */
    var indexInResponse: Int = -1
    var myUserId = ""
}
