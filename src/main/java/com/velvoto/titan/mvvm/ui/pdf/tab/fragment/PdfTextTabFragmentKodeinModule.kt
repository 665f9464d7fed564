/*
 * Declares a Kodein module that supplies the PDF text-tab view model, creating it per Fragment
 * through the view model's companion factory.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab.fragment

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PDFTEXTTAB_FRAGMENT_MODULE_TAG = "PDFTEXTTAB_FRAGMENT_MODULE_TAG"

/**
 * Inside the singleton block, context is the scoping Fragment, and the repository is resolved from
 * whichever container imports this module.
 */
val pdfTextTabFragmentKodeinModule = Kodein.Module(PDFTEXTTAB_FRAGMENT_MODULE_TAG) {
    //fragment范围的单例，中途共用一个
    bind<PdfTextTabFragmentViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem)
        .singleton { PdfTextTabFragmentViewModel.instance(context, instance<PicTextPdfDataSourceRepository>()) }
}
