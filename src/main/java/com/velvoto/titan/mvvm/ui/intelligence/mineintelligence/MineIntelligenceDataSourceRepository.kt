package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

/**
 * Holds the service manager; the "mine" profile is read through IntelligenceCommonSourceRepository.
 */
class MineIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource

/**
 * Adds nothing of its own, like the other screens' repositories.
 */
class MineIntelligenceDataSourceRepository(remoteDataSource: MineIntelligenceRemoteDataSource) :
        BaseRepositoryRemote<MineIntelligenceRemoteDataSource>(remoteDataSource)
