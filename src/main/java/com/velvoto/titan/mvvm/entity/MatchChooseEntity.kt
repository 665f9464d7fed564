/*
 * Holds one match's teams, ranks, scores, league, status and time; only guestName, homeName and
 * leagueName are var, so only they can be reassigned after construction.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseEntity(
    var guestName: String,
    val guestRank: String,
    val guestScore: Int,
    var homeName: String,
    val leagueNameZhs: String,
    val homeNameZhs: String,
    val guestNameZhs: String,
    val homeRank: String,
    val homeScore: Int,
    var leagueName: String,
    val matchID: Int,
    val matchStatus: Int,
    val matchtime: Long,
    val rawid: String
)
