/*
 * Kodein bindings for the fans tab, each scoped to a Fragment, so every fragment instance gets its
 * own set. Unlike the activity modules it imports nothing. The IntelligenceCommonSourceRepository
 * that OtherFansViewModel.instance needs must therefore come from the container this module is
 * added to.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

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
private const val OTHERFANS_MODULE_TAG = "OTHERFANS_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val otherfansKodeinModule = Kodein.Module(OTHERFANS_MODULE_TAG) {
    bind<OtherFansViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // context is the Fragment here, so the view model lives in that fragment's ViewModel
        // store, not the activity's.
        OtherFansViewModel.instance(context, instance(), instance())
    }
    bind<OtherFansDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // The repository is built from the remote and local sources bound below.
        OtherFansDataSourceRepository(instance(), instance())
    }
    bind<OtherFansRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        OtherFansRemoteDataSource(instance())
    }
    bind<OtherFansLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        OtherFansLocalDataSource(instance())
    }
}
