// Stand-in for Kodein-DI 6.5's `org.kodein.di.android.androidModule`: the served 6.3.1 calls it androidCoreModule.
@file:JvmName("AndroidModuleShimKt")

package org.kodein.di.android

import android.app.Application
import org.kodein.di.Kodein

/** The Android system bindings (services, resources, preferences) of [app]. */
fun androidModule(app: Application): Kodein.Module = androidCoreModule(app)
