/*
 * Supplies the send-intelligence feature with an upload token, a match's betting play data and an
 * upload call, each as a Flowable of MyResult. The token and play-data requests are built as
 * anonymous FetchlocalOrRemoteToFlowableFuc objects handed to fetchlocalOrRemoteToFlowable, and
 * only the token object overrides the local-database hooks. Every path checks a remote success
 * against its response code, so a failing code reaches callers as a MyResult failure rather than a
 * success.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.MatchPlayBean
import com.velvoto.titan.mvvm.entity.OssTokenBean
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable

import io.reactivex.Flowable
import io.reactivex.Maybe

import java.util.HashMap

/**
 * The unchecked-cast suppression covers the cast of a non-success token result to
 * MyResult<OssTokenEntity> in fetchToken.
 */
@Suppress("UNCHECKED_CAST")
class SendIntelligenceDataSourceRepository(
        remoteDataSource: SendIntelligenceRemoteDataSource,
        localDataSource: SendIntelligenceLocalDataSource
) : BaseRepositoryBoth<SendIntelligenceRemoteDataSource, SendIntelligenceLocalDataSource>(remoteDataSource, localDataSource) {
    /**
     * 获取token
     */
    fun fetchToken(): Flowable<MyResult<OssTokenEntity>> =
            object : FetchlocalOrRemoteToFlowableFuc<OssTokenEntity>() {
                override fun useDb(): Boolean = true

                // A cached token with less than three minutes left is treated as missing
                override fun loadFromDb(): Maybe<OssTokenEntity> {
                    return localDataSource.fetchTestToken()
                            .flatMap {
                                // The expiry is compared with System.currentTimeMillis, so it is
                                // read as epoch milliseconds; the margin is 180000 ms, so a token
                                // expiring 100000 ms from now gives Maybe.empty.
                                if (it.expire - System.currentTimeMillis() < 3 * 60 * 1000) {
                                    Maybe.empty<OssTokenEntity>()
                                } else {
                                    Maybe.just(it)
                                }
                            }
                }

                // Returns false for every cached token that passed the expiry filter in
                // loadFromDb.
                override fun shouldFecthFromRemote(data: OssTokenEntity): Boolean = false

                override fun insertToDb(data: OssTokenEntity) {
                    // The insert is subscribed to and not awaited, so the token is emitted without
                    // waiting for the write to finish.
                    localDataSource.insertToken(data).subscribe()
                }

                override fun fetchRemote(): Flowable<MyResult<OssTokenEntity>> =
                        remoteDataSource
                                .fetchRemoteTokenData()
                                .flatMap {
                                    if (it is MyResult.Success) {
                                        // Only the response's content is handed on as the result
                                        // value, while its code and errMsg decide success or
                                        // failure.
                                        return@flatMap codeJugement<OssTokenEntity>(
                                                it.data.code, it.data.content, it.data.errMsg)
                                    } else {
                                        // A non-success result carries no payload of the remote
                                        // response type, so the cast only changes its declared
                                        // type.
                                        return@flatMap Flowable.just(it as MyResult<OssTokenEntity>)
                                    }
                                }
            }.fetchlocalOrRemoteToFlowable()

    fun fetchPlayBet(matchId: String, sport: String): Flowable<MyResult<MatchPlayBean>> =
            object : FetchlocalOrRemoteToFlowableFuc<MatchPlayBean>() {
                override fun fetchRemote(): Flowable<MyResult<MatchPlayBean>> =
                        remoteDataSource
                                .fetchRemoteBetData(matchId, sport)
                                .flatMap {
                                    if (it is MyResult.Success) {
                                        // Unlike the token path, the whole response bean is the
                                        // result value, because it holds both the code and the
                                        // play data.
                                        return@flatMap codeJugement<MatchPlayBean>(it.data.code, it.data, it.data.errMsg)
                                    } else {
                                        return@flatMap Flowable.just(it)
                                    }
                                }
            }.fetchlocalOrRemoteToFlowable()

    fun uploadIntelligence(infoType: String, amount: String? = null, matchType: String, matchId: String,
                           title: String, content: String, intro: String? = null, imgs: HashMap<String, String>,
                           betType: List<String>, betPlayType: String, loseRefund: Boolean = false): Flowable<MyResult<StatusBean>> =
            remoteDataSource.uploadIntelligenceToRemote(infoType, amount, matchType, matchId,
                    title, content, intro, imgs, betType, betPlayType, loseRefund).flatMap {
                if (it is MyResult.Success) {
                    // Any code other than 200 becomes a failure carrying the server's errMsg; a
                    // 200 response passes through unchanged with its StatusBean.
                    if (it.data.code != 200) return@flatMap Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(it.data.errMsg)))
                    else return@flatMap Flowable.just(it)
                } else {
                    // Failures from the remote source are passed on as they are.
                    return@flatMap Flowable.just(it)
                }
            }
}
