/*
 * Binds the bought-tips tab in a scope keyed on its fragment. It imports the common fragment
 * module, so this tab gets a common repository that is never shared with the watch tab.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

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
private const val MINEINETLLIGENCEOWN_MODULE_TAG = "MINEINETLLIGENCEOWN_MODULE_TAG"

/**
 * One view model, repository and data-source pair per fragment; ServiceManager and MyDataBase
 * come from the app's container.
 */
val mineinetlligenceownKodeinModule = Kodein.Module(MINEINETLLIGENCEOWN_MODULE_TAG) {
    import(intelligenceCommonFragmentKodein)
    // Receives this module's repository and the fragment-scoped common repository.
    bind<MineInetlligenceOwnViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MineInetlligenceOwnViewModel.instance(context, instance(), instance())
    }
    // Built from the remote and local sources bound below.
    bind<MineInetlligenceOwnDataSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MineInetlligenceOwnDataSourceRepository(instance(), instance())
    }
    bind<MineInetlligenceOwnRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MineInetlligenceOwnRemoteDataSource(instance())
    }
    bind<MineInetlligenceOwnLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        MineInetlligenceOwnLocalDataSource(instance())
    }
}
