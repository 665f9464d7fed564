/*
 * Declares the Retrofit endpoints for PDF image pages, news items, a single news item, tag tabs
 * and PDF details, each returning an RxJava Flowable of the parsed bean. Every endpoint takes its
 * full address through @Url. The default is rebuilt on each Kotlin call from the app's loaded init
 * entity, so that entity must be set before any call, and passing path overrides it.
 */
package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.entity.PdfTextImgBean
import com.velvoto.titan.mvvm.entity.PdfTextNewsBean
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailBean
import com.velvoto.titan.mvvm.entity.PdfTextTabBean
import com.velvoto.titan.mvvm.http.setBaseURL

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface PdfTextService {


    /**
     * Retrofit leaves null tag, lastId, idx or limit values out of the form body.
     */
    @FormUrlEncoded
    @POST
    fun requestPdfTextImages(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base ,TTApp.getApp().initEntity.app.urls.pdf_img_list), @Field("pdfId") pdfId: String, @Field("tag") tag: String?, @Field("lastId") lastId: String?, @Field("idx") idx: Int?, @Field("limit") limit: Int?): Flowable<PdfTextImgBean>

    /**
     * limit becomes 10 only when the Kotlin caller omits it, while an explicit null drops the
     * field.
     */
    @FormUrlEncoded
    @POST
    fun requestPdfTextNews(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.pdf_news_list), @Field("imgId") imgId: String, @Field("lastId") lastId: String?, @Field("limit") limit: Int? = 10): Flowable<PdfTextNewsBean>

    @FormUrlEncoded
    @POST
    fun requestPdfTextNewsDetail(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base ,TTApp.getApp().initEntity.app.urls.pdf_news_one), @Field("newsId") newsId: String): Flowable<PdfTextNewsDetailBean>

    @FormUrlEncoded
    @POST
    fun requestPdfTextTabs(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base , TTApp.getApp().initEntity.app.urls.pdf_tags), @Field("pdfId") pdfId: String): Flowable<PdfTextTabBean>

    /**
     * 获取PDF详情
     */
    @GET
    fun requestPdfDetail(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base , TTApp.getApp().initEntity.app.urls.pdf_one), @Query("userId") userId: String, @Query("newspaperId") newspaperId: String): Flowable<PdfInForDetail>
}
