/*
 * Pairs a mutable list of MatchIntelligenceEntity items with a message string.
 */
package com.velvoto.titan.mvvm.entity

data class Content(
    val list: MutableList<MatchIntelligenceEntity>,
    val msg: String
)
