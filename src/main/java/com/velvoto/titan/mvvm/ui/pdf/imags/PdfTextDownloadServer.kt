/*
 * Receives download broadcasts for a pdf, copies the intent's id, progress, isFinish and isStop
 * extras into public fields, then emits on serverProcess so subscribers can read those fields
 * after each update.
 */
package com.velvoto.titan.mvvm.ui.pdf.imags

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.processors.PublishProcessor

/**
 *  pdf图文下载广播接收器
 */
class PdfTextDownloadServer:BroadcastReceiver(){
     val serverProcess: PublishProcessor<Int> = PublishProcessor.create<Int>()
     var downloadPdfId= -1
     var progress=0
     var isFinish =false
     var isStop=false
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent leaves the fields unchanged and emits nothing; missing extras fall back to
        // -1 or false.
        if(intent==null) return
        downloadPdfId=intent.getIntExtra("id",-1)
        progress=intent.getIntExtra("progress",-1)
        isFinish=intent.getBooleanExtra("isFinish",false)
        isStop=intent.getBooleanExtra("isStop",false)
        // The value 1 only signals that the fields changed.
        serverProcess.onNext(1)
    }
}
