/*
 * Holds one user's fan list and runs follow and unfollow actions on its rows. Setting theUserId
 * starts a fetch through the common repository, and refreshing becoming true asks that repository
 * to refresh. Outcomes arrive on the repository's fans request-state stream: successes fill data,
 * failures show a toast, and every emission clears refreshing. Follow and unfollow call
 * managerFollow, store the new followed_him in the fans data, copy it into the matching follow
 * record, and redraw the row binding on the UI thread. Every subscription is tied to this view
 * model through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.R
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.base.ApiException
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class MineFansViewModel(
    private val repo: MineFansDataSourceRepository,
    val commonRepo: IntelligenceCommonSourceRepository
) :
    BaseViewModel() {
    val data: MutableLiveData<PagedList<FansEntity>> = MutableLiveData()
    val refreshing: MutableLiveData<Boolean> = MutableLiveData()
    var theUserId: MutableLiveData<String> = MutableLiveData()

    init {
        // Because of distinctUntilChanged followed by the filter, only a change to true starts a
        // refresh. A repeated true is dropped, and false never triggers anything.
        refreshing.toReactiveStream()
            .distinctUntilChanged()
            .filter { it }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe {
               commonRepo.refreshFansData()
            }

        // Every value set on theUserId runs fetchData, because no distinctUntilChanged is applied
        // on this stream.
        theUserId.toReactiveStream().`as`(AutoDispose.autoDisposable(this))
            .subscribe {
                fetchData()
            }
        // Results of fetches and refreshes are read here rather than from fetchData. refreshing is
        // set to false on success and on failure alike.
        commonRepo.subscribeRemoteFansRequestState()
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                refreshing.postValue(false)
                // toEither splits a MyResult into a Right list payload or a Left error.
                val myResult = it.toEither()
                when (myResult) {
                    is Either.Right -> {
                        this@MineFansViewModel.data.value = myResult.b
                    }

                    is Either.Left -> {
                        myResult.a.showToast()
                    }
                }
            }, {

            })

    }

    private fun fetchData() {
        // toOption turns a missing id into None, so nothing is requested until an id has been set.
        val userId = theUserId.value.toOption()
        if (userId is Some) {
            commonRepo.fetchFansData(userId.t, this)
        }
    }

    fun eventFollow(bind: ItemFansBinding, entity: FansEntity) {

        // A null entity becomes None and only shows a toast; no request is sent.
        when (val option = entity.toOption()) {
            None -> {
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }
            is Some -> {
                var fansEntity = option.t
                // The last argument, true, makes this a follow request. The fan's user_id is the
                // target and the stored uid is the acting user.
                commonRepo.managerFollow(fansEntity.user_id.toString(), SPUtils.getInstance().uid, true)
                    .observeOn(RxSchedulers.io)
                    .flatMap {
                        when (val myResult = it.toEither()) {
                            is Either.Right -> {
                                fansEntity.followed_him = FOLLOWED
                                commonRepo.updateFansData(fansEntity)
                                syncFollowData(fansEntity)
                            }
                            is Either.Left -> {
                                myResult.a
                            }
                        }
                        // The original MyResult is passed on unchanged so the UI subscriber can
                        // branch on success or failure.
                        Flowable.just(it)
                    }
                    .observeOn(RxSchedulers.ui)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({
                        when (it) {
                            is MyResult.Success -> bind.invalidateAll()
                            is MyResult.Failure -> {
                                // A failure whose ApiException code is "603" still marks the row
                                // FOLLOWED, saves it and redraws it. Any other failure leaves the
                                // row as it was.
                                when ((it.error as? ApiException)?.error_code) {
                                    "603" -> {
                                        fansEntity.followed_him = FOLLOWED
                                        commonRepo.updateFansData(fansEntity)
                                        bind.invalidateAll()
                                        ToastUtils.getInstance().makeToast("您已经关注过了")
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }, {

                    })
            }
        }

    }

    fun eventUnFollow(bind: ItemFansBinding, entity: FansEntity) {
        when (val option = entity.toOption()) {
            None -> {
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }
            is Some -> {
                var fansEntity = option.t
                // false makes this an unfollow request. On success the flow matches eventFollow;
                // on failure the row is left unchanged and no message is shown.
                commonRepo.managerFollow(fansEntity.user_id.toString(), SPUtils.getInstance().uid, false)
                    .observeOn(RxSchedulers.io)
                    .flatMap {
                        when (val myResult = it.toEither()) {
                            is Either.Right -> {
                                fansEntity.followed_him = UNFOLLOWED
                                commonRepo.updateFansData(fansEntity)
                                syncFollowData(fansEntity)
                            }
                            is Either.Left -> {
                                myResult.a
                            }
                        }
                        Flowable.just(it)
                    }
                    .observeOn(RxSchedulers.ui)
                    .`as`(AutoDispose.autoDisposable(this))
                    .subscribe({
                        when (it) {
                            is MyResult.Success -> bind.invalidateAll()
                            else -> {
                            }
                        }
                    }, {

                    })
            }
        }

    }
    /**
     * Looks up the follow record for this fan, passing the entity's myUserId twice along with the
     * fan's id, and copies only followed_him onto it. If the lookup completes without a record,
     * nothing is updated.
     */
    fun syncFollowData(fansEntity:FansEntity) {
        commonRepo.qeryFollowFristData(
                fansEntity.myUserId,
                fansEntity.myUserId,
                fansEntity.user_id.toString()
            ).observeOn(RxSchedulers.io)
            .doOnSuccess {
                it.followed_him = fansEntity.followed_him
                commonRepo.updateFollowData(it)
            }
            .observeOn(RxSchedulers.ui)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({

            }, {

            }, {

            })
    }
    companion object {
        /**
         * Scoped to the activity, so every caller using the same activity gets one shared
         * instance. The factory runs only when no instance exists yet.
         */
        fun instance(
            activity: FragmentActivity,
            repo: MineFansDataSourceRepository, commonRepo: IntelligenceCommonSourceRepository
        ): MineFansViewModel =
            ViewModelProviders.of(activity, MineFansViewModelFactory(repo, commonRepo))
                .get(MineFansViewModel::class.java)
    }
}
