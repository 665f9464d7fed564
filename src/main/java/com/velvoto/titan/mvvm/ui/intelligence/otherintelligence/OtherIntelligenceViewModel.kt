/*
 * Backs the screen showing another user's profile. fetchOtherInfo loads that user's personal info
 * for userId, as seen by the logged-in uid from SPUtils, and publishes it through otherEnitiy. The
 * follow and special-follow actions need that info loaded first. Each sends its change through
 * commonRepo, then posts the same entity again. The app bar's scroll offset is turned into a title
 * alpha, and instance() gives one shared copy per activity.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.ext.isNotNullOrEmpty
import com.velvoto.titan.mvvm.ext.toBooleanOption
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

class OtherIntelligenceViewModel(
    private val repo: OtherIntelligenceDataSourceRepository,
    private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    val fragments = MutableLiveData<List<Fragment>>()

    val otherEnitiy = MutableLiveData<PersonalInfoEntity>()
    /**
     * fetchOtherInfo gates its request on this value through isNotNullOrEmpty, while the follow
     * actions pass it to the repository unchecked.
     */
    var userId = ""
    //title 渐变色
    val titleAlpha = MutableLiveData<Float>()
    val selectIndex = MutableLiveData<Int>()
    //粉丝页最近一次的列表
    val pagedListLiveData = MutableLiveData<PagedList<FansEntity>>()


    /**
     * Maps the scroll offset to a title alpha: offset -150 with range 300 gives 0.5. A range of 0
     * gives Infinity, or NaN when the offset is also 0.
     */
    val appBarLatOffsetChange =
        { offset:Int,totalSpaceRange:Int -> titleAlpha.postValue(Math.abs(offset).toFloat() / totalSpaceRange) }

    fun fetchOtherInfo() {
        // test is the constant false, so only the false branch logs.
        test.toBooleanOption().fold({
            Log.e("aasda","$test goin:false")
        },{
            Log.e("aasda","$test goin:true")
        })
        userId.isNotNullOrEmpty {
            commonRepo.fetPersonalInfo(it, SPUtils.getInstance().uid).`as`(
                AutoDispose.autoDisposable(this)
            )
                .subscribe(
                    { info -> if (info is MyResult.Success) otherEnitiy.postValue(info.data) },
                    { error -> error.printStackTrace() }
                )
        }
    }


    val test = false
    companion object {
        fun instance(
            activity: FragmentActivity,
            repo: OtherIntelligenceDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository
        ): OtherIntelligenceViewModel {

            // ViewModelProviders keys the instance to the activity, so callers passing the same
            // activity share one ViewModel, and the factory runs only on the first request.
            return ViewModelProviders.of(
                activity, OtherIntelligenceViewModelFactory(
                    repo,
                    commonRepo
                )
            )[OtherIntelligenceViewModel::class.java]
        }
    }


    /*************************** ACTION***********************/

    /**
     * 关注
     */
    fun eventFollow() {
        // With no profile loaded yet, a toast asks the user to reopen the page. Otherwise, on
        // success, the unchanged entity is posted again so observers are notified.
        otherEnitiy.value.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        }, { entity ->
            commonRepo.managerFollow(userId, SPUtils.getInstance().uid, true).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ otherEnitiy.postValue(entity) }, { error -> error.printStackTrace() })
        })
    }

    /**
     * 取消关注
     */
    fun eventUnFollow() {
        otherEnitiy.value.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        }, { entity ->
            commonRepo.managerFollow(userId, SPUtils.getInstance().uid, false).`as`(AutoDispose.autoDisposable(this))
                .subscribe({ otherEnitiy.postValue(entity) }, { error -> error.printStackTrace() })
        })
    }

    /**
     * 特别关注
     */
    fun eventSpFollow() {
        otherEnitiy.value.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        }, { entity ->
            commonRepo.managerSpecialFollow(userId, SPUtils.getInstance().uid, true)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ otherEnitiy.postValue(entity) }, { error -> error.printStackTrace() })
        })
    }

    /**
     * Same flow as eventSpFollow, but passes false to clear the special follow.
     */
    fun eventUnSpFollow() {
        otherEnitiy.value.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        }, { entity ->
            commonRepo.managerSpecialFollow(userId, SPUtils.getInstance().uid, false)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ otherEnitiy.postValue(entity) }, { error -> error.printStackTrace() })
        })
    }





}
