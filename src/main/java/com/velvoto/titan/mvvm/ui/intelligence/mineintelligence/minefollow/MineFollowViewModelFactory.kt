/*
 * Builds MineFollowViewModel with its two repositories for ViewModelProvider.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineFollowViewModelFactory(private val repo: MineFollowDataSourceRepository,
                                 private val commonRepo: IntelligenceCommonSourceRepository) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a MineFollowViewModel whatever class is requested.
        return MineFollowViewModel(repo,commonRepo) as T
    }
}
