/*
 * Combines the remote and local fans data sources into one repository through BaseRepositoryBoth
 * and declares no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineFansDataSourceRepository(remoteDataSource: IMineFansRemoteDataSource, localDataSource: IMineFansLocalDataSource) :
    BaseRepositoryBoth<IMineFansRemoteDataSource, IMineFansLocalDataSource>(
        remoteDataSource,
        localDataSource
    )
