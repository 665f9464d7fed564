/*
 * Holds the league entries carried inside a LeagueChooseBean response.
 */
package com.velvoto.titan.mvvm.entity

data class LeagueChooseContent(
        val list: List<LeagueChooseEntity>
)
