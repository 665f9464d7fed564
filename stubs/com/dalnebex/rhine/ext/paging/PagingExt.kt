// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a DataSource.Factory as a Flowable of PagedLists.
package com.dalnebex.rhine.ext.paging

import androidx.paging.DataSource
import androidx.paging.PagedList
import com.dalnebex.rhine.util.RxSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.Executor

/**
 * Builds a PagedList from a fresh DataSource on [fetchScheduler] and emits it on the main thread;
 * each time the source is invalidated (the table changed) a new list is built from the last key.
 */
fun <T> DataSource.Factory<Int, T>.toRxPagedList(
        boundaryCallback: PagedList.BoundaryCallback<T>? = null,
        fetchScheduler: Scheduler = RxSchedulers.io,
        pageSize: Int = 20
): Flowable<PagedList<T>> {
    val factory = this
    val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setEnablePlaceholders(false)
            .build()
    val fetchExecutor = Executor { fetchScheduler.scheduleDirect(it) }
    val notifyExecutor = Executor { RxSchedulers.ui.scheduleDirect(it) }
    return Flowable.create<PagedList<T>>({ emitter ->
        val lock = Any()
        var current: PagedList<T>? = null
        var dataSource: DataSource<Int, T>? = null
        lateinit var callback: DataSource.InvalidatedCallback
        val build: () -> Unit = {
            synchronized(lock) {
                if (!emitter.isCancelled) {
                    dataSource?.removeInvalidatedCallback(callback)
                    val source = factory.create()
                    source.addInvalidatedCallback(callback)
                    dataSource = source
                    val list = PagedList.Builder(source, config)
                            .setFetchExecutor(fetchExecutor)
                            .setNotifyExecutor(notifyExecutor)
                            .setBoundaryCallback(boundaryCallback)
                            .setInitialKey(current?.lastKey as Int?)
                            .build()
                    current = list
                    emitter.onNext(list)
                }
            }
        }
        callback = DataSource.InvalidatedCallback { fetchScheduler.scheduleDirect { build() } }
        emitter.setCancellable { synchronized(lock) { dataSource?.removeInvalidatedCallback(callback) } }
        build()
    }, BackpressureStrategy.LATEST)
            .subscribeOn(fetchScheduler)
            .observeOn(RxSchedulers.ui)
}
