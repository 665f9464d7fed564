/*
 * Sets RetrofitUrlManager's global domain to baseUrl as a side effect, then returns path
 * unchanged.
 */
@file:JvmName("HttpUtilKt")

package com.velvoto.titan.mvvm.http

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

fun setBaseURL(baseUrl: String, path: String): String {
    RetrofitUrlManager.getInstance().setGlobalDomain(baseUrl)
    return path
}
