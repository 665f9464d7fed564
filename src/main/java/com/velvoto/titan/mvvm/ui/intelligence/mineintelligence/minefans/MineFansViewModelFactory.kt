/*
 * Builds MineFansViewModel from the two given repositories for ViewModelProviders. create always
 * returns a MineFansViewModel, whatever modelClass asks for.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineFansViewModelFactory(
    private val repo: MineFansDataSourceRepository, private val commonRepo: IntelligenceCommonSourceRepository
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MineFansViewModel(repo,commonRepo) as T
}
