/*
 * Builds MatchDetailViewModel around a single repository. The companion exposes factory instances
 * through SingletonHolderSingleArg.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalnebex.rhine.util.SingletonHolderSingleArg

class MatchDetailViewFactory(
        private val repo: MatchDetailRepository
) :
        ViewModelProvider.Factory {

    companion object : SingletonHolderSingleArg<MatchDetailViewFactory, MatchDetailRepository>(::MatchDetailViewFactory)

    /**
     * Returns a MatchDetailViewModel whatever class is requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MatchDetailViewModel(repo) as T
    }
}
