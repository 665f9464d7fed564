/*
 * Content payload holding a MatchPlayEntity together with a message and a play type.
 */
package com.velvoto.titan.mvvm.entity

data class MatchPlayContent(val match: MatchPlayEntity,
                            val msg: String,
                            val play_type: String)
