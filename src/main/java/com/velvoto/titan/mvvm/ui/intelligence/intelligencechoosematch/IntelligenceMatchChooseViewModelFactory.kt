/*
 * Builds IntelligenceMatchChooseViewModel with the given repo whatever modelClass is requested, so
 * this factory suits only that view model.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IntelligenceMatchChooseViewModelFactory(private val repo: IntelligenceMatchChooseDataSourceRepository)
    :ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return IntelligenceMatchChooseViewModel(repo) as T
    }
}
