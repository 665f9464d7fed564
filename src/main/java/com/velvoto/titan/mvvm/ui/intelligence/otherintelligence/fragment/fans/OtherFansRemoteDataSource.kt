/*
 * Remote fans data source that holds the ServiceManager and implements IRemoteDataSource with no
 * members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OtherFansRemoteDataSource(private val serviceManager: ServiceManager): IRemoteDataSource
