/*
 * Builds MineSpecialFollowViewModel from its two repositories for ViewModelProviders.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class MineSpecialFollowViewModelFactory(private val repo:MineSpecialFollowDataSourceRepository,private val commonRepo: IntelligenceCommonSourceRepository):ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Returns a new MineSpecialFollowViewModel whatever class is requested, so it must only be
        // asked for that class.
        return MineSpecialFollowViewModel(repo,commonRepo) as T
    }

}
