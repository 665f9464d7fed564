/*
 * Binds the watch tab in a scope keyed on its fragment. It imports the common fragment module, so
 * this tab's common repository stays apart from the bought-tips tab's.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.fragment.app.Fragment
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonFragmentKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * This tag must differ from the tags of the other modules imported into the same container.
 */
private const val MINEINTELLIGENCEWATCH_MODULE_TAG = "MINEINTELLIGENCEWATCH_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val mineintelligencewatchKodeinModule = Kodein.Module(MINEINTELLIGENCEWATCH_MODULE_TAG) {
    import(intelligenceCommonFragmentKodein)
    // context is the Fragment; it also receives this module's repository and the tab's own common
    // repository.
    bind<MIneIntelligenceWatchViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MIneIntelligenceWatchViewModel.instance(context, instance(), instance())
    }
    // Built from the remote and local sources bound below.
    bind<MIneIntelligenceWatchDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MIneIntelligenceWatchDataSourceRepository(instance(), instance())
    }
    // Takes the ServiceManager from the parent container.
    bind<MIneIntelligenceWatchRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MIneIntelligenceWatchRemoteDataSource(instance())
    }
    // Takes the MyDataBase from the parent container.
    bind<MIneIntelligenceWatchLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MIneIntelligenceWatchLocalDataSource(instance())
    }
}
