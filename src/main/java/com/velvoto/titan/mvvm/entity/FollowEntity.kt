/*
 * Describes one followed user, used both as a Room row in follow_table keyed by key and as an item
 * in FollowListContent.list.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "follow_table")
data class FollowEntity(
        val create_date: Long,
        val fans: Int,
        var followed_him: Int,
        var followed_me: Int,
        val followed_user_id: Int,
        val followed_mutual: Int? = null,
        val icon: String,
        val id: Int,
        val is_follow: Boolean,
        var is_special: Boolean,
        val level_code: String?,
        val level_id: Int,
        val level_name: String?,
        val modify_date: Long,
        val new_member_type_id: Int,
        val nick_name: String,
        val user_id: Int,
        @PrimaryKey
        var key: Long){
    /**
     * Properties declared in the body, like this one and myUserId, are left out of the data
     * class's equals, hashCode, copy and toString; this one starts at -1.
     */
    var indexInResponse: Int = -1
    var myUserId: String = ""
}
