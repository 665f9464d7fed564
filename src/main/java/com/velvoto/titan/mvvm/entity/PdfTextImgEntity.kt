/*
 * One page of PdfTextImg items plus the has_more, has_pre, nextLastId and total_page paging
 * fields.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextImgEntity(
    val has_more: Boolean?,
    val has_pre: Boolean?,
    val list: List<PdfTextImg>?,
    val nextLastId: Int?,
    val total_page: Int?
)
