/*
 * Turns server responses and Rx streams into MyResult values, and shows toasts for failures. The
 * judgement helpers wrap a code or a list in a one-item Flowable of success or failure.
 * castToMyresult folds stream errors into failures, and toEither with the Either helpers lets
 * callers branch on the outcome. Toasts share lastToast and toastTimer, so a repeated kind stays
 * hidden until a three-second timer clears it.
 */
package com.velvoto.titan.mvvm.ext

import androidx.databinding.ViewDataBinding

import arrow.core.Either
import arrow.core.Option
import arrow.core.toOption

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.ApiException
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.utils.ToastUtils

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

// Shows a toast for the error unless the same kind of toast was the last one shown.
fun Throwable.showToast() {
    // EmptyError shows nothing, but it still starts the reset timer below.
    when (this) {
        is Errors.ResultsErrorInfo -> {
            if (message != lastToast) {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeToast(message)
                lastToast = message ?: ""
            }
        }
        is Errors.NetworkError -> {
            if (lastToast != "NoNetWork") {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeToast("")
                lastToast = "NoNetWork"
            }
        }
        is Errors.EmptyError -> {}
        else -> {
            if (lastToast != "errorRequest") {
                toastTimer?.dispose()
                ToastUtils.getInstance().makeRequestErrorToast()
                lastToast = "errorRequest"
            }
        }
    }
    // Success or error, lastToast is cleared after three seconds. So two identical errors one
    // second apart give one toast, and a third five seconds later shows again.
    toastTimer = Single.just(0).delay(3, TimeUnit.SECONDS)
            .subscribe({ lastToast = "" }, { lastToast = "" })
}

// The same toast as Throwable.showToast; a server refusal shows its message.
@JvmName("showToastOf")
fun showToast(error: Throwable) {
    // The message is rewrapped so it goes through the ResultsErrorInfo branch and its repeat
    // check.
    if (error is ApiException) {
        Errors.ResultsErrorInfo(error.message ?: "").showToast()
    } else {
        error.showToast()
    }
}

/**
 * The key of the last toast: an error message, "NoNetWork" or "errorRequest".
 */
var lastToast: String = ""

/**
 * This is disposed only when a new toast is actually shown.
 */
var toastTimer: Disposable? = null

/**
 * Work is subscribed on RxSchedulers.io.
 */
fun <T> Flowable<T>.remoteSubscribe(): Flowable<T> =
   observeOn(RxSchedulers.ui)
        .observeOn(RxSchedulers.io).subscribeOn(RxSchedulers.io)

/**
 * Errors become Failure items delivered through onNext, so the stream completes instead of
 * erroring.
 */
fun <T> Flowable<T>.castToMyresult(): Flowable<MyResult<T>> =
    map<MyResult<T>> { MyResult.success(it) }
        .onErrorReturn { MyResult.failure(it) }
        .observeOn(RxSchedulers.ui)

fun <T> noNetworkJust(): Flowable<MyResult<T>> =
    Flowable.just(MyResult.failure(Errors.ResultsErrorInfo("当前网络不可用，请检查网络设置")))

/**
 * itemCount is read inside flatMap, after the delay. An empty adapter gets 500 ms before it is
 * counted, while a filled one is counted at once.
 */
fun <T, BD : ViewDataBinding> BasePagingDataBindingAdapter<T, BD>.countToDelayReact(): Single<Int> =
    Single.just(0)
        .delay(if (itemCount == 0) 500L else 0L, TimeUnit.MILLISECONDS)
        .flatMap { Single.just(itemCount) }
        .observeOn(RxSchedulers.ui).subscribeOn(RxSchedulers.ui)

@JvmName("countToDelayReactOf")
fun <T, BD : ViewDataBinding> countToDelayReact(adapter: BasePagingDataBindingAdapter<T, BD>): Single<Int> =
    adapter.countToDelayReact()

fun delay2Second() = Single.just(1)
        .delay(2, TimeUnit.SECONDS)
        .observeOn(RxSchedulers.ui)
        .subscribeOn(RxSchedulers.ui)

/**
 * Only code 200 succeeds, and then data must be non-null or the !! throws.
 */
fun <T> Int.codeJugement(data: T?, errMsg: String?): Flowable<MyResult<T>> {
    return if (this == 200) {
        Flowable.just(MyResult.success(data!!))
    } else {
        Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(errMsg ?: "")))
    }
}

// The server's own code decides: 200 passes data on, any other code fails with that code and message.
@JvmName("codeJugementOf")
fun <T> codeJugement(code: Int, data: T?, errMsg: String?): Flowable<MyResult<T>> {
    return if (code == 200) {
        code.codeJugement(data, errMsg)
    } else {
        // Unlike the extension, a failure keeps the code as text inside ApiException.
        Flowable.just(MyResult.failure(ApiException(code.toString(), errMsg)))
    }
}

/**
 * An empty list with a null message fails with EmptyError, which showToast keeps silent.
 */
fun <T> listEmptyJugement(data: List<T>, errMsg: String?): Flowable<MyResult<List<T>>> {
    return if (data.isEmpty()) {
        errMsg.toOption().fold(
                { Flowable.just(MyResult.failure(Errors.EmptyError)) },
                { Flowable.just(MyResult.failure(Errors.ResultsErrorInfo(it))) }
        )
    } else {
        Flowable.just(MyResult.success(data))
    }
}

inline fun <C : CharSequence?> C.isNotNullOrEmpty(f: (C) -> Unit) {
    if (this?.isNotEmpty() == true)
        f(this)
}

inline fun Boolean.toBooleanOption(): Option<Boolean> {
    // Arrow turns Right into Some and Left into None, so true gives Some(true) and false gives
    // None.
    val result = if (this) Either.Right(this) else Either.Left(this)
    return result.toOption()
}

@Suppress("UNCHECKED_CAST")
fun <C : MyResult<T>, T> C.toEither(): Either<Throwable, T> {
    // Any other MyResult subtype becomes Left(EmptyError), and Success data is cast to T
    // unchecked.
    return when (this) {
        is MyResult.Success<*> -> Either.Right(this.data as T)
        is MyResult.Failure -> Either.Left(this.error)
        else -> Either.Left(Errors.EmptyError)
    }
}

fun <T, C> Either<T, C>.whenifLeft(consumer: (T) -> Unit) {
    this.fold({
        consumer(it)
    }, {})
}

fun <T, C> Either<T, C>.whenIsRight(action: (C) -> Unit) {
    // Left values are ignored, just as whenifLeft ignores Right.
    this.fold({}, {
        action(it)
    })
}
