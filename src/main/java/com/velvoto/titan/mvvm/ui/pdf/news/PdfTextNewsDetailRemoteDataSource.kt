/*
 * Wraps the PDF text service's news detail call so callers get its response as a Flowable of
 * MyResult.
 */
package com.velvoto.titan.mvvm.ui.pdf.news

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextNewsDetailBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

class PdfTextNewsDetailRemoteDataSource(val serviceManager: ServiceManager) :
        IRemoteDataSource {
    /**
     * 获取资讯详情
     */
    fun requestNewsDetail(newsId: String): Flowable<MyResult<PdfTextNewsDetailBean>> {
        // The id goes to the service as given; castToMyresult and remoteSubscribe decide how the
        // response and its threading are shaped.
        return serviceManager.pdfTextService.requestPdfTextNewsDetail(newsId = newsId).castToMyresult().remoteSubscribe()
    }

}
