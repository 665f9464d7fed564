/*
 * Carries the same code, errMsg and type fields as MatchChooseBean, but with a Content payload.
 */
package com.velvoto.titan.mvvm.entity

data class MatchIntelligenceBean(
    val code: Int,
    val content: Content,
    val errMsg: String,
    val type: String
)
