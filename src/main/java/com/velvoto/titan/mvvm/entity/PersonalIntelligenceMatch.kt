package com.velvoto.titan.mvvm.entity

/**
 *******************************************************
 * 一句话介绍: 个人中心智能感推荐
 *******************************************************
 */

data class PersonalIntelligenceMatch(
        val drawOdds: String,//平赔率
        val grouping: String,//分组
        val guestLogo: String,//客队Logo
        var guestName: String,//客队名称
        val guestRank: String,//客队排名
        val guestScore: Int,//客队比分
        val homeLogo: String,//主队Logo
        var homeName: String,//主队名字
        val homeRank: String,//主队排名
        val homeScore: Int,//主队比分
        var leagueName: String,//联赛名字
        val leagueNameZhs: String,//联赛中文名字
        val homeNameZhs: String,//主队中文名
        val guestNameZhs: String,//客队中文名
        val loseOdds: String,//负赔率
        val matchID: Int,//比赛ID
        val matchStatus: Int,//比赛状态
        val matchTime: Long,//比赛时间
        val rawid: String,
        val round: String,//轮次
        val rqDrawOdds: String,//让球平赔率
        val rqGoal: Double,//让球值
        val rqLoseOdds: String,//让球负赔率
        val rqWinOdds: String,//让球胜赔率
        val type: Int,//种类
        val winOdds: String//胜赔率
) {
}
