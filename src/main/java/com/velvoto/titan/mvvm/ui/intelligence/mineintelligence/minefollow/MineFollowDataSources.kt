package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

interface IMineFollowRemoteDataSource : IRemoteDataSource

interface IMineFollowLocalDataSource : ILocalDataSource

/**
 * The screen's requests all go through IntelligenceCommonSourceRepository, so this only holds the
 * service manager, as the other screens' data sources do.
 */
class MineFollowRemoteDataSource(private val serviceManager: ServiceManager) : IMineFollowRemoteDataSource

/**
 * Holds the database; the rows of this screen are read through IntelligenceCommonSourceRepository.
 */
class MineFollowLocalDataSource(private val db: MyDataBase) : IMineFollowLocalDataSource
