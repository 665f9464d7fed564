package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.bean.MatchDataTypeBean
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.bean.MatchWatchListResponse
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 赛程服务
 */
interface MatchService {

    /**
     * 请求实时赛程
     *
     * @param sportsType 赛事类型
     */
    @GET
    fun requesMatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_match),
                    @Query("sport") sportsType: String): Flowable<MatchResponseBean>

    /**
     * 请求实时赛程
     *
     * @param sportsType 赛事类型
     * @param dataStr 日期
     */
    @GET
    fun requesMatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_match),
                    @Query("sport") sportsType: String, @Query("t") dataStr: String): Flowable<MatchResponseBean>

    /**
     * 查询更改赛程
     *
     * @param sportsType 赛事类型
     */
    @GET
    fun requestChangeMatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_change),
                           @Query("sport") sportsType: String): Flowable<MatchResponseBean>

    /**
     * 请求单个赛程信息
     *
     * @param sportsType 赛事类型
     * @param mid 赛程ID
     * @param level 级别，默认为0
     */
    @GET
    fun requestSingleMatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_match),
            @Query("sport") sportsType: String, @Query("mid") matchId: String,
            @Query("level") level: String = "0"): Flowable<MatchResponseBean>

    /**
     * 请求特定赛程信息
     *
     * @param sportsType 赛事类型
     * @param matchId 赛程ID
     */
    @GET
    fun requestMatchsForIds(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_change),
                            @Query("sport") sportsType: String, @Query("mid") matchId: String,
                            @Query("level") level: String = "0"): Flowable<MatchResponseBean>

    /**
     * 请求视频流
     *
     * @param matchId 赛程ID
     */
    @POST
    fun requestVideoUrl(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.match_video_one),
                        @Query("matchId") matchId: String): Flowable<MatchVideoUrlBean>

    /**
     * 查询赛程关注状态列表
     *
     * @param sportsType 赛事类型
     * @param userId 用户ID
     */
    @POST
    fun requestWatchStatusList(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.match_follow_list),
            @Query("sport") sportsType: String,
            @Query("userId") userId: String = SPUtils.getInstance().uid,
            @Query("level") level: String = "0"): Flowable<MatchWatchListResponse>

    /**
     * 收藏（关注）赛程
     *
     * @param sportsType 赛事类型
     * @param matchId 赛程id
     * @param matchTime 赛程开始时间
     * @param status 状态
     * @param userId 用户ID
     */
    @POST
    fun requestWatchMatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.match_follow_list),
                          @Query("sport") sportsType: String,
                          @Query("matchId") matchId: String,
                          @Query("matchTime") matchTime: String,
                          @Query("status") status: String,
                          @Query("userId") userId: String = SPUtils.getInstance().uid): Flowable<String>

    /**
     * 请求重大赛事
     *
     * @param sportsType 赛事类型
     * @param improtant 主要赛事
     */
    @GET
    fun requestImprotantMatchs(@Url path: String = setBaseURL(TTApp.getApp().initEntity.data2.base, TTApp.getApp().initEntity.data2.urls.feijing_match),
                               @Query("sport") sportsType: String, @Query("t") dataStr: String,
                               @Query("important") improtant: String = "1", @Query("per") per: String = "1000", @Query("sort_time") sortTime: String = "asc",
                               @Query("p") p: String = "1"): Flowable<MatchResponseBean>

    /**
     * 赛程数据管理类型
     */
    @GET
    fun requestMatchData(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.match_managerment_list)): Flowable<MatchDataTypeBean>

}
