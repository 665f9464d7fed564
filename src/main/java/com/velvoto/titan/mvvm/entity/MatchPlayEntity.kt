/*
 * Holds one match's teams, ranks, scores, status and odds as an immutable record whose equality
 * and copy span every constructor property.
 */
package com.velvoto.titan.mvvm.entity

/**
 * Odds and goal values stay strings, unlike the integer scores, so any numeric use of them needs
 * parsing first.
 */
data class MatchPlayEntity(val drawOdds: String, val guestName: String, val guestRank: String, val guestScore: Int, val homeName: String, val homeRank: String, val homeScore: Int, val leagueName: String, val loseOdds: String, val matchID: Int, val matchStatus: Int, val rawid: String, val rqDrawOdds: String, val rqGoal: String, val rqloseOdds: String, val rqLoseOdds: String, val rqWinOdds: String, val winOdds: String, val dcWinOdds : String,val dcLoseOdds: String,val overOdds: String, val underOdds:String,val dxGoal:String)
