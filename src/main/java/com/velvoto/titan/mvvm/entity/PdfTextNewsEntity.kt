/*
 * Pairs a nullable list of PdfTextNews with a has_more flag and a nextLastId value.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsEntity(
    val has_more: Boolean?,
    val list: List<PdfTextNews>?,
    val nextLastId: Int?
)
