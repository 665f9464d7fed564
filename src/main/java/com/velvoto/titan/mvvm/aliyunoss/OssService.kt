/*
 * Uploads a local file to the bucket and reports progress and outcome as a stream of MyResult
 * values. asyncPutImage answers at once with a one-item Flowable when the file was already
 * uploaded, the object name is empty or the file is missing. Otherwise it starts an async put
 * whose progress and completion callbacks push into a PublishProcessor that is returned to the
 * caller. The client and bucket can be replaced through setters, and each request reads them when
 * it is built.
 */
package com.velvoto.titan.mvvm.aliyunoss

import android.util.Log

import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors

import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import java.io.File
import java.util.ArrayList

class OssService(var mOss: OSS, private var mBucket: String?) {
    private var mCallbackAddress: String? = null

    fun setBucketName(bucket: String) {
        mBucket = bucket
    }

    fun initOss(_oss: OSS) {
        mOss = _oss
    }

    fun setCallbackAddress(callbackAddress: String) {
        mCallbackAddress = callbackAddress
    }

    fun asyncPutImage(`object`: String, localFile: String,finishPath:ArrayList<String>?): Flowable<MyResult<String>> {
        // A PublishProcessor delivers only to subscribers present when an item is emitted, so the
        // caller must subscribe right away. Nothing here completes it, so subscribers get progress
        // and result items but no completion signal.
        val flowable = PublishProcessor.create<MyResult<String>>()
        // A file already listed in finishPath counts as uploaded: success is returned with the
        // object key and no request is sent.
        if (finishPath != null && finishPath.size!=0 &&  finishPath.contains(localFile)) {
            return Flowable.just(MyResult.success(`object`))
        }

        var start = System.currentTimeMillis()
        OSSLog.logDebug("upload start")

        // Both early failures return a finished one-item Flowable, so the caller handles them the
        // same way as the async result.
        if (`object`.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull")
            return Flowable.just(MyResult.failure(Errors.ResultsErrorInfo("\u56fe\u7247\u672a\u547d\u540d")))
        }
        val file = File(localFile)
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist")
            Log.w("LocalFile", localFile)
            return Flowable.just(MyResult.failure(Errors.ResultsErrorInfo("\u672a\u9009\u62e9\u56fe\u7247")))
        }
        OSSLog.logDebug("create PutObjectRequest ")
        // 构造上传请求
        val put = PutObjectRequest(mBucket, `object`, localFile)

        // 设置crc校验
        put.setCRC64(OSSRequest.CRC64Config.YES)
        // 设置上传过程回调
        put.progressCallback = OSSProgressCallback<PutObjectRequest> { request, currentSize, totalSize ->
            Log.d("PutObject", "currentSize: $currentSize totalSize: $totalSize")
            // Multiplying before dividing keeps Long precision. For example, 512 of 2048 bytes
            // gives 100 * 512 / 2048 = 25, whereas 512 / 2048 would truncate to 0.
            val progress: Int = (100 * currentSize / totalSize).toInt()
            flowable.onNext(MyResult.progress(progress))
        }


        OSSLog.logDebug(" asyncPutObject ")
        val task = mOss.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                // Success emits the object key, not a URL, matching the early return for files
                // already in finishPath.
                flowable.onNext(MyResult.success(`object`))
                Log.d("PutObject", "UploadSuccess")
                Log.d("ETag", result.eTag)
                Log.d("RequestId", result.requestId)
                var finish = System.currentTimeMillis()
                // Elapsed milliseconds divided by 1000f are logged as seconds, for example 2500 ms
                // as 2.5.
                OSSLog.logDebug("upload cost: " + (finish - start) / 1000f)
            }

            // Each non-null exception emits its own Failure, so a subscriber may see two failure
            // items when both are set.
            override fun onFailure(request: PutObjectRequest, clientExcepion: ClientException?, serviceException: ServiceException?) {
                // 请求异常
                clientExcepion?.run {
                    printStackTrace()
                    // 本地异常如网络异常等
                    clientExcepion.toString()
                    flowable.onNext(MyResult.Failure(clientExcepion))
                }
                // 服务异常
                serviceException?.run {
                    Log.e("ErrorCode", serviceException.errorCode)
                    Log.e("RequestId", serviceException.requestId)
                    Log.e("HostId", serviceException.hostId)
                    Log.e("RawMessage", serviceException.rawMessage)
                    serviceException.toString()
                    flowable.onNext(MyResult.Failure(serviceException))

                }
            }
        })
        // The processor is returned before any callback fires, because asyncPutObject only starts
        // the upload and returns.
        return flowable

    }
}
