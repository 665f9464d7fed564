/*
 * Joins OtherWatchRemoteDataSource and OtherWatchLocalDataSource by passing both to
 * BaseRepositoryBoth, and adds no members of its own.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

class OtherWatchDataSourceRepository(remoteDataSource: OtherWatchRemoteDataSource, localDataSource: OtherWatchLocalDataSource) : BaseRepositoryBoth<OtherWatchRemoteDataSource, OtherWatchLocalDataSource>(remoteDataSource, localDataSource){

}
