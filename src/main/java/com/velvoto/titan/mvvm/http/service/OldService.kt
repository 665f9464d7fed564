/*
 * Retrofit interface for untyped calls: each method takes a full URL through @Url and returns the
 * raw ResponseBody in a Flowable, so callers parse responses themselves.
 */
package com.velvoto.titan.mvvm.http.service

import io.reactivex.Flowable

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 旧版请求类
 */
interface OldService {

    @GET
    fun oldRequestGet(@Url path: String): Flowable<ResponseBody>

    /**
     * Each map entry becomes a query parameter appended to the path.
     */
    @GET
    fun oldRequestGet(@Url path: String, @QueryMap queryMap: Map<String, String>): Flowable<ResponseBody>

    @POST
    fun oldRequestPost(@Url path: String): Flowable<ResponseBody>

    @FormUrlEncoded
    @POST
    fun oldRequestPost(@Url path: String, @FieldMap map: Map<String, String>): Flowable<ResponseBody>

    /**
     * The RequestBody is sent unchanged, with its own content type.
     */
    @POST
    fun oldRequestPost(@Url path: String, @Body body: RequestBody): Flowable<ResponseBody>
}
