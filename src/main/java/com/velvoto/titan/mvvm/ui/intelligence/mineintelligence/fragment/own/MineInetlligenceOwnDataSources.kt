package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import com.dalnebex.rhine.base.repository.ILocalDataSource
import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.db.MyDataBase
import com.velvoto.titan.mvvm.http.service.ServiceManager

interface IMineInetlligenceOwnRemoteDataSource : IRemoteDataSource

interface IMineInetlligenceOwnLocalDataSource : ILocalDataSource

/**
 * The screen's requests all go through IntelligenceCommonSourceRepository, so this only holds the
 * service manager, as the other screens' data sources do.
 */
class MineInetlligenceOwnRemoteDataSource(private val serviceManager: ServiceManager) : IMineInetlligenceOwnRemoteDataSource

/**
 * Holds the database; the rows of this screen are read through IntelligenceCommonSourceRepository.
 */
class MineInetlligenceOwnLocalDataSource(private val db: MyDataBase) : IMineInetlligenceOwnLocalDataSource
