/*
 * Holds the single message string inside a status response.
 */
package com.velvoto.titan.mvvm.entity

data class StatusContent(
    val msg: String
)
