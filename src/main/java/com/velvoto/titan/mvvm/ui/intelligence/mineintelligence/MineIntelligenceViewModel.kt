/*
 * Holds the state of the personal intelligence screen: the signed-in user's profile, a selected
 * index and two title opacity values that follow the app bar's scrolling. fetchMineData reads the
 * stored login flag and, for a signed-in user, asks the common repository for the profile of the
 * stored uid. A success fills mineEntity and a failure shows a toast. The scroll lambda updates
 * both opacity values together, so they always add up to one.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.PersonalInfoEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import kotlin.math.abs

class MineIntelligenceViewModel(private val repo:MineIntelligenceDataSourceRepository, private val commonRepo:IntelligenceCommonSourceRepository):BaseViewModel() {

    companion object {
        /**
         * ViewModelProviders keeps one instance per activity, so the factory only runs when none
         * exists yet and later calls return the same view model.
         */
        fun instance(
            activity:FragmentActivity,
            repo: MineIntelligenceDataSourceRepository,
            commonRepo: IntelligenceCommonSourceRepository): MineIntelligenceViewModel {
            return ViewModelProviders.of(
                activity,
                MineIntelligenceViewModelFactory(repo,commonRepo)
            ).get(MineIntelligenceViewModel::class.java)
        }
    }

    //titleAlpha 为 appbar滑动距离占appbar总高度的比例，titleAlphaReverse 为 1 减去该比例
    val titleAlpha= MutableLiveData<Float>()
    val titleAlphaReverse=MutableLiveData<Float>()

    val mineEntity= MutableLiveData<PersonalInfoEntity>()

    val selectIndex= MutableLiveData<Int>()

    fun fetchMineData(){
        val login = SPUtils.getInstance().isLogin()
        if (login) {
            // The subscription is tied to this view model as its AutoDispose scope, so it is
            // dropped with the view model instead of outliving it.
            commonRepo.fetPersonalInfo(SPUtils.getInstance().uid,null)
                .`as`(AutoDispose.autoDisposable<MyResult<PersonalInfoEntity>>(this))
                .subscribe( {
                    // Any other MyResult variant is ignored, and stream errors are only printed,
                    // so mineEntity keeps its last value.
                    when(it){
                        is MyResult.Success->{
                            mineEntity.value=it.data
                        }
                        is MyResult.Failure->{
                            it.error.showToast()
                        }
                        else -> {
                        }
                    }
                },{
                    throwable->
                    throwable.printStackTrace()
                })
        } else if (!login) {
            ToastUtils.getInstance().makeLoginToast()
        }
    }

    /**
     * For example, a verticalOffset of -150 with a totalScrollRange of 300 gives 0.5 and 0.5, and
     * full collapse at -300 gives 1 and 0. postValue lets the listener call this from any thread.
     */
    val appBarLatOffsetChange:(Int,Int)->Unit={
        verticalOffset,totalScrollRange->
        val alpha=abs(verticalOffset)*1f / totalScrollRange

        titleAlpha.postValue(alpha)
        titleAlphaReverse.postValue(1-alpha)
    }
}
