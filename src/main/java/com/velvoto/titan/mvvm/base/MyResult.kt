/*
 * Models a view state as one of seven sealed cases: idle, loading, failure, success with data,
 * integer or string progress, and an indexed empty case. Because T is covariant, the data-free
 * cases extend MyResult<Nothing> and fit any MyResult<T>.
 */
package com.velvoto.titan.mvvm.base

import com.dalnebex.rhine.base.viewstate.IViewState

sealed class MyResult<out T> :IViewState{

    /**
     * The factories declare MyResult<T> as their return type, so callers get the expected type
     * without casts.
     */
    companion object {
        fun <T> success(result: T): MyResult<T> = Success(result)
        fun <T> idle(): MyResult<T> = Idle
        fun <T> loading(): MyResult<T> = Loading
        fun <T> failure(error: Throwable): MyResult<T> = Failure(error)
        fun <T> progress(progress:Int):MyResult<T> = Progress(progress)
        fun <T> empty(index:Int):MyResult<T> = Empty(index)
        fun <T> progressStr(progress:String):MyResult<T> = ProgressStr(progress)
    }



    /**
     * 空闲态
     */
    object Idle : MyResult<Nothing>()

    /**
     * 交互操作或者数据加载中，加载数据前调用
     */
    object Loading : MyResult<Nothing>()

    /**
     * 交互或者加载数据错误，并且携带异常信息
     */
    data class Failure(val error: Throwable) : MyResult<Nothing>()

    /**
     * 交互或者加载数据成功，并且携带UI记录数据的bean类
     */
    data class Success<T>(val data: T) : MyResult<T>()

    /**
     * No range is checked on progress.
     */
    data class Progress(val progress:Int):MyResult<Nothing>()
    data class Empty(val index:Int):MyResult<Nothing>()

    data class ProgressStr(val progress:String):MyResult<Nothing>()

}
