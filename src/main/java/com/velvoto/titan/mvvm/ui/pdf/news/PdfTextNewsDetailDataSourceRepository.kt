/*
 * Fetches one news detail as a Flowable of MyResult, giving fetchlocalOrRemoteToFlowable only a
 * remote fetch. A successful response is passed to codeJugement with its code, content and errMsg.
 * A success without a code becomes an IllegalStateException error. Any other result is passed on
 * after a cast.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailEntity
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import io.reactivex.Flowable

/**
 * Covers the cast that retypes a non-success result to MyResult<PdfTextNewsDetailEntity>.
 */
@Suppress("UNCHECKED_CAST")
class PdfTextNewsDetailDataSourceRepository(
        remoteDataSource: PdfTextNewsDetailRemoteDataSource
) : BaseRepositoryRemote<PdfTextNewsDetailRemoteDataSource>(remoteDataSource) {
    /**
     * 获取新闻详情
     */
    fun fetchPdfTextNewsDetail(newsId: String) =
            fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<PdfTextNewsDetailEntity>() {
                // flatMap turns each response into an inner Flowable, and its explicit type
                // argument lets all three branches share one result type.
                override fun fetchRemote(): Flowable<MyResult<PdfTextNewsDetailEntity>> =
                        remoteDataSource.requestNewsDetail(newsId)
                                .flatMap<MyResult<PdfTextNewsDetailEntity>> { res ->
                                    when (res) {
                                        is MyResult.Success -> res.data.code?.let { codeJugement(it, res.data.content, res.data.errMsg) }
                                                ?: Flowable.error(IllegalStateException("Response code is missing"))
                                        else -> Flowable.just(res as MyResult<PdfTextNewsDetailEntity>)
                                    }
                                }
            })
}
