/*
 * Builds ApplyToIntelligencerViewModel with the injected repository whenever a ViewModelProvider
 * needs a new one.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ApplyToIntelligencerViewModelFactory(private val repo: ApplyToIntelligencerDataSourceRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ApplyToIntelligencerViewModel(repo) as T
    }
}
