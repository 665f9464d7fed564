/*
 * Fetches report item data and sends a report as a multipart form. requestReport builds the form
 * eagerly from the stored user id, the given ids and any image paths. It returns a stream in which
 * the upload only starts once a subscriber arrives. That stream merges the upload's result with
 * whatever is pushed into a publish processor, which is handed to every file body.
 */
package com.velvoto.titan.mvvm.ui.intelligence.report

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.ReportItemBean
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import com.velvoto.titan.mvvm.util.FileRequestBody
import com.velvoto.titan.utils.SPUtils
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

@Suppress("UNCHECKED_CAST")
class ReportIntelligenceRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {
    /**
     * Delegates to the service and adapts the result with the remoteSubscribe and castToMyresult
     * extensions.
     */
    fun fetchReportItem():Flowable<MyResult<ReportItemBean>>
        = serviceManager.matchIntelligenceService.requestRepoetItem().remoteSubscribe().castToMyresult()

    fun requestReport(infoId:String, name:String, code:String, paths:List<String>?):Flowable<MyResult<StatusBean>>{
        // Typed as MyResult<*> so the same processor can go into every FileRequestBody; its items
        // are cast to MyResult<StatusBean> in flatMap below.
        var processor = PublishProcessor.create<MyResult<*>>()
        val bodyBuilder = MultipartBody.Builder()

        bodyBuilder.addFormDataPart("userId",SPUtils.getInstance().uid)
        bodyBuilder.addFormDataPart("infoId",infoId)
        bodyBuilder.addFormDataPart("content",name)
        bodyBuilder.addFormDataPart("type",code)

        // A null or empty list adds no file parts, so only the four text fields are sent.
        paths?.let {
            if(it.isNotEmpty()){
                it.forEachIndexed {index, path ->
                    val file = File(path)
                    bodyBuilder.addFormDataPart("file$index", file.name, FileRequestBody(RequestBody.create(MediaType.parse("image/*"), file), processor))
                }
            }
        }

        // The Idle item triggers the actual upload; progress items from the processor pass through
        return processor.startWith(MyResult.loading<StatusBean>())
            .startWith(MyResult.Idle)
            .flatMap {
                // The later startWith prepends, so items arrive as Idle, then loading, then
                // processor items; only Idle triggers the request, so the body is built and sent
                // once per subscription.
                return@flatMap when(it){
                    is MyResult.Idle ->  serviceManager.matchIntelligenceService.requestReport(body = bodyBuilder.build()).remoteSubscribe().castToMyresult()
                    else -> Flowable.just(it as MyResult<StatusBean>)
                }
            }
    }
}
