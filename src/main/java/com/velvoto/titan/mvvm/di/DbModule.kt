package com.velvoto.titan.mvvm.di

import androidx.room.Room
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.db.MyDataBase
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

private const val DB_MODULE_TAG = "DB_MODULE_TAG"

private const val DB_NAME = "titan_mvvm.db"

/**
 * One Room database for the app. It only caches what the server sends, so a schema change
 * starts it empty instead of migrating.
 */
val dbModule = Kodein.Module(DB_MODULE_TAG) {
    bind<MyDataBase>() with singleton {
        Room.databaseBuilder(TTApp.getAppContext(), MyDataBase::class.java, DB_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
