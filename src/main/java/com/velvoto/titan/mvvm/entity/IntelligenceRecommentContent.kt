/*
 * Carries a non-null list of IntelligenceRecommentEntity items beside a non-null msg string; an
 * empty list is still a valid value.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceRecommentContent(
    val `list`: List<IntelligenceRecommentEntity>,
    val msg: String
)
