/*
 * Pairs a message with the list of report item types it carries.
 */
package com.velvoto.titan.mvvm.entity

data class ReportItemContent(
    val msg: String,
    val types: List<RepoetItemTypeEntity>
)
