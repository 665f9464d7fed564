/*
 * Kodein bindings for the follow-list tab, each scoped to a Fragment so every fragment instance
 * gets its own set. Resolving the view model builds the repository from the remote and local
 * sources bound here. Nothing is imported, so the view model's second argument and each source's
 * dependency come from the container this module joins.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment

import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein identifies the module by this name.
 */
private const val OTHERWATCH_MODULE_TAG = "OTHERWATCH_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val otherwatchKodeinModule = Kodein.Module(OTHERWATCH_MODULE_TAG) {
    bind<OtherWatchViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // context is the Fragment, so the view model lives in that fragment's ViewModel store.
        OtherWatchViewModel.instance(context, instance(), instance())
    }
    bind<OtherWatchDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // The repository is built from the remote and local sources bound below.
        OtherWatchDataSourceRepository(instance(), instance())
    }
    bind<OtherWatchRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        OtherWatchRemoteDataSource(instance())
    }
    bind<OtherWatchLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        OtherWatchLocalDataSource(instance())
    }
}
