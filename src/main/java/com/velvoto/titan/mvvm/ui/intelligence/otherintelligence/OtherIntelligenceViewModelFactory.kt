/*
 * Builds an OtherIntelligenceViewModel from the two repositories it holds, for any requested
 * class.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherIntelligenceViewModelFactory(
    private val repo: OtherIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted, and the cast is unchecked.
        return OtherIntelligenceViewModel(repo, commonRepo) as T
    }
}
