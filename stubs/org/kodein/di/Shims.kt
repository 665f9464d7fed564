// Stand-in for Kodein-DI 6.5's top-level `org.kodein.di.instance` and `org.kodein.di.kcontext`: the served
// Kodein 6.3.1 has them only in org.kodein.di.generic, so these forward to those.
@file:JvmName("KodeinShimsKt")

package org.kodein.di

import org.kodein.di.generic.instance as genericInstance
import org.kodein.di.generic.kcontext as genericKcontext

inline fun <reified T : Any> KodeinAware.instance(tag: Any? = null): KodeinProperty<T> = genericInstance(tag)

inline fun <reified C> kcontext(context: C): KodeinContext<C> = genericKcontext(context)
