/*
 * Builds PicTextPdfViewModel with the given repository, whatever ViewModel class the provider asks
 * for.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PicTextPdfViewModelFactory(private val repo: PicTextPdfDataSourceRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PicTextPdfViewModel(repo) as T
    }
}
