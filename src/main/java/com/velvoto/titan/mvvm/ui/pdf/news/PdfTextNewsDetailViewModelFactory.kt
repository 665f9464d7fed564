/*
 * Builds PdfTextNewsDetailViewModel with the given repository whenever ViewModelProviders needs
 * one.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PdfTextNewsDetailViewModelFactory(
        private val repo: PdfTextNewsDetailDataSourceRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked; the view model is cast to whatever T was requested.
        return PdfTextNewsDetailViewModel(repo) as T
    }

}
