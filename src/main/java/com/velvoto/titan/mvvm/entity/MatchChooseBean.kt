/*
 * Immutable holder pairing a status code, error message and type with a MatchChooseContent
 * payload.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseBean(
    val code: Int,
    val content: MatchChooseContent,
    val errMsg: String,
    val type: String
)
