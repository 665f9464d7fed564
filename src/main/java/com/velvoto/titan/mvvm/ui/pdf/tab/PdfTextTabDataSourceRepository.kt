/*
 * Loads a PDF's list of tab names from the remote source through fetchlocalOrRemoteToFlowable,
 * which overrides only fetchRemote. The response passes through two flatMap steps. The first
 * checks the response code with codeJugement, and the second checks the list with
 * listEmptyJugement. Failure results skip each step unchanged, and any other result type ends as
 * an empty Flowable.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.ext.codeJugement
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.http.FetchlocalOrRemoteToFlowableFuc
import com.velvoto.titan.mvvm.http.fetchlocalOrRemoteToFlowable

import io.reactivex.Flowable

class PdfTextTabDataSourceRepository(remoteDataSource: PdfTextTabRemoteDataSource) : BaseRepositoryRemote<PdfTextTabRemoteDataSource>(remoteDataSource) {
    fun fetchPdfTab(pdfId: String): Flowable<MyResult<List<String>>> =
            fetchlocalOrRemoteToFlowable(object : FetchlocalOrRemoteToFlowableFuc<List<String>>() {
                override fun fetchRemote(): Flowable<MyResult<List<String>>> = remoteDataSource.requestPdfTab(pdfId).flatMap<MyResult<List<String>>> {
                    when (it) {
                        is MyResult.Success -> codeJugement(it.data.code ?: return@flatMap Flowable.just(MyResult.failure<List<String>>(IllegalStateException("Response code is missing"))), it.data.content?.list, it.data.errMsg)
                        is MyResult.Failure -> Flowable.just(it)
                        else -> Flowable.empty()
                    }
                }.flatMap {
                    when (it) {
                        is MyResult.Success -> listEmptyJugement(it.data, null)
                        is MyResult.Failure -> Flowable.just(it)
                        else -> Flowable.empty()
                    }
                }
            })
}
