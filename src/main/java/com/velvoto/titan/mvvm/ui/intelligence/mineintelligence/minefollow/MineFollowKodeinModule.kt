/*
 * Kodein bindings that build the follow screen's view model, its repository and the remote and
 * local sources behind it, one of each per activity. Resolving the view model pulls the whole
 * chain: the repository is made from the two sources, and each source takes its own dependency
 * from the imported common module or an enclosing container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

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
private const val MINEFOLLOW_MODULE_TAG = "MINEFOLLOW_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val minefollowKodeinModule = Kodein.Module(MINEFOLLOW_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    bind<MineFollowViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // context is the AppCompatActivity that owns the scope; the other two arguments are
        // resolved by the parameter types of MineFollowViewModel.instance.
        MineFollowViewModel.instance(context, instance(), instance())
    }
    bind<MineFollowDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The explicit type arguments fix which source fills each constructor slot.
        MineFollowDataSourceRepository(instance<MineFollowRemoteDataSource>(), instance<MineFollowLocalDataSource>())
    }
    bind<MineFollowRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFollowRemoteDataSource(instance())
    }
    bind<MineFollowLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFollowLocalDataSource(instance())
    }
}
