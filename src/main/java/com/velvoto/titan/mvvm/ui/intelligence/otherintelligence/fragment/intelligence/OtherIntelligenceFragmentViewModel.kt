/*
 * Keeps a paged intelligence list for one user id, plus a refresh flag, both as LiveData. Setting
 * theUserId starts a fetch, and setting refreshing to true starts a remote refresh. Results come
 * back only through the common repository's request-state stream, which fills data or shows a
 * toast and then resets refreshing to false.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.uber.autodispose.AutoDispose

class OtherIntelligenceFragmentViewModel(private val repo: OtherIntelligenceFragmentDataSourceRepository, private val commonRepo: IntelligenceCommonSourceRepository) : BaseViewModel() {

    val data: MutableLiveData<PagedList<PersonalIntelligenceEntity>> = MutableLiveData()
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()
    var theUserId = MutableLiveData<String>()

    init {
        // Only a change to true starts a refresh. Because of distinctUntilChanged, a second true
        // with no false in between is dropped, so the reset to false below is what allows the next
        // refresh.
        this.refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe{
                    commonRepo.refreshInetelligenceForUidData()
                }
        // Each emission calls fetchData, which rereads the current value rather than taking the
        // emitted one.
        this.theUserId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe{
                    fetchData()
                }
        commonRepo.subscribeRemoteIntelligenceForUidRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Reset on both the success and the error path so that a later true can pass
                    // the filter again.
                    this.refreshing.postValue(false)
                    val either = it.toEither()
                    // Right replaces the list through setValue, which LiveData allows only on the
                    // main thread. Left is shown as a toast.
                    when(either) {
                        is Either.Right -> this.data.value = either.b
                        is Either.Left -> showToast(either.a)
                    }
                }, { this.refreshing.postValue(false) })
    }

    /**
     * Does nothing while no id is set. The fetched list arrives through the request-state stream,
     * not as a return value.
     */
    fun fetchData() = when(val option = this.theUserId.value.toOption()) {
        is None -> Unit
        is Some -> commonRepo.fetchMyIntelligence(option.t, "my", this)
    }

    companion object {
        /**
         * Scoped to the fragment, so repeated calls give back the same instance built by the
         * factory.
         */
        fun instance(fragment: Fragment, repo: OtherIntelligenceFragmentDataSourceRepository, commonRepo: IntelligenceCommonSourceRepository): OtherIntelligenceFragmentViewModel {
            return ViewModelProviders.of(fragment, OtherIntelligenceFragmentViewModelFactory(repo, commonRepo)).get(OtherIntelligenceFragmentViewModel::class.java)
        }
    }
}
