/*
 * Builds the dependency graph for the intelligence detail screen after pulling in the common
 * intelligence activity bindings. The view model, repository and remote data source are each
 * singletons per AppCompatActivity lifecycle, so every lookup in one activity shares them and a
 * new activity gets fresh ones.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val INTELLIGENCEDETAIL_MODULE_TAG = "INTELLIGENCEDETAIL_MODULE_TAG"

val intelligencedetailKodeinModule = Kodein.Module(INTELLIGENCEDETAIL_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)

    bind<IntelligenceDetailViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceDetailViewModel.instance(context, instance(), instance())
    }
    bind<IntelligenceDetailDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceDetailDataSourceRepository(instance())
    }
    // The constructor takes a ServiceManager, so one must be bound here or in the imported common
    // module.
    bind<IntelligenceDetailRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceDetailRemoteDataSource(instance())
    }
}
