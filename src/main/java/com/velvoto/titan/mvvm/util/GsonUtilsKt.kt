/*
 * Extension helpers that route JSON conversion through GsonUtils.INSTANCE's Gson.
 */
@file:JvmName("GsonUtilsKt")

package com.velvoto.titan.mvvm.util

fun <T> T.toJson(): String = GsonUtils.INSTANCE.toJson(this)

private inline fun <reified T> String.fromJson() = GsonUtils.INSTANCE.fromJson<T>(this, T::class.java)
