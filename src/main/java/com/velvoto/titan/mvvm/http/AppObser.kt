package com.velvoto.titan.mvvm.http

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Watches the whole app coming to the front and going to the back (ProcessLifecycleOwner) and
 * tells CommonRepo.appBackGroudProcess: false on resume, true on pause. Back in front, the config
 * is read again from the cache, so initEntity is set even if the process was restarted.
 */
class AppObser : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeAppListener() {
        CommonRepo.instanse.appBackGroudProcess.onNext(false)
        CommonRepo.instanse.fetchRequestUrl(ResumeAppCallback(), false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseAppListener() {
        CommonRepo.instanse.appBackGroudProcess.onNext(true)
    }
}

/**
 * The scope of CommonRepo's requests: the app process, which ends them only when it is destroyed.
 */
fun createScopeProvider(): AndroidLifecycleScopeProvider =
        AndroidLifecycleScopeProvider.from(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_DESTROY)
