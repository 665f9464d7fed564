/*
 * Exposes one Gson, resolved from the application's Kodein container, for shared JSON use.
 */
package com.velvoto.titan.mvvm.util

import com.google.gson.Gson
import com.velvoto.titan.app.TTApp
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

object GsonUtils : KodeinAware {

    override val kodein: Kodein
        get() = TTApp.getApp().kodein

    /**
     * Resolved lazily on first read, so the application must already be available then.
     */
    val INSTANCE: Gson by instance()
}
