/*
 * Registers the match-tips fragment's view model, repository and data sources, each keyed on the
 * fragment that resolves it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein refuses to import two modules with the same name into one container, so each module keeps
 * its own tag.
 */
private const val MATCHINTELLIGENCE_MODULE_TAG = "MATCHINTELLIGENCE_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val matchintelligenceKodeinModule = Kodein.Module(MATCHINTELLIGENCE_MODULE_TAG) {
    // context is the Fragment the scope is keyed on; the repository comes from the binding just
    // below.
    bind<MatchIntelligenceViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MatchIntelligenceViewModel.instance(context, instance())
    }
    // Built from the remote and local sources bound below.
    bind<MatchIntelligenceDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MatchIntelligenceDataSourceRepository(instance(), instance())
    }
    bind<MatchIntelligenceRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MatchIntelligenceRemoteDataSource(instance())
    }
    bind<MatchIntelligenceLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MatchIntelligenceLocalDataSource(instance())
    }
}
