/*
 * Nullable id, title and summary of one news item.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNews(
    val id: Int?,
    val summary: String?,
    val title: String?
)
