/*
 * Holds the paged list for the "watch" tab of the user's own intelligence page and turns
 * pull-to-refresh into reloads of the shared intelligence repository. Setting refreshing to true
 * asks the repository to refresh; each remote request state it emits clears refreshing and, on
 * success, replaces pagedList. fetchData only starts a load, and its results arrive through the
 * state stream subscribed in init.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.uber.autodispose.AutoDispose

class MIneIntelligenceWatchViewModel(
    private val repo: MIneIntelligenceWatchDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    /**
     * Written only from the request-state stream on MyResult.Success, so it stays empty until a
     * load succeeds.
     */
    val pagedList = MutableLiveData<PagedList<PersonalIntelligenceEntity>>()
    val refreshing = MutableLiveData<Boolean>()

    init {
        refreshing.toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                commonRepo.refreshDataSource()
            }
        commonRepo.subscribeRemoteRequestState()
            .observeOn(RxSchedulers.ui)
            .doOnNext {
                // Runs for every emitted state, including ones that are neither success nor
                // failure, so the spinner stops on any result.
                refreshing.postValue(false)
                when (it) {
                    is MyResult.Success -> pagedList.postValue(it.data)
                    is MyResult.Failure -> showToast(it.error)
                    else -> {
                    }
                }
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe()
        // Set at the end of init, so it is in place before any caller can reach fetchData.
        commonRepo.type = "watch"
    }

    fun fetchData() {
        commonRepo.fetchPageList(this)
    }

    companion object {

        fun instance(
            fragment: Fragment,
            repo: MIneIntelligenceWatchDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): MIneIntelligenceWatchViewModel {
            // ViewModelProviders returns the view model already stored for this fragment if there
            // is one, so the factory and its repositories are used only on first creation.
            return ViewModelProviders.of(
                fragment,
                MIneIntelligenceWatchViewModelFactory(repo, commonRepo)
            ).get(MIneIntelligenceWatchViewModel::class.java)
        }
    }
}
