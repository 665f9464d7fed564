/*
 * Registers the apply-to-intelligencer view model, repository and remote data source with Kodein,
 * each as one instance per AppCompatActivity that lasts as long as that activity's lifecycle
 * scope.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val APPLYTOINTELLIGENCER_MODULE_TAG = "APPLYTOINTELLIGENCER_MODULE_TAG"

val applytointelligencerKodeinModule = Kodein.Module(APPLYTOINTELLIGENCER_MODULE_TAG) {
    // Here context is the AppCompatActivity that owns the scope, so the view model comes from that
    // activity's ViewModelProvider.
    bind<ApplyToIntelligencerViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton { ApplyToIntelligencerViewModel.instance(context, instance()) }
    bind<ApplyToIntelligencerDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton { ApplyToIntelligencerDataSourceRepository(instance()) }
    bind<ApplyToIntelligencerRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton { ApplyToIntelligencerRemoteDataSource(instance()) }
}
