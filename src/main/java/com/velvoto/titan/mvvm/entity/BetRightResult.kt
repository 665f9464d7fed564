/*
 * Groups ten Boolean outcome flags; nothing here keeps them mutually exclusive, so callers must
 * check each flag.
 */
package com.velvoto.titan.mvvm.entity

data class BetRightResult(
    val draw: Boolean,
    val lose: Boolean,
    val rqdraw: Boolean,
    val rqlose: Boolean,
    val rqwin: Boolean,
    val win: Boolean,
    val dcwin: Boolean,
    val dclose: Boolean,
    val over: Boolean,
    val under: Boolean
)
