// Stand-in for com.dalnebex.rhine (the maker's MVVM library): the schedulers the app uses.
package com.dalnebex.rhine.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    val io: Scheduler get() = Schedulers.io()
    val ui: Scheduler get() = AndroidSchedulers.mainThread()
}
