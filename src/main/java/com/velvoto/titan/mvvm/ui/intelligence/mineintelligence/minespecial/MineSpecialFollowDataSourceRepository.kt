/*
 * Builds the follow-list stream by wrapping the remote data source in fetchlocalOrRemoteToFlowable
 * and supplying only its remote step. The remote FollowListBean result passes through two flatMap
 * stages. The first stage turns a failure into MyResult.failure, and otherwise hands the bean's
 * code, content list and error message to codeJugement. The second stage passes failures through
 * and sends a successful list to listEmptyJugement.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.FollowListBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import io.reactivex.Flowable

class MineSpecialFollowDataSourceRepository (remoteDataSource: MineSpecialFollowRemoteDataSource)
    :BaseRepositoryRemote<MineSpecialFollowRemoteDataSource>(remoteDataSource){
    fun fetchFollow(): Flowable<MyResult<List<FollowEntity>>> = fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<FollowEntity>>() {
        override fun fetchRemote(): Flowable<MyResult<List<FollowEntity>>> {
            // The second stage re-emits an earlier failure unchanged, so only a list that came
            // through codeJugement successfully reaches listEmptyJugement.
            return remoteDataSource.fetchFollow()
                .flatMap {
                    // toEither splits the MyResult into a Throwable on the left and a
                    // FollowListBean on the right, so fold must give a Flowable for both cases.
                    it.toEither()
                    .fold({ error:Throwable ->Flowable.just(MyResult.failure<List<FollowEntity>>(error))},
                    {bean:FollowListBean ->
                        codeJugement(bean.code,bean.content.list,bean.errMsg)
                    })
                }.flatMap {
                        // an empty follow list is reported as an error
                        it.toEither().fold({error:Throwable ->
                            Flowable.just(it)
                            },
                        {follows:List<FollowEntity> ->
                            listEmptyJugement(follows,"当前没有任何关注对象,无法管理特别关注")
                        })
                }
        }
    })
}
