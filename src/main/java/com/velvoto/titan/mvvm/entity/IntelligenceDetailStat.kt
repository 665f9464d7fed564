/*
 * Holds two optional tag strings that both default to null, so IntelligenceDetailStat() can be
 * built with no arguments.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceDetailStat(
    val tag_recent: String? = null,
    val tag_high: String? = null
)
