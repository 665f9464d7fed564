/*
 * Wraps the match-intelligence service's apply request and phone-code request as Flowables of
 * MyResult<StatusBean>. Each call passes its service result through remoteSubscribe and then
 * castToMyresult, and the constructor supplies the ServiceManager.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import com.dalnebex.rhine.base.repository.IRemoteDataSource
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.castToMyresult
import com.velvoto.titan.mvvm.ext.remoteSubscribe
import com.velvoto.titan.mvvm.http.service.ServiceManager
import io.reactivex.Flowable

class ApplyToIntelligencerRemoteDataSource(private val serviceManager: ServiceManager) : IRemoteDataSource {

    /**
     * payAccount is sent as alipayAccount and info may be null. Nothing is requested
     * until the Flowable is subscribed.
     */
    fun applyToIntelligencerInternal(realName: String, idCardNo: String, payAccount: String, phoneNumber: String, smsCode: String, info: String?): Flowable<MyResult<StatusBean>> =
        serviceManager.matchIntelligenceService.requestApplyToIntelligencer(phoneNumber = phoneNumber, verifyCode = smsCode,
            realName = realName, idCardNo = idCardNo, alipayAccount = payAccount, info = info).remoteSubscribe().castToMyresult()

    /**
     * Asks the service to send a verification code to phone, using the same remoteSubscribe and
     * castToMyresult chain as the apply request.
     */
    fun sendSMSCode(phone: String): Flowable<MyResult<StatusBean>> =
        serviceManager.matchIntelligenceService.requestPhoneCode(phone = phone).remoteSubscribe().castToMyresult()
}
