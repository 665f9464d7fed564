/*
 * Immutable value holding an image's pixel height and width and two strings, large and thumb;
 * equality compares all four.
 */
package com.velvoto.titan.mvvm.entity

data class Img(
    val height: Int,
    val large: String,
    val thumb: String,
    val width: Int
)
