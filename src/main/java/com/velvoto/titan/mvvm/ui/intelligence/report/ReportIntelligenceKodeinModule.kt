/*
 * Kodein bindings for the report screen, one of each per activity. Resolving the view model builds
 * the repository, which builds the remote source. Nothing is imported, so the remote source's
 * dependency comes from the container this module joins.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein identifies the module by this name.
 */
private const val REPORTINTELLIGENCE_MODULE_TAG = "REPORTINTELLIGENCE_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val reportintelligenceKodeinModule = Kodein.Module(REPORTINTELLIGENCE_MODULE_TAG) {
    bind<ReportIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Only one argument is resolved, the repository bound below.
        ReportIntelligenceViewModel.instance(context, instance())
    }
    bind<ReportIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ReportIntelligenceDataSourceRepository(instance())
    }
    bind<ReportIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ReportIntelligenceRemoteDataSource(instance())
    }
}
