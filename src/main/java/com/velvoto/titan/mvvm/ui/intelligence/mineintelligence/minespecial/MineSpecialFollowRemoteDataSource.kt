/*
 * Requests the follow list from matchIntelligenceService and converts the response with
 * remoteSubscribe and castToMyresult into a MyResult<FollowListBean> for the repository to unpack.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

 /**
  * Each fetchFollow call builds a new Flowable, asking for page 1 with at most 10000 entries.
  */
 class MineSpecialFollowRemoteDataSource (private val serviceManager: ServiceManager)
    :IRemoteDataSource{
    // loads the whole follow list as a single page
    fun fetchFollow(): Flowable<MyResult<FollowListBean>> = serviceManager.matchIntelligenceService.requestMyFollow(pageIndex = 1, perPage = 10000)
        .remoteSubscribe().castToMyresult()
}
