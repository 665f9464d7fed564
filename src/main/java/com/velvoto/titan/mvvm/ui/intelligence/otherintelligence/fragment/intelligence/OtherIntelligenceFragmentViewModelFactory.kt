/*
 * Builds OtherIntelligenceFragmentViewModel from the two repositories it holds. create ignores
 * modelClass and casts without checking, so it suits only requests for that one ViewModel class.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherIntelligenceFragmentViewModelFactory(private val repo: OtherIntelligenceFragmentDataSourceRepository, private val commonRepo: IntelligenceCommonSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OtherIntelligenceFragmentViewModel(repo, commonRepo) as T
    }
}
