/*
 * Supplies the two repositories to MIneIntelligenceWatchViewModel so ViewModelProviders can build
 * it with constructor arguments.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MIneIntelligenceWatchViewModelFactory(
    private val repo: MIneIntelligenceWatchDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked and the cast is unchecked, so only
        // MIneIntelligenceWatchViewModel should be requested through this factory.
        return MIneIntelligenceWatchViewModel(repo, commonRepo) as T
    }

}
