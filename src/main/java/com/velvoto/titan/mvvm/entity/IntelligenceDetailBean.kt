/*
 * Wraps an IntelligenceDetailBeanEntity with an integer code and a type string; errMsg is the only
 * field that may be null.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceDetailBean(
    val code: Int,
    val content: IntelligenceDetailBeanEntity,
    val errMsg: String?,
    val type: String
)
