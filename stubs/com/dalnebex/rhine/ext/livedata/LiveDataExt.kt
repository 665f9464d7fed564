// Stand-in for com.dalnebex.rhine (the maker's MVVM library): LiveData as an RxJava Flowable.
package com.dalnebex.rhine.ext.livedata

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/**
 * Emits the LiveData's current value (if set) and every later one; null values are skipped.
 * The observer is added and removed on the main thread.
 */
fun <T> LiveData<T>.toReactiveStream(): Flowable<T> {
    val liveData = this
    return Flowable.create<T>({ emitter ->
        val observer = Observer<T> { value -> if (value != null) emitter.onNext(value) }
        onMain { liveData.observeForever(observer) }
        emitter.setCancellable { onMain { liveData.removeObserver(observer) } }
    }, BackpressureStrategy.LATEST)
}

private fun onMain(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        Handler(Looper.getMainLooper()).post(action)
    }
}
