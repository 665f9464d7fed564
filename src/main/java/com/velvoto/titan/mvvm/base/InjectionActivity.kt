/*
 * Gives each activity its own Kodein container that copies every binding of the nearest parent
 * container and is retained across configuration changes.
 */
package com.velvoto.titan.mvvm.base

import androidx.appcompat.app.AppCompatActivity
import com.dalnebex.rhine.base.view.IView
import org.kodein.di.Copy
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.KodeinContext
import org.kodein.di.android.closestKodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.kcontext

/**
 * DI activity base class.
 */
abstract class InjectionActivity : AutoDisposeActivity(), KodeinAware, IView {

    protected val parentKodein: Kodein by closestKodein()

    override val kodeinContext: KodeinContext<AppCompatActivity> = kcontext<AppCompatActivity>(this)

    /**
     * Copy.All carries parent bindings into this container.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein, copy = Copy.All)
    }

}
