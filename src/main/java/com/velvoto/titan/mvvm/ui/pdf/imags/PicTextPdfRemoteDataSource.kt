/*
 * Wraps three calls on the PDF text service: the picture list, the news items for one image, and
 * the PDF detail. Each call converts the service response to a Flowable of MyResult and applies
 * the shared remote subscription helper, and the caller consumes the results through that
 * Flowable.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.bean.PdfInForDetail
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PdfTextImgBean
import com.velvoto.titan.mvvm.entity.PdfTextNewsBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable

class PicTextPdfRemoteDataSource(val serviceManager: ServiceManager) : IRemoteDataSource{

    //图文报电子版图片
     fun requestPdfTextImages(pdfId:String,tag:String?=null,idx:Int?=null,limit:Int?=null,lastId:String?=null):Flowable<MyResult<PdfTextImgBean>>{

         // The optional paging and filter arguments are passed through unchanged, so a null leaves
         // each one to the service's own handling.
         return serviceManager.pdfTextService
             .requestPdfTextImages(pdfId = pdfId,tag = tag,lastId = lastId,idx = idx,limit = limit)
             .castToMyresult()
             .remoteSubscribe()
     }

    //针对图文报图片详情接口
     fun requestPdfTextNews(imgId:String,lastId:String?,limit:Int?):Flowable<MyResult<PdfTextNewsBean>>{
         return serviceManager.pdfTextService
             .requestPdfTextNews(imgId = imgId,lastId = lastId,limit = limit)
             .castToMyresult()
             .remoteSubscribe()
     }

    //获取PDF的详情
     fun requestPdfDetail(pdfId:String):Flowable<MyResult<PdfInForDetail>>{
         // The user id is read from the SPUtils instance on every call, so the request carries
         // whichever uid is stored at that moment.
         return serviceManager.pdfTextService
             .requestPdfDetail(userId = SPUtils.getInstance().uid, newspaperId = pdfId)
             .castToMyresult()
             .remoteSubscribe()
     }

}
