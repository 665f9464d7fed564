/*
 * Builds a MineInetlligenceOwnViewModel from the two repositories passed in, for use by a
 * ViewModelProvider.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineInetlligenceOwnViewModelFactory(private val repo: MineInetlligenceOwnDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; every call returns a new view model built from the same two
     * repositories, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MineInetlligenceOwnViewModel(repo, commonRepo) as T

}
