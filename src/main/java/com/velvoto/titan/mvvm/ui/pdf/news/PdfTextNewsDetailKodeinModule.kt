/*
 * Registers the news detail view model, repository and remote data source with Kodein, each as one
 * instance per AppCompatActivity that lives as long as that activity. Each binding's constructor
 * arguments are resolved with instance(), so resolving the view model also resolves the repository
 * bound below.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PDFTEXTNEWSDETAIL_MODULE_TAG = "PDFTEXTNEWSDETAIL_MODULE_TAG"

val pdftextnewsdetailKodeinModule = Kodein.Module(PDFTEXTNEWSDETAIL_MODULE_TAG) {

    bind<PdfTextNewsDetailViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // context is the activity the scope belongs to, and it decides which stored view model is
        // returned.
        PdfTextNewsDetailViewModel.instance(context, instance())
    }

    bind<PdfTextNewsDetailDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        PdfTextNewsDetailDataSourceRepository(instance())
    }

    bind<PdfTextNewsDetailRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        PdfTextNewsDetailRemoteDataSource(instance())
    }
}
