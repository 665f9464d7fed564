/*
 * Holds a msg and an h5_able value whose constructor default is 1.
 */
package com.velvoto.titan.mvvm.entity

data class H5AbleContent(
    val msg: String,
    val h5_able: Int = 1

)
