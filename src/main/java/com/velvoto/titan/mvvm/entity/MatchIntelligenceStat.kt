/*
 * Two optional tag strings, both defaulting to null, held as the entity's stat.
 */
package com.velvoto.titan.mvvm.entity

data class MatchIntelligenceStat (
        val tag_recent: String? = null,
        val tag_high : String? = null)
