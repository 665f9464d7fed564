/*
 * Holds one report item type as a code string paired with a name.
 */
package com.velvoto.titan.mvvm.entity

data class RepoetItemTypeEntity(
    val code: String,
    val name: String
)
