/*
 * Connects the intelligence-sending screen to the match intelligence service. Each public method
 * calls a private helper that builds the service request and applies remoteSubscribe, then
 * castToMyresult turns the typed Flowable into a Flowable of MyResult. The only state is the
 * injected ServiceManager, and the three requests do not depend on each other, so they need no
 * call order.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager

import io.reactivex.Flowable

import java.util.HashMap

class SendIntelligenceRemoteDataSource(private val serverManager: ServiceManager) : IRemoteDataSource {

    fun fetchRemoteTokenData(): Flowable<MyResult<OssTokenBean>> {
        return fetchRemoteTokenDataInternal().castToMyresult()
    }

    /**
     * amount and intro default to null and loseRefund defaults to false, so callers that leave
     * them out pass those values on to the service call.
     */
    fun uploadIntelligenceToRemote(
        infoType: String,
        amount: String? = null,
        matchType: String,
        matchId: String,
        title: String,
        content: String,
        intro: String? = null,
        imgs: HashMap<String, String>,
        betType: List<String>,
        betPlayType: String,
        loseRefund: Boolean = false
    ): Flowable<MyResult<StatusBean>> {
        // The arguments are positional, so their order must match the helper's parameter list.
        // Swapping two String arguments, such as title and content, would still compile but would
        // send the wrong fields.
        return uploadIntelligenceToRemoteInternal(infoType, amount, matchType, matchId,
            title, content, intro, imgs, betType, betPlayType, loseRefund).castToMyresult()
    }

    /**
     * matchId and sport are passed through unchecked; any validation is left to the service.
     */
    fun fetchRemoteBetData(matchId: String, sport: String): Flowable<MyResult<MatchPlayBean>> {
        return fetchRemoteBetDataInternal(matchId, sport).castToMyresult()
    }

    /**
     * Token data comes from requestTestToken, which takes no arguments here.
     */
    private fun fetchRemoteTokenDataInternal(): Flowable<OssTokenBean> {
        return serverManager.matchIntelligenceService.requestTestToken().remoteSubscribe()
    }

    private fun fetchRemoteBetDataInternal(matchId: String, sport: String): Flowable<MatchPlayBean> {
        // The first service parameter keeps its default value
        return serverManager.matchIntelligenceService.requestMatchPlayType(matchId = matchId, sport = sport).remoteSubscribe()
    }

    /**
     * Named arguments below let the service declare its parameters in a different order, for
     * example title before matchId, without any mismatch.
     */
    private fun uploadIntelligenceToRemoteInternal(
        infoType: String,
        amount: String?,
        matchType: String,
        matchId: String,
        title: String,
        content: String,
        intro: String?,
        imgs: HashMap<String, String>,
        betType: List<String>,
        betPlayType: String,
        loseRefund: Boolean = false
    ): Flowable<StatusBean> {
        // The first and sixth service parameters keep their default values
        return serverManager.matchIntelligenceService.uploadIntelligence(
            infoType = infoType,
            amount = amount,
            matchType = matchType,
            title = title,
            matchId = matchId,
            content = content,
            intro = intro,
            imgs = imgs,
            betType = betType,
            betPlayType = betPlayType,
            loseRefund = loseRefund
        ).remoteSubscribe()
    }

}
