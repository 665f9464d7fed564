/*
 * Holds only a nullable list of plain strings, with no further structure per entry.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextTabEntity(
    val list: List<String>?
)
