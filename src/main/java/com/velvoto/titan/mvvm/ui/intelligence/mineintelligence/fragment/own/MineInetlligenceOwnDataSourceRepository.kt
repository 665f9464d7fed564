/*
 * Pairs a remote and a local data source by passing both to BaseRepositoryBoth, and adds no
 * members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class MineInetlligenceOwnDataSourceRepository(
        remoteDataSource: IMineInetlligenceOwnRemoteDataSource,
        localDataSource: IMineInetlligenceOwnLocalDataSource
) : BaseRepositoryBoth<IMineInetlligenceOwnRemoteDataSource, IMineInetlligenceOwnLocalDataSource>(remoteDataSource, localDataSource)
