/*
 * Holds the page list of the user's tips and a refresh flag. Two subscriptions made in init join
 * them to the common repository. Setting refreshing to true asks it to refresh, and every request
 * state it reports clears the flag and either publishes a page list or shows the error. fetchData
 * starts the load, and AutoDispose ties both subscriptions to the view model's lifetime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import arrow.core.Either
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils

/**
 * The signed-in user's own tips ("my"), paged from the local table that commonRepo fills from the
 * server.
 */
class MineIntelligenceListViewModel(
        private val repo: MineIntelligenceListDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    val pagedList = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()
    /**
     * True while a pull-to-refresh is loading; the request-state subscription sets it back to
     * false.
     */
    val refreshing = MutableLiveData<Boolean>()

    init {
        // distinctUntilChanged plus the filter mean only a change to true refreshes: true, true
        // sends one refresh, while true, false, true sends two.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { commonRepo.refreshInetelligenceForUidData() }
        // The empty error handler swallows a stream error, which also ends this subscription, so
        // no later states arrive.
        commonRepo.subscribeRemoteIntelligenceForUidRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Every state clears the flag, so a failed refresh also stops the spinner;
                    // postValue may be called from any thread, while pagedList.value below must be
                    // set on the main thread.
                    refreshing.postValue(false)
                    // Right carries the page list that replaces pagedList; Left carries the
                    // message shown as a toast.
                    when (val either = it.toEither()) {
                        is Either.Right -> pagedList.value = either.b
                        is Either.Left -> showToast(either.a)
                    }
                }, { })
    }

    fun fetchData() {
        // The uid is read from SPUtils at each call, and the view model itself is passed along.
        commonRepo.fetchMyIntelligence(SPUtils.getInstance().uid, "my", this)
    }

    companion object {
        /**
         * ViewModelProviders keeps one view model per activity, so the factory's repo and
         * commonRepo are used only when none exists yet; later calls return the first instance.
         */
        fun instance(
                activity: FragmentActivity,
                repo: MineIntelligenceListDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): MineIntelligenceListViewModel =
                ViewModelProviders.of(activity, MineIntelligenceListViewModelFactory(repo, commonRepo))
                        .get(MineIntelligenceListViewModel::class.java)
    }
}
