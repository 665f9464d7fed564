/*
 * Supplies the two repositories to the view model's constructor, for use by
 * MineIntelligenceViewModel.instance.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineIntelligenceViewModelFactory(private val repo: MineIntelligenceDataSourceRepository, private val commonRepo: IntelligenceCommonSourceRepository) :
    ViewModelProvider.Factory {
    /**
     * modelClass is not checked; every request gets a MineIntelligenceViewModel through an
     * unchecked cast.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MineIntelligenceViewModel(repo,commonRepo) as T
    }
}
