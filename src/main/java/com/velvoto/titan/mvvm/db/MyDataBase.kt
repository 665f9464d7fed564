/*
 * Room database that lists the six entity tables and exposes one generated DAO per table; every
 * DAO in this package is reached through it.
 */
package com.velvoto.titan.mvvm.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velvoto.titan.bean.RequestUrl
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.entity.OssTokenEntity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity

/**
 * Changing any of these entities' schema needs a higher version, and Room then needs a migration
 * or a destructive fallback to open an older database.
 */
@Database(entities = [RequestUrl::class, MatchIntelligenceEntity::class, OssTokenEntity::class,PersonalIntelligenceEntity::class,FansEntity::class,FollowEntity::class], version = 3)
abstract class MyDataBase : RoomDatabase() {
    abstract fun requestUrlDoa(): RequestUrlDao
    abstract fun matchIntelligenceItemDao(): MatchIntelligencenItemDao
    abstract fun oSSTokenDao(): OSSTokenDao
    abstract fun personalInetlligenceDoa(): PersonalIntelligenceDao
    abstract fun fansDoa(): FansDao
    abstract fun followDoa(): FollowDao

}
