/*
 * Holds a code, error message, type and PersonalInfoEntity content; unlike the other beans here,
 * no field is nullable.
 */
package com.velvoto.titan.mvvm.entity

data class PersonalInfoBean(
    val code: Int,
    val content: PersonalInfoEntity,
    val errMsg: String,
    val type: String
)
