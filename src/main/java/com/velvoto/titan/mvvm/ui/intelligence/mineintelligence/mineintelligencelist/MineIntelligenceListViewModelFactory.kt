/*
 * Factory that always hands the two repositories to a new MineIntelligenceListViewModel.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

@Suppress("UNCHECKED_CAST")
class MineIntelligenceListViewModelFactory(
        private val repo: MineIntelligenceListDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so the unchecked cast suppressed above only holds when callers
     * request MineIntelligenceListViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MineIntelligenceListViewModel(repo, commonRepo) as T
}
