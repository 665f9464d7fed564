/*
 * Holds a code, error message, type and nullable PdfTextNewsEntity content; every field is
 * nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsBean(
    val code: Int?,
    val content: PdfTextNewsEntity?,
    val errMsg: String?,
    val type: String?
)
