/*
 * Wraps the match service requests for the match detail screen: single-match data, the video URL,
 * and whether intelligence can be sent. Each public method runs the ServiceManager request through
 * remoteSubscribe and then castToMyresult, so callers receive a Flowable of MyResult.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

class MatchDetailRemoteDataSource(private val serverManager: ServiceManager) : IRemoteDataSource {

    fun fetchRemoteData(matchId: String, sportsType: String): Flowable<MyResult<MatchResponseBean>> = fetchRemoteDataInternal(matchId, sportsType).castToMyresult()

    fun fetchRemoteVideoData(matchId: String): Flowable<MyResult<MatchVideoUrlBean>> = fetchRemoteVideoDataInternal(matchId).castToMyresult()

    /**
     * Builds the same request, remoteSubscribe, castToMyresult chain inline instead of through a
     * private helper.
     */
    fun fetchRemoteIsCanSendIntelligece(matchId: String, sportsType: String): Flowable<MyResult<StatusBean>> = serverManager.matchIntelligenceService.requestCanSendIntelligence(matchId = matchId, sportsType = sportsType).remoteSubscribe().castToMyresult()

    /**
     * Named arguments let sportsType come first here without swapping it with matchId.
     */
    private fun fetchRemoteDataInternal(matchId: String, sportsType: String) = serverManager.matchService.requestSingleMatch(sportsType = sportsType, matchId = matchId).remoteSubscribe()

    private fun fetchRemoteVideoDataInternal(matchId: String) = serverManager.matchService.requestVideoUrl(matchId = matchId).remoteSubscribe()

}
