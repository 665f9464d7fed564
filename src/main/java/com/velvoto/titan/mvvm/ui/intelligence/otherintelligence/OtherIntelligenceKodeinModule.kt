/*
 * Kodein bindings for another user's tips screen, one of each per activity. Resolving the view
 * model builds its repository from the remote and local sources bound here. The common
 * intelligence module is imported alongside, and each source takes its one dependency from the
 * container.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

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
private const val OTHERINTELLIGENCE_MODULE_TAG = "OTHERINTELLIGENCE_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val otherintelligenceKodeinModule = Kodein.Module(OTHERINTELLIGENCE_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    bind<OtherIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // context is the scoped activity; the other arguments are resolved by the parameter types
        // of OtherIntelligenceViewModel.instance.
        OtherIntelligenceViewModel.instance(context, instance(), instance())
    }
    bind<OtherIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Both unnamed instance() calls are told apart only by the constructor's parameter types.
        OtherIntelligenceDataSourceRepository(instance(), instance())
    }
    bind<OtherIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        OtherIntelligenceRemoteDataSource(instance())
    }
    bind<OtherIntelligenceLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        OtherIntelligenceLocalDataSource(instance())
    }
}
