/*
 * Status response whose code defaults to -1 when the constructor is not given one.
 */
package com.velvoto.titan.mvvm.entity

data class StatusBean(
    val code: Int = -1,
    val content: StatusContent,
    val type: String,
    val errMsg: String
)
