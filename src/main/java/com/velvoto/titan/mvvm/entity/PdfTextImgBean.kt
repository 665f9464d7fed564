/*
 * Response envelope around a PdfTextImgEntity page, with code, error message and type.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImgBean(
    val code: Int?,
    val content: PdfTextImgEntity?,
    val errMsg: String?,
    val type: String?
)
