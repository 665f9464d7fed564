/*
 * One user's record summary: creation and change timestamps, the highest and current win and lose
 * streaks, the totals of bets, wins, losses and profit, a recent-record ratio with its template,
 * and follower and list counts.
 */
package com.velvoto.titan.mvvm.entity

/**
 * As a data class, equals, hashCode, copy and componentN cover all 21 constructor properties; the
 * four counts default to 0 and both tag strings to null when a Kotlin caller omits them.
 */
data class PersonalInfoStat(val createDate: Long, //创建时间
                       val fans_count: Int = 0, //关注榜单的粉丝数
                       val followed_count: Int = 0, //关注榜单的数量
                       val highLose: Int, //连黑次数
                       val highLoseTemp: Int, //当前连黑次数
                       val highWins: Int, //连红次数
                       val highWinsTemp: Int, //当前连红次数
                       val id: Int,
                       val info_count: Int = 0, //我发表的榜单数量
                       val modifyDate: Long, //修改日期
                       val recent: Int, //近期战绩比例
                       val recent_tpl: String, //近期战绩状态模板
                       val special_followed_count: Int = 0,
                       val totalBet: Double,
                       val totalLose: Double, //总黑次数
                       val totalProfit: Double, //总收益
                       val totalProfitRate: Double, //总收益率
                       val totalWin: Double,  //总红次数
                       val userId: Int,
                       val tag_recent: String? = null,
                       val tag_high:String? = null)
