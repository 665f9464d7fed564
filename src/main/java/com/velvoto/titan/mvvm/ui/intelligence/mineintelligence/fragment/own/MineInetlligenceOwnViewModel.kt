/*
 * Pages the tips the user has bought. init connects the refresh trigger to the common repository,
 * sends the repository's results to pagedList or to a toast, and only then sets the list type.
 * fetchData is therefore meant to be called after construction.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

/**
 * The tips the user has bought ("paid"), paged like the watch tab; its commonRepo is this
 * fragment's own, so the two tabs keep their types apart.
 */
class MineInetlligenceOwnViewModel(
        private val repo: MineInetlligenceOwnDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    /**
     * Receives each successful page list from the common repository.
     */
    val pagedList = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()
    /**
     * Setting it to true asks for a refresh, and every result from the repository sets it back to
     * false.
     */
    val refreshing = MutableLiveData<Boolean>()

    init {
        // Only a change to true goes through; for example, true then true refreshes once, while
        // true, false, true refreshes twice.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { commonRepo.refreshDataSource() }
        commonRepo.subscribeRemoteRequestState()
                .observeOn(RxSchedulers.ui)
                .doOnNext {
                    // Clearing the flag on every result, whatever its kind, is what lets the next
                    // true get past distinctUntilChanged.
                    refreshing.postValue(false)
                    // Results other than Success and Failure change nothing except the flag.
                    when (it) {
                        is MyResult.Success -> pagedList.postValue(it.data)
                        is MyResult.Failure -> showToast(it.error)
                        else -> {
                        }
                    }
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe()
        commonRepo.type = "paid"
    }

    fun fetchData() {
        // Pages the "paid" list, since the type was set in init; the view model passes itself to
        // the repository.
        commonRepo.fetchPageList(this)
    }

    companion object {
        /**
         * If the fragment already has this view model, the existing one is returned and the
         * repositories passed in are not used.
         */
        fun instance(
                fragment: Fragment,
                repo: MineInetlligenceOwnDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): MineInetlligenceOwnViewModel =
                ViewModelProviders.of(fragment, MineInetlligenceOwnViewModelFactory(repo, commonRepo))
                        .get(MineInetlligenceOwnViewModel::class.java)
    }
}
