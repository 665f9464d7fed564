/*
 * Declares the screen's remote source, which only keeps the service manager, and a repository that
 * wraps it through BaseRepositoryRemote without adding methods. The view model receives this
 * repository but loads its list through the common repository.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

/**
 * Holds the service manager; the list is paged through IntelligenceCommonSourceRepository.
 */
class MineIntelligenceListRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource

class MineIntelligenceListDataSourceRepository(remoteDataSource: MineIntelligenceListRemoteDataSource) :
        BaseRepositoryRemote<MineIntelligenceListRemoteDataSource>(remoteDataSource)
