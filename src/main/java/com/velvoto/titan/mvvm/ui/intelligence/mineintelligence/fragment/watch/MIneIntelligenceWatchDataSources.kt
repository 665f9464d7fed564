package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

interface IMIneIntelligenceWatchRemoteDataSource : IRemoteDataSource

interface IMIneIntelligenceWatchLocalDataSource : ILocalDataSource

/**
 * The screen's requests all go through IntelligenceCommonSourceRepository, so this only holds the
 * service manager, as the other screens' data sources do.
 */
class MIneIntelligenceWatchRemoteDataSource(private val serviceManager: ServiceManager) : IMIneIntelligenceWatchRemoteDataSource

/**
 * Holds the database; the rows of this screen are read through IntelligenceCommonSourceRepository.
 */
class MIneIntelligenceWatchLocalDataSource(private val db: MyDataBase) : IMIneIntelligenceWatchLocalDataSource
