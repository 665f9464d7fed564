/*
 * Wraps the remote intelligence service so that each call returns a Flowable of MyResult for
 * callers. Most public methods pick one service request and pass it through the shared
 * remoteSubscribe and castToMyresult helpers. The paged event list builds its own chain instead.
 * Follow and fan lookups read the stored uid on every call to choose between the caller's own
 * endpoint and another user's endpoint. The only state is the injected serviceManager, so calls
 * can come in any order.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansListBean
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.entity.PersonalInfoBean
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.globalHandleError
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils

import io.reactivex.Flowable

/**
 * Holds no state beyond serviceManager, and each method builds a fresh Flowable per call, so
 * nothing is cached between requests.
 */
class IntelligenceCommonRemoteDataSource(
        private val serviceManager: ServiceManager
) : IRemoteDataSource {


    /**
     * myUserId may be null and is handed to the service unchanged.
     */
    fun fetchPersonalInfo(
            userId: String,
            myUserId: String?
    ): Flowable<MyResult<PersonalInfoBean>> {
        return serviceManager.matchIntelligenceService.requestPersonalInfo(userId = userId, myUserId = myUserId)
                .remoteSubscribe()
                .castToMyresult()
    }

    /**
     * Maps each bean to MyResult.success, and onErrorReturn turns any upstream error into a single
     * MyResult.failure item, so subscribers see failure as data and the stream then completes.
     */
    fun fetchEventsByPage(
            type: String,
            pageIndex: Int, perPage: Int
    ): Flowable<MyResult<PersonalIntelligenceBean>> {

        return fetchEventsByPageInternal(type, pageIndex, perPage)
                .map { MyResult.success(it) }
                .onErrorReturn { MyResult.failure(error = it) }
    }

    private fun fetchEventsByPageInternal(
            type: String,
            pageIndex: Int, perPage: Int
    ): Flowable<PersonalIntelligenceBean> {

        // Only the exact string "watch" selects the watch list; any other value, including an
        // empty string, falls through to the paid list. After the request, observeOn(ui) makes
        // globalHandleError run on the ui scheduler, the second observeOn moves downstream work
        // back to io, and subscribeOn starts the request on io.
        return when (type) {
            "watch" -> {
                serviceManager.matchIntelligenceService
                        .requestIntelligenceWatchList(pageIndex = pageIndex, perPage = perPage)
            }
            else -> {
                serviceManager.matchIntelligenceService
                        .requestIntelligencePaidList(pageIndex = pageIndex, perPage = perPage)
            }
        }.observeOn(RxSchedulers.ui)
                .compose(globalHandleError())
                .observeOn(RxSchedulers.io)
                .subscribeOn(RxSchedulers.io)
    }

    /**
     * Sends theUserId, myUserId and isFollow unchanged and uses the same helper pipeline as
     * fetchPersonalInfo.
     */
    fun managerSpecialFollow(theUserId: String, myUserId: String, isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        return serviceManager.matchIntelligenceService
                .requestSpecialFollow(theUserId = theUserId, myUserId = myUserId, isFollow = isFollow)
                .remoteSubscribe().castToMyresult()
    }

    fun managerFollow(theUserId: String, myUserId: String, isFollow: Boolean): Flowable<MyResult<StatusBean>> {
        return serviceManager.matchIntelligenceService
                .requestForwatchOrUnWatch(theUserId = theUserId, myUserId = myUserId, isFollow = isFollow)
                .remoteSubscribe().castToMyresult()
    }

    /**
     * Lists another user's items page by page through the shared helpers, unlike
     * fetchEventsByPage, which has its own error mapping.
     */
    fun fetchIntelligenceForUserId(
            userId: String,
            pageIndex: Int,
            perPage: Int
    ): Flowable<MyResult<PersonalIntelligenceBean>> {
        return serviceManager
                .matchIntelligenceService.requestIntelligenceList(userId = userId, pageIndex = pageIndex, perPage = perPage)
                .remoteSubscribe()
                .castToMyresult()
    }

    fun fetchFollowData(
            userId: String,
            pageIndex: Int,
            perPage: Int
    ): Flowable<MyResult<FollowListBean>> {
        // The uid is read from the SPUtils singleton at call time. For example, with a stored uid
        // of "42", userId "42" calls requestMyFollow without a userId, while "7" calls
        // requestHisFollow with userId "7".
        return if (userId == SPUtils.getInstance().uid) {
            serviceManager.matchIntelligenceService
                    .requestMyFollow(pageIndex = pageIndex, perPage = perPage)
                    .remoteSubscribe()
                    .castToMyresult()
        } else {
            serviceManager.matchIntelligenceService
                    .requestHisFollow(userId = userId, pageIndex = pageIndex, perPage = perPage)
                    .remoteSubscribe()
                    .castToMyresult()
        }
    }

    fun fetchFansData(
            userId: String,
            pageIndex: Int,
            perPage: Int
    ): Flowable<MyResult<FansListBean>> {
        // Uses the same uid comparison as fetchFollowData to choose between requestMyFans and
        // requestHisFans.
        return if (userId == SPUtils.getInstance().uid) {
            serviceManager.matchIntelligenceService
                    .requestMyFans(pageIndex = pageIndex, perPage = perPage)
                    .remoteSubscribe()
                    .castToMyresult()
        } else {
            serviceManager.matchIntelligenceService
                    .requestHisFans(userId = userId, pageIndex = pageIndex, perPage = perPage)
                    .remoteSubscribe()
                    .castToMyresult()
        }
    }
}
