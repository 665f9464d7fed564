/*
 * Builds an RxJava error transformer whose onError hook shows a request-error toast through
 * ToastUtils for any failure. HttpException status codes 500, 401 and 404 and all other codes get
 * their own branches, yet each branch makes the same toast call.
 */
package com.velvoto.titan.mvvm.http

import com.github.dalnebex.core.GlobalErrorTransformer
import com.velvoto.titan.utils.ToastUtils
import retrofit2.HttpException

//全局的错误处理
fun <T> globalHandleError(): GlobalErrorTransformer<T> {
    return GlobalErrorTransformer<T>(onError = { error ->
        when (error) {
            is HttpException -> {
                // code() is the HTTP status taken from the Retrofit response.
                when (error.code()) {
                    500 -> ToastUtils.getInstance().makeRequestErrorToast()
                    401 -> {
                        ToastUtils.getInstance().makeRequestErrorToast()

                    }
                    404 -> {
                        ToastUtils.getInstance().makeRequestErrorToast()
                    }
                    else -> {
                        ToastUtils.getInstance().makeRequestErrorToast()
                    }
                }
            }
            else -> {
                ToastUtils.getInstance().makeRequestErrorToast()
            }
        }
    })
}
