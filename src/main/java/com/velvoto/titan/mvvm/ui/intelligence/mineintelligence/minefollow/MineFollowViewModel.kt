/*
 * Backs a paged list of followed users for one user ID. Setting theUserId loads follow data, and
 * setting refreshing to true asks the common repository to refresh. Both results arrive on the
 * shared follow-request stream, which fills data and clears refreshing. Follow and unfollow
 * actions send a request, mark and store the entity, copy the new state into the matching fans
 * record, then rebind the list item.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.Either.Left
import arrow.core.Either.Right
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose.autoDisposable

import io.reactivex.Flowable

class MineFollowViewModel(private val repo: MineFollowDataSourceRepository,
                          private val commonRepo: IntelligenceCommonSourceRepository) : BaseViewModel() {
    /**
     * Replaced as a whole by each successful result from the follow-request stream.
     */
    val data = MutableLiveData<PagedList<FollowEntity>>()
    val refreshing = MutableLiveData<Boolean>()
    /**
     * Each emitted value triggers fetchData, so the first load waits until an ID is set.
     */
    var theUserId = MutableLiveData<String>()
    /**
     * Only lowered by eventUnFollow, never raised here.
     */
    var specialFollowCount = MutableLiveData<Int>()

    init {
        // Only a change to true starts a refresh, so setting true twice in a row refreshes once.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it }
                .subscribeOn(RxSchedulers.io)
                .`as`(autoDisposable(this))
                .subscribe {
                    commonRepo.refreshFollowData()
                }
        theUserId.toReactiveStream()
                .`as`(autoDisposable(this))
                .subscribe {
                    fetchData()
                }
        // Every result ends refreshing, whether it succeeded or not; stream errors are ignored.
        commonRepo.subscribeRemoteFollowRequestState()
                .`as`(autoDisposable(this))
                .subscribe({ result ->
                    refreshing.postValue(false)
                    // data is set directly, which LiveData allows only on the main thread, while
                    // refreshing uses postValue, which works from any thread.
                    when (val response = result.toEither()) {
                        is Right -> data.value = response.b
                        is Left -> showToast(response.a)
                    }
                }, { })
    }

    /**
     * Shows a fixed toast if entity is null; otherwise sends a follow request for followed_user_id
     * on behalf of the stored uid.
     */
    fun eventFollow(bind: ItemFollowBinding, entity: FollowEntity) {
        when (val option = entity.toOption()) {
            None -> ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            is Some -> {
                val followEntity = option.t
                commonRepo.managerFollow(followEntity.followed_user_id.toString(), SPUtils.getInstance().uid, true)
                        .observeOn(RxSchedulers.io)
                        .flatMap { result ->
                            when (val response = result.toEither()) {
                                is Right -> {
                                    // The entity is changed in place, so the bound item shows the
                                    // new state after invalidateAll.
                                    followEntity.followed_him = FOLLOWED
                                    commonRepo.updateFollowData(followEntity)
                                    syncFansData(followEntity)
                                }
                                is Left -> response.a
                            }
                            // Passes the original result on, so the UI step sees the same success
                            // or failure.
                            Flowable.just(result)
                        }
                        .observeOn(RxSchedulers.ui)
                        .`as`(autoDisposable(this))
                        .subscribe({ result ->
                            when (val response = result.toEither()) {
                                is Right -> bind.invalidateAll()
                                is Left -> showToast(response.a)
                            }
                        }, { })
            }
        }
    }

    /**
     * Mirrors eventFollow with the flag set to false and the state set to UNFOLLOWED.
     */
    fun eventUnFollow(bind: ItemFollowBinding, entity: FollowEntity) {
        when (val option = entity.toOption()) {
            None -> ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            is Some -> {
                val followEntity = option.t
                commonRepo.managerFollow(followEntity.followed_user_id.toString(), SPUtils.getInstance().uid, false)
                        .observeOn(RxSchedulers.io)
                        .flatMap { result ->
                            when (val response = result.toEither()) {
                                is Right -> {
                                    followEntity.followed_him = UNFOLLOWED
                                    commonRepo.updateFollowData(followEntity)
                                    syncFansData(followEntity)
                                }
                                is Left -> response.a
                            }
                            Flowable.just(result)
                        }
                        .observeOn(RxSchedulers.ui)
                        .`as`(autoDisposable(this))
                        .subscribe({ result ->
                            when (val response = result.toEither()) {
                                is Right -> {
                                    // Unfollowing a special follow lowers the special follow count
                                    if (followEntity.is_special && specialFollowCount.value != null && specialFollowCount.value != 0) {
                                        // The value is set directly because this runs on the main thread.
                                        specialFollowCount.value = specialFollowCount.value!! - 1
                                    }
                                    // Makes the binding read the changed followed_him again, so
                                    // the item redraws.
                                    bind.invalidateAll()
                                }
                                is Left -> showToast(response.a)
                            }
                        }, { })
            }
        }
    }

    /**
     * Does nothing until theUserId holds a value.
     */
    private fun fetchData() {
        when (val option = theUserId.value.toOption()) {
            None -> return
            is Some -> {
                commonRepo.fetchFollowData(option.t, this)
            }
        }
    }

    /**
     * Looks up the fans record that pairs myUserId with the followed user and gives it the same
     * followed_him. If nothing is found, the call completes and nothing is stored. All outcomes
     * are ignored.
     */
    fun syncFansData(followEntity: FollowEntity) {
        commonRepo.qeryFansFristData(followEntity.myUserId, followEntity.followed_user_id.toString())
                .observeOn(RxSchedulers.io)
                .doOnSuccess { entity ->
                    entity.followed_him = followEntity.followed_him
                    commonRepo.updateFansData(entity)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(autoDisposable(this))
                .subscribe({ }, { }, { })
    }

    companion object {
        /**
         * Scoped to the activity, so fragments in it share one instance, and the repositories
         * given here are used only when that instance is first created.
         */
        fun instance(activity: FragmentActivity, repo: MineFollowDataSourceRepository, commonRepo:IntelligenceCommonSourceRepository): MineFollowViewModel {
            return ViewModelProviders.of(activity, MineFollowViewModelFactory(repo,commonRepo))
                    .get(MineFollowViewModel::class.java)
        }
    }
}
