/*
 * Wraps a single nullable PdfTextNewsDetail under the field name one.
 */
package com.velvoto.titan.mvvm.entity

data class PdfTextNewsDetailEntity(
    val one: PdfTextNewsDetail?
)
