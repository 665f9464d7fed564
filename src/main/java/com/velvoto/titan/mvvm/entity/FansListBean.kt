/*
 * Response wrapper that pairs code, errMsg and type with a FansListContent payload.
 */
package com.velvoto.titan.mvvm.entity

data class FansListBean (
        val code: Int,
        val content: FansListContent,
        val errMsg: String,
        val type: String
)
