/*
 * Kodein bindings for the user's tip list screen, each scoped to one activity. Resolving the view
 * model builds the repository, which builds the remote source from the service manager. The common
 * intelligence module is imported next to these bindings.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * Kodein identifies the module by this name.
 */
private const val MINEINTELLIGENCELIST_MODULE_TAG = "MINEINTELLIGENCELIST_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val mineintelligencelistKodeinModule = Kodein.Module(MINEINTELLIGENCELIST_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    bind<MineIntelligenceListViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The two instance() calls resolve a MineIntelligenceListDataSourceRepository and an
        // IntelligenceCommonSourceRepository, the types MineIntelligenceListViewModel.instance
        // takes; the activity's ViewModel store then decides whether a new view model is made.
        MineIntelligenceListViewModel.instance(context, instance(), instance())
    }
    bind<MineIntelligenceListDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The single argument resolves to the remote source bound below.
        MineIntelligenceListDataSourceRepository(instance())
    }
    bind<MineIntelligenceListRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineIntelligenceListRemoteDataSource(instance())
    }
}
