/*
 * Response envelope carrying an OssTokenEntity with its type, status code and error message.
 */
package com.velvoto.titan.mvvm.entity

data class OssTokenBean(
    val type: String,
    val content: OssTokenEntity,
    val code: Int,
    val errMsg: String
)
