/*
 * Wraps the match intelligence service calls the detail screen needs: related recommendations, the
 * detail itself and buying it. Each request runs through remoteSubscribe and then castToMyresult,
 * so callers receive a Flowable of MyResult rather than raw beans. The detail and purchase calls
 * each pair a private step returning the bare bean with a public step that does the conversion.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBean
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

class IntelligenceDetailRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

    /**
     * The ids are Strings here, while the other two calls take an Int id.
     */
    fun fetchRec(matchId: String, infoId: String): Flowable<MyResult<IntelligenceRecommentBean>> {
        return serviceManager.matchIntelligenceService.requestrelateInfo(matchId = matchId, infoId = infoId)
            .remoteSubscribe()
            .castToMyresult()
    }

    fun fetchRemoteData(infoId: Int): Flowable<MyResult<IntelligenceDetailBean>> {
        return fetchRemoteDataInternal(infoId)
            .castToMyresult()
    }

    fun buyIntelligenceForRemote(infoId: Int): Flowable<MyResult<StatusBean>> {
        return buyIntelligenceForRemoteInternal(infoId)
            .castToMyresult()
    }

    private fun fetchRemoteDataInternal(infoId: Int): Flowable<IntelligenceDetailBean> {
        return serviceManager.matchIntelligenceService.requestIntelligenceDetail(infoId = infoId)
            .remoteSubscribe()
    }

    private fun buyIntelligenceForRemoteInternal(infoId: Int): Flowable<StatusBean> {
        return serviceManager.matchIntelligenceService.requestBuyIntelligenceDetail(infoId = infoId)
            .remoteSubscribe()
    }
}
