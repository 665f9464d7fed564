/*
 * Lets ViewModelProviders build OtherWatchViewModel with its two repositories as constructor
 * arguments.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository

class OtherWatchViewModelFactory(

        private val repo: OtherWatchDataSourceRepository,

        private val commonRepo: IntelligenceCommonSourceRepository

) : ViewModelProvider.Factory {

    /**
     * Always builds an OtherWatchViewModel, whatever modelClass asks for; the cast is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            OtherWatchViewModel(repo, commonRepo) as T
}
