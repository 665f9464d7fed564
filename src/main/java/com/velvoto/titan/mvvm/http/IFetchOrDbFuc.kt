/*
 * Hooks for fetchlocalOrRemoteToFlowable, each with a default. If none is overridden, useDb is
 * false, so the chain goes to the server, and the default fetchRemote emits only MyResult.Idle.
 */
package com.velvoto.titan.mvvm.http

import com.velvoto.titan.mvvm.base.MyResult
import io.reactivex.Flowable
import io.reactivex.Maybe

interface IFetchOrDbFuc<T> {

    /**
     * 数据库操作部分
     */

    open fun loadFromDb(): Maybe<T> {
        return Maybe.empty<T>()
    }

    open fun useDb(): Boolean {
        return false
    }

    open fun shouldFecthFromRemote(data: T): Boolean {
        return true;
    }

    open fun insertToDb(data: T) {

    }



    /**
     * 远程操作
     */

    open fun fetchRemote(): Flowable<MyResult<T>> {
        return Flowable.just( MyResult.Idle)
    }

}
