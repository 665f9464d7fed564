// Stand-in for com.dalnebex.rhine (the maker's MVVM library): data-source markers and repository bases.
package com.dalnebex.rhine.base.repository

interface IRemoteDataSource

interface ILocalDataSource

open class BaseRepositoryRemote<R : IRemoteDataSource>(val remoteDataSource: R)

open class BaseRepositoryBoth<R : IRemoteDataSource, L : ILocalDataSource>(
        val remoteDataSource: R,
        val localDataSource: L
)
