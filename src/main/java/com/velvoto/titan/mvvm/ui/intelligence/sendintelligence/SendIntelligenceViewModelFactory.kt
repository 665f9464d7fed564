/*
 * Builds a SendIntelligenceViewModel from the two repositories given to the factory, whatever
 * class is asked for.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class SendIntelligenceViewModelFactory(
    private val repo: SendIntelligenceDataSourceRepository,
    private val repoCommon: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked because create always returns a SendIntelligenceViewModel, so a
     * request for any other ViewModel type fails only where the caller uses the result.
     */
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SendIntelligenceViewModel(repo, repoCommon) as T
    }
}
