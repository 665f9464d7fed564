package com.dalnebex.sample.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

private const val PREFS_MODULE_TAG = "PrefsModule"

private const val PREFS_NAME = "titan_prefs"

/**
 * The app's own preferences file, under its name as tag (Kodein's Android module already binds
 * the default preferences untagged).
 */
val prefsModule = Kodein.Module(name = PREFS_MODULE_TAG) {
    bind<SharedPreferences>(tag = PREFS_NAME) with singleton {
        instance<Application>().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
