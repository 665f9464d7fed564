// Stand-in for com.dalnebex.rhine (the maker's MVVM library): a ViewModel that is also an AutoDispose scope.
package com.dalnebex.rhine.base.viewmodel

import androidx.lifecycle.ViewModel
import com.uber.autodispose.ScopeProvider
import io.reactivex.CompletableSource
import io.reactivex.subjects.CompletableSubject

/**
 * Streams bound to this view model with autoDisposable(this) are disposed when it is cleared.
 */
open class BaseViewModel : ViewModel(), ScopeProvider {

    private val clearedScope: CompletableSubject = CompletableSubject.create()

    override fun requestScope(): CompletableSource = clearedScope

    override fun onCleared() {
        super.onCleared()
        clearedScope.onComplete()
    }
}
