/*
 * Holds a code, error message, type and nullable PdfTextNewsDetailEntity content; every field is
 * nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetailBean(
    val code: Int?,
    val content: PdfTextNewsDetailEntity?,
    val errMsg: String?,
    val type: String?
)
