/*
 * Wraps an IntelligenceRecommentContent with a code, a type and an errMsg; unlike
 * IntelligenceDetailBean, errMsg here cannot be null.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceRecommentBean(
    val code: Int,
    val content: IntelligenceRecommentContent,
    val errMsg: String,
    val type: String
)
