package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceLocalDataSource
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceRemoteDataSource

/**
 * The user's tips are paged through IntelligenceCommonSourceRepository; this repository adds
 * nothing of its own.
 */
class OtherIntelligenceFragmentDataSourceRepository(
        remoteDataSource: OtherIntelligenceRemoteDataSource,
        localDataSource: OtherIntelligenceLocalDataSource
) : BaseRepositoryBoth<OtherIntelligenceRemoteDataSource, OtherIntelligenceLocalDataSource>(remoteDataSource, localDataSource)
