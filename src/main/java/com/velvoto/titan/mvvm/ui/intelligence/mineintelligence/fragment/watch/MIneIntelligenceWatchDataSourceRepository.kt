/*
 * Groups the watch screen's remote and local data sources by passing both to the
 * BaseRepositoryBoth constructor, and declares no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MIneIntelligenceWatchDataSourceRepository(remoteDataSource: IMIneIntelligenceWatchRemoteDataSource, localDataSource: IMIneIntelligenceWatchLocalDataSource) :
        BaseRepositoryBoth<IMIneIntelligenceWatchRemoteDataSource, IMIneIntelligenceWatchLocalDataSource>(
                remoteDataSource, localDataSource)
