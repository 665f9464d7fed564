// Stand-in for com.dalnebex.rhine (the maker's MVVM library): scheduler shorthand for database reads.
package com.dalnebex.rhine.ext

import com.dalnebex.rhine.util.RxSchedulers
import io.reactivex.Maybe

/** Runs the query on the io scheduler and delivers on the main thread. */
fun <T> Maybe<T>.addDbScheduler(): Maybe<T> = subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui)
