/*
 * Registers the view model, repository and remote data source for the picture-and-text PDF screen
 * in a named Kodein module. Each binding keeps one instance per AppCompatActivity.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val PICTEXTPDF_MODULE_TAG = "PICTEXTPDF_MODULE_TAG"

val pictextpdfKodeinModule = Kodein.Module(
    name = PICTEXTPDF_MODULE_TAG
) {

    // The second argument, like the constructor arguments below, is resolved by type from this
    // container when the activity first requests the binding.
    bind<PicTextPdfViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        PicTextPdfViewModel.instance(context, instance())
    }

    bind<PicTextPdfDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        PicTextPdfDataSourceRepository(
            instance()
        )
    }

    bind<PicTextPdfRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        PicTextPdfRemoteDataSource(
            instance()
        )
    }
}
