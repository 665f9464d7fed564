package com.velvoto.titan.mvvm.http.service

import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBean
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentBean
import com.velvoto.titan.mvvm.entity.LeagueChooseBean
import com.velvoto.titan.mvvm.entity.MatchChooseBean
import com.velvoto.titan.mvvm.entity.MatchIntelligenceBean
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenBean
import com.velvoto.titan.mvvm.entity.PersonalInfoBean
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.entity.ReportItemBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.http.setBaseURL
import com.velvoto.titan.mvvm.util.PAGING_REMOTE_PER_PAGE_SIZE
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 *    desc   : 情报
 */
interface IntelligenceService {

    //获取情报列表
    @FormUrlEncoded
    @POST
    public fun requestIntelligenceList(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_list),
                                       @Field("userId") userId: String? = null,
                                       @Field("myUserId") myUserId: String? = SPUtils.getInstance().uid,
                                       @Field("pageNumber") pageIndex: Int = 1,
                                       @Field("pageSize") perPage: Int = PAGING_REMOTE_PER_PAGE_SIZE): Flowable<PersonalIntelligenceBean>

    //获取情报列表
    @FormUrlEncoded
    @POST
    public fun requestIntelligenceWatchList(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_list_followed),
                                            @Field("userId") userId: String = SPUtils.getInstance().uid,
                                            @Field("pageNumber") pageIndex: Int = 1,
                                            @Field("pageSize") perPage: Int = PAGING_REMOTE_PER_PAGE_SIZE): Flowable<PersonalIntelligenceBean>

    //获取情报列表
    @FormUrlEncoded
    @POST
    public fun requestIntelligencePaidList(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_list_paid),
                                           @Field("userId") userId: String = SPUtils.getInstance().uid,
                                           @Field("pageNumber") pageIndex: Int = 1,
                                           @Field("pageSize") perPage: Int = PAGING_REMOTE_PER_PAGE_SIZE): Flowable<PersonalIntelligenceBean>


    //上传情报
    @FormUrlEncoded
    @POST
    public fun uploadIntelligence(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_publish),
                                  @Field("infoType") infoType: String,
                                  @Field("amount") amount: String?,
                                  @Field("matchType") matchType: String,
                                  @Field("title") title: String,
                                  @Field("userId") userId: String = SPUtils.getInstance().uid,
                                  @Field("matchId") matchId: String,
                                  @Field("content") content: String,
                                  @Field("intro") intro: String? = null,
                                  @FieldMap imgs: HashMap<String, String>,
                                  @Field("betTypes") betType: List<String>,
                                  @Field("betPlayType") betPlayType: String,
                                  @Field("loseRefund") loseRefund: Boolean = false): Flowable<StatusBean>

    //个人信息
    @FormUrlEncoded
    @POST
    public fun requestPersonalInfo(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_my_info),
                                   @Field("userId") userId: String,
                                   @Field("myUserId") myUserId: String? = null): Flowable<PersonalInfoBean>

    //购买情报（T币支付）
    @FormUrlEncoded
    @POST
    public fun requestBuyIntelligenceDetail(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_buy),
                                            @Field("userId") userId: String = SPUtils.getInstance().uid,
                                            @Field("infoId") infoId: Int): Flowable<StatusBean>

    //获取情报详细信息
    @FormUrlEncoded
    @POST
    public fun requestIntelligenceDetail(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_one),
                                         @Field("userId") userId: String = SPUtils.getInstance().uid,
                                         @Field("infoId") infoId: Int): Flowable<IntelligenceDetailBean>

    //检测是否可以上传情报
    @FormUrlEncoded
    @POST
    public fun requestCanSendIntelligence(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_publish_able),
                                          @Field("userId") myUserId: String = SPUtils.getInstance().uid,
                                          @Field("matchId") matchId: String,
                                          @Field("sport") sportsType: String): Flowable<StatusBean>

    //申请成为情报人
    @FormUrlEncoded
    @POST
    public fun requestApplyToIntelligencer(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_apply),
                                           @Field("userId") userId: String = SPUtils.getInstance().uid,
                                           @Field("realName") realName: String,
                                           @Field("idCardNo") idCardNo: String,
                                           @Field("alipayAccount") alipayAccount: String,
                                           @Field("phoneNumber") phoneNumber: String,
                                           @Field("verifyCode") verifyCode: String,
                                           @Field("info") info: String? = null): Flowable<StatusBean>

    //获取相关的情报推荐
    @FormUrlEncoded
    @POST
    public fun requestrelateInfo(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_suggest),
                                 @Field("myUserId") myUserId: String = SPUtils.getInstance().uid,
                                 @Field("matchId") matchId: String,
                                 @Field("exceptInfoId") infoId: String): Flowable<IntelligenceRecommentBean>

    //获取比赛的情报列表
    @FormUrlEncoded
    @POST
    public fun requestMatchIntelligenceList(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_list),
                                            @Field("matchId") matchId: Int,
                                            @Field("pageNumber") pageIndex: Int = 1,
                                            @Field("myUserId") myUserId: String? = SPUtils.getInstance().uid,
                                            @Field("pageSize") perPage: Int = PAGING_REMOTE_PER_PAGE_SIZE): Flowable<MatchIntelligenceBean>

    //获取上传用的token
    @FormUrlEncoded
    @POST
    public fun requestTestToken(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.token_get),
                                @Field("userId") userId: String = SPUtils.getInstance().uid): Flowable<OssTokenBean>

    //获取比赛投注类型
    @FormUrlEncoded
    @POST
    public fun requestMatchPlayType(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_match_bet_options),
                                          @Field("matchId") matchId: String,
                                          @Field("sport") sport: String): Flowable<MatchPlayBean>

    //获取联赛列表
    @FormUrlEncoded
    @POST
    public fun requestLeagueChoose(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_league_choose),
                                    @Field("sport") sport: String): Flowable<LeagueChooseBean>

    //获取比赛列表
    @FormUrlEncoded
    @POST
    public fun requestMatchChoose(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_match_choose),
                                   @Field("sport") sport: String,
                                   @Field("leagueID") leagueId: String): Flowable<MatchChooseBean>

    //获取举报类型
    @POST
    public fun requestRepoetItem(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_tipoff_type)): Flowable<ReportItemBean>

    //提交举报信息
    @POST
    public fun requestReport(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_tipoff),
                             @Body body: MultipartBody): Flowable<StatusBean>

    //发送手机验证码
    @FormUrlEncoded
    @POST
    public fun requestPhoneCode(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_apply_sms_code),
                                @Field("phone") phone: String): Flowable<StatusBean>

    //特别关注和取消
    @FormUrlEncoded
    @POST
    public fun requestSpecialFollow(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_user_follow_special),
                                    @Field("theUserId") theUserId: String,
                                    @Field("myUserId") myUserId: String = SPUtils.getInstance().uid,
                                    @Field("special") isFollow: Boolean): Flowable<StatusBean>

    //关注/取消关注
    @FormUrlEncoded
    @POST
    public fun requestForwatchOrUnWatch(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_user_follow),
                                        @Field("theUserId") theUserId: String,
                                        @Field("myUserId") myUserId: String = SPUtils.getInstance().uid,
                                        @Field("follow") isFollow: Boolean): Flowable<StatusBean>

    //获取我的粉丝列表
    @FormUrlEncoded
    @POST
    public fun requestMyFans(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_my_fans),
                             @Field("userId") myUserId: String? = SPUtils.getInstance().uid,
                             @Field("pageNumber") pageIndex: Int,
                             @Field("pageSize") perPage: Int): Flowable<FansListBean>

    //获取ta的粉丝列表
    @FormUrlEncoded
    @POST
    public fun requestHisFans(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_his_fans),
                          @Field("userId") userId: String,
                          @Field("myUserId") myUserId: String? = SPUtils.getInstance().uid,
                          @Field("pageNumber") pageIndex: Int,
                          @Field("pageSize") perPage: Int): Flowable<FansListBean>


    //获取我的关注列表
    @FormUrlEncoded
    @POST
    public fun requestMyFollow(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_my_followed),
                             @Field("userId") myUserId: String? = SPUtils.getInstance().uid,
                             @Field("pageNumber") pageIndex: Int,
                             @Field("pageSize") perPage: Int): Flowable<FollowListBean>

    //获取ta的关注列表
    @FormUrlEncoded
    @POST
    public fun requestHisFollow(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_his_followed),
                           @Field("userId") userId: String,
                           @Field("myUserId") myUserId: String? = SPUtils.getInstance().uid,
                           @Field("pageNumber") pageIndex: Int,
                           @Field("pageSize") perPage: Int): Flowable<FollowListBean>



    //获取我的特别关注列表
    @FormUrlEncoded
    @POST
    public fun requestMySpecialFollow(@Url path: String = setBaseURL(TTApp.getApp().initEntity.app.base, TTApp.getApp().initEntity.app.urls.info_my_special_followed),
                              @Field("userId") myUserId: String? = SPUtils.getInstance().uid,
                              @Field("pageNumber") pageIndex: Int,
                              @Field("pageSize") perPage: Int): Flowable<FollowListBean>
}
