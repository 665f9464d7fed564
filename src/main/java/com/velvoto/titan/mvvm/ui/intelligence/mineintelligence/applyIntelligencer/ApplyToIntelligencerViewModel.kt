/*
 * Holds the apply-to-intelligencer screen's actions. The apply request is handed back for the
 * caller to subscribe to. The SMS code request is subscribed here, observed on the UI scheduler,
 * and bound to this view model through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable

class ApplyToIntelligencerViewModel(private val repo: ApplyToIntelligencerDataSourceRepository) : BaseViewModel() {

    val smsCode = MutableLiveData<String>()

    /**
     * Passes the call straight to the repository, so the caller owns subscription, threading and
     * error handling.
     */
    fun applyToIntelligencer(realName: String, idCardNo: String, payAccount: String, phoneNumber: String, smsCode: String, info: String?): Flowable<MyResult<StatusBean>> =
        repo.applyToIntelligencerInternal(realName, idCardNo, payAccount, phoneNumber, smsCode, info)

    @SuppressLint("CheckResult")
    fun sendSMSCode(phone: String) {
        repo.sendSMSCode(phone).observeOn(RxSchedulers.ui).`as`(AutoDispose.autoDisposable(this)).subscribe( {

        }, {

        })
    }

    companion object {
        /**
         * Returns the view model the activity already holds if there is one, so the factory and
         * repo are used only when it is first created.
         */
        fun instance(activity: FragmentActivity, repo: ApplyToIntelligencerDataSourceRepository): ApplyToIntelligencerViewModel =
            ViewModelProviders.of(activity, ApplyToIntelligencerViewModelFactory(repo)).get(ApplyToIntelligencerViewModel::class.java)
    }
}
