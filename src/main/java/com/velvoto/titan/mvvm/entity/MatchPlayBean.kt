/*
 * Response wrapper pairing a code, an error message and a type with MatchPlayContent.
 */
package com.velvoto.titan.mvvm.entity

data class MatchPlayBean(val code : Int,
                         val content: MatchPlayContent,
                         val errMsg : String,
                         val type : String)
