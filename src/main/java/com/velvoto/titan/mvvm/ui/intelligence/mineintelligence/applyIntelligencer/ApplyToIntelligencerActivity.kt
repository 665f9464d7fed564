/*
 * Screen for applying as an intelligencer. Its Kodein container extends the parent one with the
 * apply module, which provides the view model. eventSendCode asks for an SMS code for a fixed
 * phone number. eventApply submits a fixed set of applicant details with whatever code
 * viewModel.smsCode currently holds, and it does nothing while that value is null.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityApplyToIntelligencerBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.StatusBean
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class ApplyToIntelligencerActivity : MvvmBaseActivity<ActivityApplyToIntelligencerBinding>() {
    override val layoutId = R.layout.activity_apply_to_intelligencer

    companion object {
        /**
         * Returns the caller's activity so the call can be chained.
         */
        fun launch(activity: FragmentActivity): FragmentActivity {
            activity.startActivity(Intent(activity,ApplyToIntelligencerActivity::class.java))
            return activity
        }
    }

    /**
     * retainedKodein keeps this container across configuration changes, so the view model it
     * provides survives rotation.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(applytointelligencerKodeinModule)
    }

    /**
     * Resolved lazily from the container above on first access.
     */
    val viewModel: ApplyToIntelligencerViewModel by instance()

    override fun initView() {

    }


    fun eventApply(){
        // toOption turns a null code into None, which skips the request.
        when (val option = viewModel.smsCode.value.toOption()) {
            is None -> {
            }
            is Some -> {
                val code = option.t
                // The result is only observed on the UI thread and then discarded. Errors are
                // printed.
                viewModel.applyToIntelligencer(
                    "测试用户",
                    "110101200001010000",
                    "13800000000",
                    "13800000000",
                    code,
                    "android test"
                )
                    .observeOn(RxSchedulers.ui)
                    .`as`(AutoDispose.autoDisposable<MyResult<StatusBean>>(scopeProvider))
                    .subscribe({ }, { throwable -> throwable.printStackTrace() })
            }
        }
    }



    fun eventSendCode(){
        viewModel.sendSMSCode("13800000000")
    }

    override fun isSwipeBack() = false

    override fun onNotifyThisClass(bean: EventMessage?) {
    }
}
