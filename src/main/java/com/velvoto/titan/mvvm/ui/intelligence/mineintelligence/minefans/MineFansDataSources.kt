package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

interface IMineFansRemoteDataSource : IRemoteDataSource

interface IMineFansLocalDataSource : ILocalDataSource

/**
 * The screen's requests all go through IntelligenceCommonSourceRepository, so this only holds the
 * service manager, as the other screens' data sources do.
 */
class MineFansRemoteDataSource(private val serviceManager: ServiceManager) : IMineFansRemoteDataSource

/**
 * Holds the database; the rows of this screen are read through IntelligenceCommonSourceRepository.
 */
class MineFansLocalDataSource(private val db: MyDataBase) : IMineFansLocalDataSource
