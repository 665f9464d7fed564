/*
 * Response envelope with a code, error message, type and content; the constants give three string
 * keys.
 */
package com.velvoto.titan.mvvm.entity

const val USER_INTELIGENCE = "my"
const val WATCH_INTELLIGENCE = "watch"
const val PAID_INTELLIGENCE = "paid"

data class PersonalIntelligenceBean(
        val code: Int,//响应码
        val content: PersonalIntelligenceContent,
        val errMsg: String,//响应语
        val type: String//类型
)
