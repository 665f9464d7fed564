package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.entity.H5AbleBean
import com.velvoto.titan.mvvm.http.setBaseURL
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * 通用服务
 */
interface CommonService {

    //启动配置（各接口地址），url 为配置文件的完整地址
    @GET
    fun fetchRequesUrl(@Url url: String): Flowable<RequestUrl>

    //H5 页面是否可用
    @GET
    fun requestH5Able(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.h5_able)): Flowable<H5AbleBean>
}
