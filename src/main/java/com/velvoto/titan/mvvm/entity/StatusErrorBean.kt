/*
 * Error-shaped status whose type and message may be null, unlike StatusBean's non-null fields.
 */
package com.velvoto.titan.mvvm.entity

data class StatusErrorBean(
    val code: Int,
    val type: String?,
    val errMsg: String?
)
