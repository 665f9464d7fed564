/*
 * Payload holding the FansEntity list and a msg string, nested in FansListBean.
 */
package com.velvoto.titan.mvvm.entity

data class FansListContent(val list: List<FansEntity>, val msg: String)
