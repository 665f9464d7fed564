/*
 * Wraps an H5AbleContent payload, putting a code, type and errMsg around it.
 */
package com.velvoto.titan.mvvm.entity

data class H5AbleBean(
    val code: Int,
    val content: H5AbleContent,
    val type: String,
    val errMsg: String
)
