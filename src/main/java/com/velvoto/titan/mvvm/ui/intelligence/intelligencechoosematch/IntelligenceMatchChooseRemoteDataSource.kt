/*
 * Wraps three calls on serviceManager.matchIntelligenceService and returns each as a Flowable of
 * MyResult after remoteSubscribe and castToMyresult. The calls are the league list for a sport,
 * the match list for a sport and league, and whether a match may have intelligence sent.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseBean
import com.velvoto.titan.mvvm.entity.MatchChooseBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager

import io.reactivex.Flowable

class IntelligenceMatchChooseRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {


    fun fetchLeagueList(sport: String): Flowable<MyResult<LeagueChooseBean>> {
        return serviceManager.matchIntelligenceService.requestLeagueChoose(sport = sport)
                .remoteSubscribe()
                .castToMyresult()

    }

    fun fetchMatchList(sport: String, leagueId: String): Flowable<MyResult<MatchChooseBean>> {
        return serviceManager.matchIntelligenceService.requestMatchChoose(sport = sport, leagueId = leagueId)
                .remoteSubscribe()
                .castToMyresult()
    }

    /**
     * Arguments go through unchanged as the named parameters matchId and sportsType. The other two
     * methods pass sport and leagueId the same way.
     */
    fun fetchRemoteIsCanSendIntelligece(matchId: String, sportsType: String): Flowable<MyResult<StatusBean>> {
        return serviceManager.matchIntelligenceService.requestCanSendIntelligence(matchId = matchId, sportsType = sportsType)
                .remoteSubscribe()
                .castToMyresult()
    }
}
