/*
 * Builds PdfTextTabViewModel with its two repositories when the ViewModel provider needs a new
 * instance.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository

class PdfTextTabViewModelFactory(private val repo: PdfTextTabDataSourceRepository,
                                 private val picRepo: PicTextPdfDataSourceRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: the result is always a PdfTextTabViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PdfTextTabViewModel(repo, picRepo) as T
}
