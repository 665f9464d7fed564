/*
 * Holds a code, error message, type and nullable PdfTextTabEntity content; every field is
 * nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextTabBean(
    val code: Int?,
    val content: PdfTextTabEntity?,
    val errMsg: String?,
    val type: String?
)
