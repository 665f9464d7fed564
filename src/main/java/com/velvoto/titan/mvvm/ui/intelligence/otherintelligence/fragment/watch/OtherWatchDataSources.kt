package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

/**
 * Holds the service manager; the follow list is paged through IntelligenceCommonSourceRepository.
 */
class OtherWatchRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource

/**
 * Holds the database, as OtherFansLocalDataSource does.
 */
class OtherWatchLocalDataSource(private val db: MyDataBase) : ILocalDataSource
