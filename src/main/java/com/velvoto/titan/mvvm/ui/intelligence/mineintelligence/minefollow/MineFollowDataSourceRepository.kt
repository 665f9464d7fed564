package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import com.dalnebex.rhine.base.repository.BaseRepositoryBoth

/**
 * function:我的关注数据资源仓库
 */
class MineFollowDataSourceRepository(remoteDataSource:IMineFollowRemoteDataSource,localDataSource:IMineFollowLocalDataSource)
    : BaseRepositoryBoth<IMineFollowRemoteDataSource,IMineFollowLocalDataSource>(remoteDataSource,localDataSource) {
}
