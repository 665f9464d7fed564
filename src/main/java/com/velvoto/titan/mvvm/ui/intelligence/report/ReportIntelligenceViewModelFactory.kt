/*
 * Lets ViewModelProviders build ReportIntelligenceViewModel with its repository argument.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ReportIntelligenceViewModelFactory(private val repo:ReportIntelligenceDataSourceRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass, so the cast only holds when ReportIntelligenceViewModel is
        // requested.
        return ReportIntelligenceViewModel(repo) as T
    }
}
