package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

/**
 * Holds the service manager; the profile and follow requests go through
 * IntelligenceCommonSourceRepository.
 */
class OtherIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource

/**
 * Holds the database, as OtherFansLocalDataSource does.
 */
class OtherIntelligenceLocalDataSource(private val db: MyDataBase) : ILocalDataSource
