/*
 * Creates IntelligenceDetailViewModel from a detail repository and a common repository, for
 * ViewModelProvider to call.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

@Suppress("UNCHECKED_CAST")
class IntelligenceDetailViewModelFactory(
    private val repo: IntelligenceDetailDataSourceRepository,
    private val commrRepo: IntelligenceCommonSourceRepository)
    : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns this type whatever modelClass asks for, so the unchecked cast only holds when
        // the requested class is IntelligenceDetailViewModel.
        return IntelligenceDetailViewModel(repo, commrRepo) as T
    }
}
