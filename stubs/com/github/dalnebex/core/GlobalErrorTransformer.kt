// Stand-in for com.github.dalnebex.core (the maker's library): a transformer that reports every stream error.
package com.github.dalnebex.core

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.reactivestreams.Publisher

/**
 * Hands each error to [onError] and passes it on downstream unchanged.
 */
class GlobalErrorTransformer<T>(
        private val onError: (Throwable) -> Unit = {}
) : FlowableTransformer<T, T>, ObservableTransformer<T, T> {

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.doOnError { onError(it) }

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.doOnError { onError(it) }
}
