/*
 * A Kotlin data class that groups one record's amounts, text, user, match, bet-record and stat
 * fields into a single value object.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Only followed is a var, so it can change after construction. It also takes part in equals and
 * hashCode, so changing it alters the hash of an instance already stored in a set or map. The five
 * nullable fields default to null and can be left out of the constructor call.
 */
data class One (
    val amount: Int,
    val amount_origin: Int,
    val content: String,
    val userInfo: String? = null,   //点单用户userInfo
    val create_date: Long,
    val deleted: Boolean,
    val discount: Boolean,
    var followed: Boolean,
    val icon: String,
    val id: Int,
    val img_list: List<Img>,
    val info_type: Int,
    val intro: String,
    val level_code: String,
    val level_id: Int,
    val level_name: String,
    val match: Match,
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
    val betRecordList: List<BetRecord>,
    val betWin: Boolean? = null,
    val tag_recent: String? = null, // 近期
    val tag_high: String? = null,   // 连红
    val lose_refund: Boolean,           //是否退款
    val stat: PersonalIntelligenceStat
)
