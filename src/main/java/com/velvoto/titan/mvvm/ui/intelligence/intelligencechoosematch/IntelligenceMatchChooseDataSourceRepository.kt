/*
 * Loads the league list, the match list for a league, and whether intelligence may be sent for a
 * match, each as a Flowable of MyResult. Every method passes fetchlocalOrRemoteToFlowable an
 * anonymous FetchlocalOrRemoteToFlowableFuc that overrides only fetchRemote, so the data comes
 * from the remote data source given to the constructor. Each remote result is flatMapped. A
 * Success has its response code, payload and error message passed to codeJugement, and that
 * Flowable is returned. Any other result is re-emitted unchanged.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseBean
import com.velvoto.titan.mvvm.entity.LeagueChooseEntity
import com.velvoto.titan.mvvm.entity.MatchChooseBean
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable

import io.reactivex.Flowable

/**
 * Needed for the else branches below, which recast a non-success result from the bean type to the
 * list type; generics are erased, so this cast is not checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
class IntelligenceMatchChooseDataSourceRepository(remoteDataSource:IntelligenceMatchChooseRemoteDataSource):
    BaseRepositoryRemote<IntelligenceMatchChooseRemoteDataSource>(remoteDataSource){
    fun fetchLeagueChoose(sport:String):Flowable<MyResult<List<LeagueChooseEntity>>>{
        return fetchlocalOrRemoteToFlowable(object :
            FetchlocalOrRemoteToFlowableFuc<List<LeagueChooseEntity>>() {
            override fun fetchRemote(): Flowable<MyResult<List<LeagueChooseEntity>>> {
                return remoteDataSource.fetchLeagueList(sport).flatMap {
                    when(it){
                        is MyResult.Success<LeagueChooseBean>->{
                            // Only the inner list from content is passed on, so callers receive
                            // List<LeagueChooseEntity> rather than the whole bean.
                            codeJugement(it.data.code,it.data.content.list,it.data.errMsg)
                        }
                        else->{
                            Flowable.just(it as MyResult<List<LeagueChooseEntity>>)
                        }
                    }
                }
            }

        })

    }
    fun fetchMatchChoose(sport:String,leagueId:String):Flowable<MyResult<List<MatchChooseEntity>>>{
        return fetchlocalOrRemoteToFlowable(object:FetchlocalOrRemoteToFlowableFuc<List<MatchChooseEntity>>(){
            override fun fetchRemote(): Flowable<MyResult<List<MatchChooseEntity>>> {
                return remoteDataSource.fetchMatchList(sport,leagueId).flatMap {
                    when(it){
                        is MyResult.Success<MatchChooseBean>->{
                            codeJugement(it.data.code,it.data.content.list,it.data.errMsg)
                        }
                        else->{
                            Flowable.just(it as MyResult<List<MatchChooseEntity>>)
                        }
                    }
                }
            }
        })
    }
    fun fetchRemoteCanSendInetlligence(matchId:String,sportsType:String):Flowable<MyResult<StatusBean>>{
        return fetchlocalOrRemoteToFlowable(object:FetchlocalOrRemoteToFlowableFuc<StatusBean>(){
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return remoteDataSource.fetchRemoteIsCanSendIntelligece(matchId,sportsType).flatMap {
                    when(it){
                        is MyResult.Success<StatusBean>->{
                            // Unlike the list methods, the whole StatusBean is the payload, so the
                            // response keeps its own type.
                            codeJugement(it.data.code,it.data,it.data.errMsg)
                        }else->{
                            // No cast is needed here because the remote and returned result types
                            // are both MyResult<StatusBean>.
                            Flowable.just(it)
                    }
                    }
                }
            }
        })
    }
}
