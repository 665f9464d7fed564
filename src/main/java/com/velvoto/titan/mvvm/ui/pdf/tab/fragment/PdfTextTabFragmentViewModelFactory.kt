/*
 * Creates the PDF text-tab view model from a repository, for use with ViewModelProvider.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository

class PdfTextTabFragmentViewModelFactory(
    private val repo: PicTextPdfDataSourceRepository
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: whatever modelClass is asked for, this view model is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PdfTextTabFragmentViewModel(
            repo
        ) as T
}
