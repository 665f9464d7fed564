/*
 * Implements IRemoteDataSource with no members of its own and holds a ServiceManager.
 */
package com.velvoto.titan.mvvm.http

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.http.service.ServiceManager

class OldRemoteDataSource (private val serviceManager: ServiceManager) : IRemoteDataSource {


}
