/*
 * Keeps a user's follow list and splits it into special and normal lists for the UI. fetchFollow
 * loads the list from repo and sets allFollow; the subscription made in init then runs
 * distriEntity on each new value and publishes specialFollow and normalFollow. eventSpecialFollow
 * and eventSpecialUnFollow send the change through commonRepo. On success they flip is_special on
 * the entity and re-split the current list. Every Rx subscription is bound to this view model with
 * AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class MineSpecialFollowViewModel(private val repo: MineSpecialFollowDataSourceRepository,private val commonRepo:IntelligenceCommonSourceRepository) : BaseViewModel() {
    val specialFollow: MutableLiveData<List<FollowEntity>> = MutableLiveData()
    val normalFollow: MutableLiveData<List<FollowEntity>> = MutableLiveData()
    val allFollow: MutableLiveData<List<FollowEntity>> = MutableLiveData()
    val specialCount:MutableLiveData<Int> = MutableLiveData()


    companion object {
        // Returns the instance scoped to the activity. The factory builds one only when that
        // activity has none yet, so repositories passed on later calls are not used.
        fun instance(activity: FragmentActivity, repo: MineSpecialFollowDataSourceRepository,commonRepo:IntelligenceCommonSourceRepository): MineSpecialFollowViewModel {
            return ViewModelProviders.of(activity, MineSpecialFollowViewModelFactory(repo,commonRepo))
                    .get(MineSpecialFollowViewModel::class.java)
        }
    }

    init {
        // Subscribed in the constructor so that every value set on allFollow is re-split at once.
        allFollow.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { entityList ->
                    distriEntity(entityList)
                }
    }

    fun fetchFollow() {
        repo.fetchFollow()
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // A left value is shown as a toast and allFollow keeps its old list, while a
                    // right value replaces the list. Stream errors are only printed.
                    it.toEither().fold({
                        showToast(it)
                    }) {
                        allFollow.value = it
                    }
                }, { it.printStackTrace() })
    }

    // Splits the follows into the special and the normal list
    fun distriEntity(list: List<FollowEntity>) {
        val normalList = ArrayList<FollowEntity>()
        val specialList = ArrayList<FollowEntity>()
        // Order is kept: for [A special, B normal, C special], specialList is [A, C] and
        // normalList is [B]. An empty list publishes two empty lists.
        for (i in 0 until list.size) {
            if (list[i].is_special) {
                specialList.add(list[i])
            } else {
                if (!list[i].is_special) {
                    normalList.add(list[i])
                }
            }
        }
        specialFollow.value = specialList
        normalFollow.value = normalList
    }

    fun eventSpecialFollow(entity:FollowEntity){
        entity.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        },{
            // Sends the followed user's id as a string, the stored uid and true to mark the user
            // as special.
            followEntity -> commonRepo.managerSpecialFollow(followEntity.followed_user_id.toString(),SPUtils.getInstance().uid,true)
                .observeOn(RxSchedulers.ui)
                .flatMap { result ->
                    result.toEither().fold({
                    }){
                        // The flag changes in place on the UI scheduler, and only on success. The
                        // lists are then re-split and republished.
                        followEntity.is_special = true
                        // If allFollow has no value yet, the flag is still set but no lists are
                        // republished.
                        allFollow.value?.let { list -> distriEntity(list) }
                    }
                    // The result passes through unchanged whatever its outcome, and the left
                    // branch above does nothing.
                    Flowable.just(result)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({

                }, { it.printStackTrace() })
        })
    }

    fun eventSpecialUnFollow(entity:FollowEntity){
        entity.toOption().fold({
            ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
        },{
            // Same flow as eventSpecialFollow, but passes false so the user moves back to the
            // normal list on success.
            followEntity -> commonRepo.managerSpecialFollow(followEntity.followed_user_id.toString(),SPUtils.getInstance().uid,false)
                .observeOn(RxSchedulers.ui)
                .flatMap { result ->
                    result.toEither().fold({
                    }){
                        followEntity.is_special = false
                        allFollow.value?.let { list -> distriEntity(list) }
                    }
                    Flowable.just(result)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe ({

                }, { it.printStackTrace() })
        })
    }


}
