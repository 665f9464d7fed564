/*
 * Repository for this screen built only from the base class, which receives both the remote and
 * the local data source.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherIntelligenceDataSourceRepository(
        remoteDataSource: OtherIntelligenceRemoteDataSource,
        localDataSource: OtherIntelligenceLocalDataSource
) : BaseRepositoryBoth<OtherIntelligenceRemoteDataSource, OtherIntelligenceLocalDataSource>(
        remoteDataSource,
        localDataSource
)
