/*
 * Combines the fans remote and local data sources into one repository by passing both to
 * BaseRepositoryBoth, and adds no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherFansDataSourceRepository(remoteDataSource: OtherFansRemoteDataSource,
                                       localDataSource: OtherFansLocalDataSource):
        BaseRepositoryBoth<OtherFansRemoteDataSource, OtherFansLocalDataSource>(remoteDataSource, localDataSource)
