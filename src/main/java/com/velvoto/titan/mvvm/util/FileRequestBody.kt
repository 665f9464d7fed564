/*
 * Wraps another RequestBody and passes its content type and length through unchanged. While OkHttp
 * writes the body, a counting sink pushes upload progress percentages into the given
 * PublishProcessor as MyResult.progress values.
 */
package com.velvoto.titan.mvvm.util

import com.velvoto.titan.mvvm.base.MyResult

import io.reactivex.processors.PublishProcessor

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Okio
import okio.Sink

class FileRequestBody<T> constructor(private val requestBody: RequestBody, private val flowable: PublishProcessor<MyResult<T>>) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun contentType(): MediaType? = requestBody.contentType()

    @Throws(IOException::class)
    override fun contentLength(): Long = requestBody.contentLength()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // The wrapped body writes through the counting sink, and flush pushes any buffered bytes
        // into the real sink.
        bufferedSink = Okio.buffer(this.sink(sink)).let {
            requestBody.writeTo(it)
            it.flush()
            it
        }
    }

    /**
     * A new sink object is built on each writeTo call, so the counters restart if the body is
     * written again.
     */
    private fun sink(delegate: Sink): Sink = object: ForwardingSink(delegate) {

        var bytesWritten = 0L

        var contentLength = 0L

        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            if (contentLength == 0L) {
                contentLength = this@FileRequestBody.contentLength()
            }
            // 增加当前写入的字节数
            bytesWritten += byteCount
            // The percentage is truncated: 250 of 1000 bytes gives 25.
            flowable.onNext(MyResult.progress((bytesWritten.toDouble() / contentLength.toDouble() * 100).toInt()))
        }

    }
}
