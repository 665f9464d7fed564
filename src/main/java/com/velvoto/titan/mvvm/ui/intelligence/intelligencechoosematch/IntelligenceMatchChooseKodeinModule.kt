/*
 * Wires the intelligence match-choosing screen's objects for Kodein. The view model gets the
 * repository, the repository gets the remote data source, and the remote data source gets a
 * service manager. Each of these is resolved through instance() and kept once per
 * AppCompatActivity lifecycle.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val INTELLIGENCEMATCHCHOOSE_MODULE_TAG="INTELLIGENCEMATCHCHOOSE_MODULE_TAG"
val intelligencematchchooseKodeinModule= Kodein.Module(INTELLIGENCEMATCHCHOOSE_MODULE_TAG) {
    // Each binding lives as a singleton within the activity's lifecycle scope.
    bind<IntelligenceMatchChooseViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // Within an activity-scoped binding, context is the AppCompatActivity that the scope
        // belongs to.
        IntelligenceMatchChooseViewModel.instance(
            context,
            repo =  instance())
    }

    bind<IntelligenceMatchChooseDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        IntelligenceMatchChooseDataSourceRepository(remoteDataSource = instance())
    }
    bind<IntelligenceMatchChooseRemoteDataSource >() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        IntelligenceMatchChooseRemoteDataSource(serviceManager = instance())
    }
}
