/*
 * Registers the activity-scoped bindings of the "my tips" screen. It imports the common activity
 * module, which supplies IntelligenceCommonSourceRepository to the view model and adds the
 * Fragment-to-activity translator.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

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
private const val MINEINTELLIGENCE_MODULE_TAG = "MINEINTELLIGENCE_MODULE_TAG"

/**
 * One instance of each per activity (multiItem scope); ServiceManager and MyDataBase come from the
 * app's container.
 */
val mineintelligenceKodeinModule = Kodein.Module(MINEINTELLIGENCE_MODULE_TAG) {
    import(intelligenceCommonActivityKodein)
    // context is the activity the scope is keyed on; each instance() is resolved by the type its
    // parameter asks for.
    bind<MineIntelligenceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineIntelligenceViewModel.instance(context, instance(), instance())
    }
    // This repository takes only the remote source; this screen binds no local source.
    bind<MineIntelligenceDataSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineIntelligenceDataSourceRepository(instance())
    }
    bind<MineIntelligenceRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MineIntelligenceRemoteDataSource(instance())
    }
}
