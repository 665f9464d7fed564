/*
 * Wraps a league list with a status code, error message and type.
 */
package com.velvoto.titan.mvvm.entity

data class LeagueChooseBean(
        val code: Int,
        val content: LeagueChooseContent,
        val errMsg: String,
        val type: String
)
