/*
 * Pairs a required One value with a msg string that may be null.
 */
package com.velvoto.titan.mvvm.entity

data class IntelligenceDetailBeanEntity(
    val msg: String?,
    val one: One
)
