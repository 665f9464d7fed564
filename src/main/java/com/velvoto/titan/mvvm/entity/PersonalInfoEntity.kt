package com.velvoto.titan.mvvm.entity

// 个人信息
data class PersonalInfoEntity(
    val authStatus: String,         // 认证状态
    val daily_pay_count: Int,
    val daily_total_count: Int,
    val day_published_count: Int,
    val day_published_pay_count: Int,
    val title_limit: Int,
    val content_limit: Int,
    val icon: String,               // 用户头像地址
    val income: Int,
    val ios_cash_able: Double,
    val ios_cash_rate: Double,
    val is_member: Int,             // 是否是会员
    val level_code: String,
    val level_id: Int,              // 用户等级id
    val level_name: String,         // 等级名称
    val msg: String,                // 提示
    val nick_name: String,          // 昵称
    val pay_types: List<Int>?,
    val stat: PersonalInfoStat,     // 统计
    val tookOut: Int,
    var isFollow: Boolean,
    var isSpecial: Boolean,
    val userInfo: String
)
