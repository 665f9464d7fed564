/*
 * Registers a Kodein module that builds the view model, repository and remote data source, each as
 * a singleton per AppCompatActivity through AndroidLifecycleScope.multiItem. It also imports
 * intelligenceCommonActivityKodein into the same container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val MINESPECIALFOLLOW_MODULE_TAG="MINESPECIALFOLLOW_MODULE_TAG"
val minespecialfollowKodeinModule = Kodein.Module(MINESPECIALFOLLOW_MODULE_TAG){
    import (intelligenceCommonActivityKodein)
    bind<MineSpecialFollowViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
            // context here is the scoped AppCompatActivity, and each instance() argument is
            // resolved by the parameter type it fills.
            MineSpecialFollowViewModel.instance(context,instance(),instance())
    }
    bind<MineSpecialFollowDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The data source is bound below, and Kodein resolves bindings only when they are
        // retrieved, so declaration order does not matter.
        MineSpecialFollowDataSourceRepository(instance())
    }
    bind<MineSpecialFollowRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineSpecialFollowRemoteDataSource(instance())
    }
}
