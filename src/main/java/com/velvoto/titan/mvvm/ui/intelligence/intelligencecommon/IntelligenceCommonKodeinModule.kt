package com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.kodein.di.Kodein
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.registerContextTranslator
import org.kodein.di.generic.scoped
import org.kodein.di.generic.singleton

private const val INTELLIGENCECOMMON_ACTIVITY_MODULE_TAG = "INTELLIGENCECOMMON_ACTIVITY_MODULE_TAG"
private const val INTELLIGENCECOMMON_FRAGMENT_MODULE_TAG = "INTELLIGENCECOMMON_FRAGMENT_MODULE_TAG"

/**
 * The tip screens' common repository, one per activity; the fragments of a screen that import
 * nothing of their own reach it through the Fragment -> activity translator.
 */
val intelligenceCommonActivityKodein = Kodein.Module(INTELLIGENCECOMMON_ACTIVITY_MODULE_TAG) {
    bind<IntelligenceCommonSourceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonSourceRepository(instance(), instance())
    }
    bind<IntelligenceCommonRemoteDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonRemoteDataSource(instance())
    }
    bind<IntelligenceCommonLocalDataSource>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonLocalDataSource(instance())
    }
    registerContextTranslator { f: Fragment -> f.requireActivity() as AppCompatActivity }
}

/**
 * A common repository of the fragment's own, for tabs of one screen that page different lists of
 * the same kind (the repository keeps one list type at a time).
 */
val intelligenceCommonFragmentKodein = Kodein.Module(INTELLIGENCECOMMON_FRAGMENT_MODULE_TAG) {
    bind<IntelligenceCommonSourceRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonSourceRepository(instance(), instance())
    }
    bind<IntelligenceCommonRemoteDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonRemoteDataSource(instance())
    }
    bind<IntelligenceCommonLocalDataSource>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        IntelligenceCommonLocalDataSource(instance())
    }
}
