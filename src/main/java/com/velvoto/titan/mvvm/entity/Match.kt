/*
 * Holds one match as a plain value: both teams' names, logos, ranks and scores, odds as strings,
 * times as longs and status codes as ints.
 */
package com.velvoto.titan.mvvm.entity

/**
 * As a data class, equality, hashCode and copy use every constructor field; only guestName,
 * homeName and leagueName are var, so only these can change after construction.
 */
data class Match(val drawOdds: String, val guestLogo: String, var guestName: String, val guestRank: String,
                 val guestScore: Int, val homeLogo: String, var homeName: String, val homeRank: String,
                 val homeScore: Int, var leagueName: String,val leagueNameZhs: String,val homeNameZhs: String,
                 val guestNameZhs: String, val loseOdds: String, val openTimeLong: Long, val statgeLastTime: String,
                 val matchID: Int, val matchStatus: Int,
                 val matchTime: Long, val rawid: String, val rqDrawOdds: String, val rqGoal: String,
                 val rqLoseOdds: String,
                 val rqWinOdds: String, val winOdds: String,
                 val round: String, val type: Int)
