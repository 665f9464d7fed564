/*
 * One league entry; only leagueName is var, so callers may reassign it.
 */
package com.velvoto.titan.mvvm.entity

data class LeagueChooseEntity(
        val leagueID: Int,
        var leagueName: String,
        val leagueNameZhs: String
)
