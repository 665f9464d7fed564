/*
 * Builds an OSS client from the STS key, secret and token in the given entity, and wraps it in an
 * OssService. The endpoint and bucket come from the app's init entity, so that entity must be
 * loaded before construction. The companion passes ::OssImpl as the factory to
 * SingletonHolderSingleArg.
 */
package com.velvoto.titan.mvvm.aliyunoss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.dalnebex.rhine.util.SingletonHolderSingleArg
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.mvvm.entity.OssTokenEntity

class OssImpl(val entity: OssTokenEntity) {
    companion object : SingletonHolderSingleArg<OssImpl, OssTokenEntity>(::OssImpl)

    val myService: OssService

    init {
        val access_key = entity.access_key
        val access_secret = entity.access_secret
        val token = entity.token
        val stsTokenCredentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(access_key, access_secret, token)
        //设置超时时间以及最大后台最大请求数
        val oSSClientconf = ClientConfiguration()
        // Timeouts are in milliseconds: 15 * 1000 = 15000 ms.
        oSSClientconf.connectionTimeout = 15 * 1000 // 连接超时，15秒
        oSSClientconf.socketTimeout = 15 * 1000 // socket超时，15秒
        oSSClientconf.maxConcurrentRequest = 5 // 最大并发请求数，5个
        oSSClientconf.maxErrorRetry = 2 // 失败后最大重试次数，2次
        // Reads initEntity.other directly, so construction depends on the init entity already
        // being set on the app.
        val oss = OSSClient(TTApp.getAppContext(), TTApp.getApp().initEntity.other.access_endpoint, stsTokenCredentialProvider, oSSClientconf)
        //可选开启OSS sdk的 log日志
        OSSLog.enableLog()
        myService = OssService(oss, TTApp.getApp().initEntity.other.access_bucket)
    }
}
