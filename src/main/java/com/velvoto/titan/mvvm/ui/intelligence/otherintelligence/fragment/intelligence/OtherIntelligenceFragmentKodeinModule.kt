/*
 * Kodein bindings for the tips tab, each scoped to a Fragment. They build the tab's view model and
 * a repository over the remote and local sources that the activity module also binds by type. Here
 * those sources are scoped to the fragment instead. Nothing is imported, so every other dependency
 * comes from the container this module joins.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceLocalDataSource
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceRemoteDataSource
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein identifies the module by this name.
 */
private const val OTHERINTELLIGENCE_FRAGMENT_MODULE_TAG = "OTHERINTELLIGENCE_FRAGMENT_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val otherIntelligenceFragmentKodeinModule = Kodein.Module(OTHERINTELLIGENCE_FRAGMENT_MODULE_TAG) {
    bind<OtherIntelligenceFragmentViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // context is the Fragment, so the view model belongs to that fragment's ViewModel store.
        OtherIntelligenceFragmentViewModel.instance(context, instance(), instance())
    }
    bind<OtherIntelligenceFragmentDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // Remote source first, then local, matching the constructor of
        // OtherIntelligenceFragmentDataSourceRepository.
        OtherIntelligenceFragmentDataSourceRepository(instance(), instance())
    }
    bind<OtherIntelligenceRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // Same type as the activity module's binding, but with the fragment as its scope.
        OtherIntelligenceRemoteDataSource(instance())
    }
    bind<OtherIntelligenceLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        OtherIntelligenceLocalDataSource(instance())
    }
}
