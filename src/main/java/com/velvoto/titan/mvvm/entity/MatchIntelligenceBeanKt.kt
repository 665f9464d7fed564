/*
 * Declares the MATCH_INTELLIGENCE constant; JvmName sets the class name that Java callers use to
 * reach it.
 */
@file:JvmName("MatchIntelligenceBeanKt")

package com.velvoto.titan.mvvm.entity

const val MATCH_INTELLIGENCE = "match"
