/*
 * Wraps a follow-list response, putting a code, errMsg and type around FollowListContent.
 */
package com.velvoto.titan.mvvm.entity

data class FollowListBean(
        val code: Int,
        val content: FollowListContent,
        val errMsg: String,
        val type: String
)
