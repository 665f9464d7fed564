/*
 * Wraps a remote source's match-detail, live-video and permission requests and turns server
 * replies into success or error results. Match details are not returned to the caller.
 * refreshDataSource fetches and validates them, then pushes them on the UI scheduler to whoever
 * subscribed through subscribeRemoteRequestState beforehand. Video and permission checks are
 * returned to the caller as streams.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.annotation.SuppressLint

import arrow.core.Either

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.utils.ToastUtils

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

class MatchDetailRepository
constructor(
        remoteDataSource: MatchDetailRemoteDataSource,
        localDataSource: MatchDetailLocalDataSource
) : BaseRepositoryBoth<MatchDetailRemoteDataSource, MatchDetailLocalDataSource>(remoteDataSource, localDataSource) {


    // A PublishProcessor keeps no last value, so a subscriber that attaches after a refresh
    // finishes misses that result until the next refresh.
    private val mRemoteRequestStateProcessor = PublishProcessor.create<MyResult<MatchResponseBean>>()

    fun subscribeRemoteRequestState(): Flowable<MyResult<MatchResponseBean>> {
        return mRemoteRequestStateProcessor
    }

    @SuppressLint("CheckResult")
    fun refreshDataSource(matchId: String, sportsType: String) {
        //更新数据
        fetchRemoteData(matchId, sportsType)
                .observeOn(RxSchedulers.ui)
                .subscribe {
                    // Non-success MyResult values arrive as Right and are pushed to subscribers
                    // too. Only a failed status or empty-payload check reaches Left, which shows a
                    // toast and pushes nothing.
                    when (it) {
                        is Either.Right -> {
                            mRemoteRequestStateProcessor.onNext(it.b)
                        }
                        is Either.Left -> {
                            ToastUtils.getInstance().makeRequestErrorToast()
                        }
                    }
                }
    }


    //fetch 直播
    fun fetchRemoteViedeoSource(matchId: String): Flowable<Either<Errors, MyResult<MatchVideoUrlBean>>> {
        return remoteDataSource.fetchRemoteVideoData(matchId)
                .flatMap<Either<Errors, MyResult<MatchVideoUrlBean>>> { result: MyResult<MatchVideoUrlBean>? ->
                    when (result) {
                        is MyResult.Success -> {
                            // A successful reply with a null or empty share URL becomes
                            // EmptyResultsError, so callers get Left instead of a response they
                            // cannot play.
                            val shareurl = result.data.content?.matchVideo?.shareurl
                            if (shareurl.isNullOrEmpty()) {
                                Flowable.just(Either.left(Errors.EmptyResultsError))
                            } else {
                                Flowable.just(Either.right(result!!))
                            }
                        }
                        else -> {
                            // Non-success results stay on the Right side; Left here means only
                            // "succeeded but no share URL".
                            Flowable.just(Either.right(result!!))
                        }
                    }


                }
    }

    private fun fetchRemoteData(matchId: String, sportsType: String): Flowable<Either<Errors, MyResult<MatchResponseBean>>> {
        //获取基础信息
        return remoteDataSource.fetchRemoteData(matchId, sportsType)
                .flatMap<Either<Errors, MyResult<MatchResponseBean>>> { result: MyResult<MatchResponseBean>? ->
                    when (result) {
                        is MyResult.Success -> {
                            // A reply counts as valid only with a non-null payload and a status of
                            // exactly 0; for example, status 1 with data still becomes
                            // EmptyResultsError.
                            if (result.data.data == null || result.data.status != 0) {
                                Flowable.just(Either.left(Errors.EmptyResultsError))
                            } else {
                                Flowable.just(Either.right(result!!))
                            }
                        }
                        else -> {
                            Flowable.just(Either.right(result!!))
                        }
                    }
                }

    }

    fun fetchRemoteCanSendInetlligence(matchId: String, sportsType: String): Flowable<MyResult<StatusBean>> {
        // On success, the reply's code, body and errMsg go to codeJugement, and its Flowable
        // replaces the result. Other results pass through unchanged.
        return fetchlocalOrRemoteToFlowable(object :
                FetchlocalOrRemoteToFlowableFuc<StatusBean>() {
            override fun fetchRemote(): Flowable<MyResult<StatusBean>> {
                return remoteDataSource.fetchRemoteIsCanSendIntelligece(matchId, sportsType)
                        .flatMap {
                            when (it) {
                                is MyResult.Success -> {
                                    codeJugement(it.data.code, it.data, it.data.errMsg)
                                }
                                else -> {
                                    Flowable.just(it)
                                }
                            }
                        }
            }
        })
    }

}
