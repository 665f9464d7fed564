/*
 * Room entity stored in table oss_token, one OSS access-token row per request_id primary key.
 */
package com.velvoto.titan.mvvm.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "oss_token")
data class OssTokenEntity(
    @PrimaryKey val request_id: String,
    val msg: String,
    val expire: Long,
    val access_key: String,
    val access_secret: String,
    val token: String
){
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, toString and copy
     * ignore it.
     */
    var myUserId: String = ""
}
