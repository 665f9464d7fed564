/*
 * Provides a Kodein module that wires the PDF text-tab screen: its view model, two repositories
 * and two remote data sources, each built from dependencies resolved out of the same container.
 * Every binding is a singleton scoped to a FragmentActivity's lifecycle, so one activity shares
 * one instance of each type.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import androidx.fragment.app.FragmentActivity
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfDataSourceRepository
import com.velvoto.titan.mvvm.ui.pdf.imags.PicTextPdfRemoteDataSource
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton
import org.kodein.di.generic.with

private const val PDFTEXTTAB_MODULE_TAG = "PDFTEXTTAB_MODULE_TAG"

val pdftexttabKodeinModule = Kodein.Module(PDFTEXTTAB_MODULE_TAG) {
    bind<PdfTextTabViewModel>() with
            // A scoped singleton is created on first retrieval for a given FragmentActivity,
            // reused for later retrievals in that activity, and released when the activity is
            // destroyed.
            scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                // The context is the scoping FragmentActivity; each instance() is resolved by the
                // parameter type it fills.
                PdfTextTabViewModel.instance(context, instance(), instance())
            }
    bind<PdfTextTabDataSourceRepository>() with
            scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                PdfTextTabDataSourceRepository(instance())
            }
    bind<PicTextPdfDataSourceRepository>() with
            scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                PicTextPdfDataSourceRepository(instance())
            }

    bind<PdfTextTabRemoteDataSource>() with
            scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                // The explicit type argument needs a ServiceManager binding elsewhere in the
                // container, or retrieval fails.
                PdfTextTabRemoteDataSource(instance<ServiceManager>())
            }
    bind<PicTextPdfRemoteDataSource>() with
            scoped<FragmentActivity>(AndroidLifecycleScope).singleton {
                PicTextPdfRemoteDataSource(instance<ServiceManager>())
            }
}
