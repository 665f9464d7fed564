/*
 * Returns a Flowable, described by a FetchlocalOrRemoteToFlowableFuc, that reads a stored value,
 * may refresh it from the server, and stores remote successes. Work runs on the io scheduler once
 * subscribed, and results arrive on the UI thread.
 */
@file:JvmName("FetchOrDbManagerKt")

package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.network.NetworkUtils
import io.reactivex.Flowable
import io.reactivex.Maybe

fun <T> fetchlocalOrRemoteToFlowable(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {

    return Flowable
        .just(MyResult.Idle)
        .subscribeOn(RxSchedulers.io)
        .observeOn(RxSchedulers.io)
        .flatMapMaybe {
            if (fuc.useDb()) {
                // A stored value becomes Success. An empty Maybe becomes idle, so the next step
                // goes to the server. An error from loadFromDb ends the stream.
                fuc.loadFromDb().flatMap {
                    Maybe.just(MyResult.success(it))
                }.switchIfEmpty(Maybe.just(MyResult.idle()))
            } else {
                Maybe.just(MyResult.idle())
            }
        }.flatMap {
            if (it is MyResult.Success) {
                // When a remote fetch is chosen, the stored value is not emitted, so subscribers
                // see only remote results.
                if (fuc.shouldFecthFromRemote(it.data)) {
                    fetchRemoteInteral(fuc)
                } else {
                    Flowable.just(it)
                }
            } else {
                fetchRemoteInteral(fuc)
            }
        }
        .observeOn(RxSchedulers.ui)
}

// The same, called on the description of what to fetch.
@JvmName("fetchlocalOrRemoteToFlowableOf")
fun <T> FetchlocalOrRemoteToFlowableFuc<T>.fetchlocalOrRemoteToFlowable(): Flowable<MyResult<T>> =
        fetchlocalOrRemoteToFlowable(this)

private fun <T> fetchRemoteInteral(fuc: FetchlocalOrRemoteToFlowableFuc<T>): Flowable<MyResult<T>> {
    return if (NetworkUtils.isNetworkConnected()) {
        fuc.fetchRemote().observeOn(RxSchedulers.io).flatMap {
            if (it is MyResult.Success) {
                fuc.insertToDb(it.data)
                Flowable.just(it)
            } else {
                Flowable.just(it)
            }
        }

    } else {
        // When offline, fetchRemote is not called and a single NetworkError failure is emitted.
        Flowable.just(MyResult.failure(Errors.NetworkError))
    }
}
