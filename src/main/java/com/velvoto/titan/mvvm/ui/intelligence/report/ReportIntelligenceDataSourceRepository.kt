/*
 * Turns the remote source's replies for the report screen into MyResult values. Each successful
 * reply goes through codeJugement with its code, payload and errMsg, so a caller checks a single
 * result type.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.RepoetItemTypeEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement
import io.reactivex.Flowable

/**
 * The report reasons and the report itself; a reply whose code is not 200 becomes a failure with
 * the server's message.
 */
class ReportIntelligenceDataSourceRepository(remoteDataSource: ReportIntelligenceRemoteDataSource) :
        BaseRepositoryRemote<ReportIntelligenceRemoteDataSource>(remoteDataSource) {

    /**
     * A success yields content.types; a failure keeps its error, retyped as a list result; any
     * other state becomes idle, so each reply maps to exactly one result.
     */
    fun fetchRepoetItem(): Flowable<MyResult<List<RepoetItemTypeEntity>>> =
            remoteDataSource.fetchReportItem().flatMap {
                when (it) {
                    is MyResult.Success -> codeJugement(it.data.code, it.data.content.types, it.data.errMsg)
                    is MyResult.Failure -> Flowable.just(MyResult.failure<List<RepoetItemTypeEntity>>(it.error))
                    else -> Flowable.just(MyResult.idle<List<RepoetItemTypeEntity>>())
                }
            }

    fun requestReport(infoId: String, name: String, code: String, paths: List<String>?): Flowable<MyResult<StatusBean>> =
            remoteDataSource.requestReport(infoId, name, code, paths).flatMap {
                // Only a success is checked; failure and other states pass through as they are,
                // since they already carry the StatusBean type.
                if (it is MyResult.Success) codeJugement(it.data.code, it.data, it.data.errMsg) else Flowable.just(it)
            }
}
