/*
 * Holds the paged match intelligence list and a refreshing flag for a fragment, and drives both
 * from the repository. Setting the match id stores it on the repository and starts paging.
 * Switching refreshing to true asks the repository to rebuild its data source. Each result from
 * the repository's request-state stream clears the flag, then either publishes the page list or
 * shows a toast. AutoDispose ties both subscriptions to this view model's lifetime.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.uber.autodispose.AutoDispose

class MatchIntelligenceViewModel(private val repo: MatchIntelligenceDataSourceRepository) : BaseViewModel() {
    companion object {
       /**
        * The factory only matters when the fragment has no instance yet; after that the stored
        * view model is returned, and a different repo is ignored.
        */
       fun instance(fragment: Fragment, repo: MatchIntelligenceDataSourceRepository): MatchIntelligenceViewModel {
           return ViewModelProviders.of(fragment, MatchIntelligenceViewModelFactory(repo))
                   .get(MatchIntelligenceViewModel::class.java)
       }
    }

    val pagedList = MutableLiveData<PagedList<MatchIntelligenceEntity>>()

    val refreshing = MutableLiveData<Boolean>()

    /**
     * Because of distinctUntilChanged, posting true twice in a row triggers only one refresh until
     * false is posted in between.
     */
    init {
        // Refresh the data source whenever refreshing switches to true
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable<Boolean>(this))
                .subscribe {
                    repo.refreshDataSource()
                }

        repo.subscribeRemoteRequestState()
                .observeOn(RxSchedulers.ui)
                .doOnNext { result ->
                    refreshing.postValue(false)
                    // Any other result type only clears refreshing.
                    when (result) {
                        is MyResult.Success -> pagedList.postValue(result.data)
                        is MyResult.Failure -> result.error.showToast()
                        else -> {
                        }
                    }
                }
                .`as`(AutoDispose.autoDisposable<MyResult<PagedList<MatchIntelligenceEntity>>>(this))
                .subscribe()
    }

    fun setMatchId(matchId:String){
        // A non-numeric id makes toInt throw before fetching starts.
        repo.matchId = matchId.toInt()
        repo.fetchPageList(this)
    }
}
