/*
 * One image item in a list; every field is nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImg(
    val id: Int?,
    val img: String?,
    val news_count: Int?,
    val orders: Int?,
    val tag: String?,
    val thumb: String?
)
