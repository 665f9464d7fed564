package com.velvoto.titan.app

import com.dalnebex.sample.di.serializableModule
import com.velvoto.titan.mvvm.di.dbModule
import org.kodein.di.Kodein

/**
 * The app's container while TTApp cannot yet take EventAppLike's.
 */
internal val appKodein: Kodein = Kodein.lazy {
    import(dbModule)
    import(serializableModule)
}
