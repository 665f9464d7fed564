/*
 * Carries the FollowEntity items of a follow-list response along with its msg text.
 */
package com.velvoto.titan.mvvm.entity

data class FollowListContent(
        val list: List<FollowEntity>,
        val msg: String
)
