/*
 * Forwards the apply and SMS code calls to the remote data source. It then passes each successful
 * response through codeJugement on the response's code, along with the bean and its errMsg, so the
 * bean's own status code decides what the caller finally receives. Non-success results pass
 * through unchanged.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import com.dalnebex.rhine.base.repository.BaseRepositoryRemote
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.codeJugement

import io.reactivex.Flowable

class ApplyToIntelligencerDataSourceRepository(remoteDataSource: ApplyToIntelligencerRemoteDataSource) :
    BaseRepositoryRemote<ApplyToIntelligencerRemoteDataSource>(remoteDataSource) {
    fun applyToIntelligencerInternal(
        realName: String,
        idCardNo: String,
        payAccount: String,
        phoneNumber: String,
        smsCode: String,
        info: String?
    ): Flowable<MyResult<StatusBean>> {
        return remoteDataSource.applyToIntelligencerInternal(
            realName,
            idCardNo,
            payAccount,
            phoneNumber,
            smsCode,
            info
        )
            .flatMap {
                when(it){
                    is MyResult.Success->{
                        it.data.code.codeJugement(data = it.data,errMsg = it.data.errMsg)
                    }
                    else->return@flatMap Flowable.just(it)
                }
            }
    }

    /**
     * Same code handling as the apply call, so callers see both requests in one consistent way.
     */
    fun sendSMSCode(phone:String):Flowable<MyResult<StatusBean>>{
        return remoteDataSource.sendSMSCode(phone)
            .flatMap {
                when(it){
                    is MyResult.Success->{
                        it.data.code.codeJugement(data = it.data,errMsg = it.data.errMsg)
                    }
                    else->return@flatMap Flowable.just(it)
                }
            }
    }
}
