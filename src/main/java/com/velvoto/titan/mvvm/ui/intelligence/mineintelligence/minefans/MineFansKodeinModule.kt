/*
 * Binds the followers screen per activity. It imports the common activity module, so its view
 * model can get the activity-scoped IntelligenceCommonSourceRepository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.appcompat.app.AppCompatActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.intelligenceCommonActivityKodein
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

/**
 * This tag must differ from the tags of the other modules imported into the same container.
 */
private const val MINEFANS_MODULE_TAG = "MINEFANS_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val minefansKodeinModule = Kodein.Module(MINEFANS_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    // context is the activity; the view model receives the repository below and the common
    // repository.
    bind<MineFansViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFansViewModel.instance(context, instance(), instance())
    }
    bind<MineFansDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The type arguments name exactly which bound sources to use, the remote and local sources
        // bound just below.
        MineFansDataSourceRepository(instance<MineFansRemoteDataSource>(), instance<MineFansLocalDataSource>())
    }
    bind<MineFansRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFansRemoteDataSource(instance())
    }
    bind<MineFansLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineFansLocalDataSource(instance())
    }
}
