/*
 * Carries a report item response whose content holds a message and a type list.
 */
package com.velvoto.titan.mvvm.entity

data class ReportItemBean(
    val code: Int,
    val content: ReportItemContent,
    val errMsg: String,
    val type: String
)
