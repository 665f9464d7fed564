/*
 * Wraps the list of MatchChooseEntity items carried by a MatchChooseBean.
 */
package com.velvoto.titan.mvvm.entity

data class MatchChooseContent(
    val list: List<MatchChooseEntity>
)
