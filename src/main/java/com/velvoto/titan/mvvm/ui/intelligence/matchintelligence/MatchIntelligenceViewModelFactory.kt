/*
 * Creates MatchIntelligenceViewModel with the given repository, whatever class is requested.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MatchIntelligenceViewModelFactory(private val repo: MatchIntelligenceDataSourceRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so asking for another ViewModel class fails only where the result
        // is used.
        return MatchIntelligenceViewModel(repo = repo) as T
    }
}
