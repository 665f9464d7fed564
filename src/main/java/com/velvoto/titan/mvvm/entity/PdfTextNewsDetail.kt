/*
 * Holds a news item's content, summary, title, author, id and create_date (a Long); every field is
 * nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetail(
    val content: String?,
    val id: Int?,
    val summary: String?,
    val title: String?,
    val create_date: Long?,
    val author: String?
)
