/*
 * Kodein bindings for the screen that publishes a tip, one of each per activity. Resolving the
 * view model builds the repository from a remote source and a local source. The local source keeps
 * the signed-in user's upload token in the database. The common intelligence module is imported
 * alongside.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence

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
private const val SENDINTELLIGENCE_MODULE_TAG = "SENDINTELLIGENCE_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val sendintelligenceKodeinModule = Kodein.Module(SENDINTELLIGENCE_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    bind<SendIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // context is the scoped activity; the other arguments are resolved by the parameter types
        // of SendIntelligenceViewModel.instance.
        SendIntelligenceViewModel.instance(context, instance(), instance())
    }
    bind<SendIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The repository is built from the remote and local sources bound below.
        SendIntelligenceDataSourceRepository(instance(), instance())
    }
    bind<SendIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        SendIntelligenceRemoteDataSource(instance())
    }
    bind<SendIntelligenceLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // Built from MyDataBase; it reads and stores the upload token under the signed-in user's
        // uid.
        SendIntelligenceLocalDataSource(instance())
    }
}
