/*
 * Requests a PDF's text tabs through the ServiceManager's PDF text service, wrapping each response
 * as a MyResult and applying the shared remote subscription setup before handing the Flowable on.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextTabBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

/**
 * The tab Kodein module builds one per FragmentActivity.
 */
class PdfTextTabRemoteDataSource(val serviceManager: ServiceManager) : IRemoteDataSource {
    // The service's first parameter keeps its default value.
    fun requestPdfTab(pdfId: String): Flowable<MyResult<PdfTextTabBean>> =
        serviceManager.pdfTextService.requestPdfTextTabs(pdfId = pdfId)
            .castToMyresult()
            .remoteSubscribe()
}
