/*
 * Backs a screen listing the users another user follows. Setting theUserId asks the shared
 * repository to fetch that list, a pull-to-refresh flag sends a refresh signal, and the
 * repository's request-state stream fills data or shows an error toast. Follow and unfollow taps
 * send a request and, on success, flip the row's followed_him flag and push the change into both
 * the follow list and the fans list. Every subscription is bound to this view model through
 * AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import arrow.core.None
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class OtherWatchViewModel(

        private val repo: OtherWatchDataSourceRepository,

        private val commonRepo: IntelligenceCommonSourceRepository

) : BaseViewModel() {

    /**
     * Paged follow list, replaced whole on each successful result from the repository's
     * request-state stream.
     */
    val data = MutableLiveData<PagedList<FollowEntity>>()

    val refreshing = MutableLiveData<Boolean>()  //下拉刷新是否在加载数据

    var theUserId = MutableLiveData<String>()   //要查看的用户的Id

    init {
        // Only a change to true sends the refresh signal. Each result posts false back, so the
        // next pull to refresh is a new change and passes the distinct filter.
        refreshing.toReactiveStream()
                .distinctUntilChanged()     //只在发生改变的时候触发,防止刷新刚开始就触发
                .filter { it == true }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { commonRepo.refreshFollowData() } //下拉刷新,传递刷新信号


        // Every new user id starts a fetch; fetchData reads the id back from the LiveData rather
        // than using the emitted value.
        theUserId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { fetchData() }

        commonRepo.subscribeRemoteFollowRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Any result, including failure or empty, ends the refresh spinner; postValue
                    // lets this run from any thread.
                    refreshing.postValue(false)
                    when (it) {

                        is MyResult.Success -> {
                            // Unlike the postValue above, setValue must be called on the main
                            // thread.
                            data.value = it.data
                        }

                        is MyResult.Failure -> {
                            showToast(it.error)
                        }

                        is MyResult.Empty -> {

                        }
                        else -> {
                        }
                    }
                }, { })


    }

    /**
     * Sends a follow request for entity.followed_user_id on behalf of the stored uid. Local list
     * updates run on the io scheduler only when the result folds to the right side. A failure
     * toast is shown on the ui scheduler when it folds left or the stream errors.
     */
    fun eventFollow(bind: ItemFollowBinding, entity: FollowEntity) {


        when (val option = entity.toOption()) {

            is None -> {
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }

            is Some -> {

                val entity = option.t
                //去关注
                commonRepo.
                        //请求关注
                        managerFollow(entity.followed_user_id.toString(), SPUtils.getInstance().uid, true)
                        //后续操作放在子线程中操作
                        .observeOn(RxSchedulers.io)
                        .flatMap {
                            // The left branch does nothing here; the failure toast is left to the
                            // subscriber below so that it runs on the ui scheduler.
                            it.toEither().fold({
                                //请求失败
                            }, {

                                //設置關注
                                entity.followed_him = FOLLOWED        //標記為已關注

                                //更新关注列表一行数据
                                commonRepo.updateFollowData(entity)

                                //更新关注列表和当前用户的粉丝数据
                                syncFansData(entity)

                            })
                            // Re-emits the unchanged result so the subscriber can decide whether
                            // to show the failure toast.
                            Flowable.just(it)
                        }.
                        //回到主线程消费
                        observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            it.toEither().fold({
                                ToastUtils.getInstance().makeToast("关注失败，请稍后重试")
                            }, { })
                        }, {
                            ToastUtils.getInstance().makeToast("关注失败，请稍后重试")
                        })

            }
        }
    }

    /**
     * Same flow as eventFollow, with false as the follow flag, and the row is marked UNFOLLOWED on
     * success.
     */
    fun eventUnFollow(bind: ItemFollowBinding, entity: FollowEntity) {

        when (val option = entity.toOption()) {

            is None -> {
                ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            }

            is Some -> {

                val entity = option.t
                //取关
                commonRepo.
                        //请求取关
                        managerFollow(entity.followed_user_id.toString(), SPUtils.getInstance().uid, false).
                        //后续操作放在子线程中操作
                        observeOn(RxSchedulers.io)
                        .flatMap {
                            it.toEither().fold({
                                //请求失败
                            }, {

                                entity.followed_him = UNFOLLOWED        //標記为取关

                                //更新关注列表一行数据
                                commonRepo.updateFollowData(entity)

                                //更新关注列表和当前用户的粉丝数据
                                syncFansData(entity)

                            })
                            Flowable.just(it)
                        }.
                        //回到主线程消费
                        observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            it.toEither().fold({
                                ToastUtils.getInstance().makeToast("取消关注失败，请稍后重试")
                            }, { })
                        }, {
                            ToastUtils.getInstance().makeToast("取消关注失败，请稍后重试")
                        })

            }
        }


    }

    private fun fetchData() {
        // A null id means nothing has been set yet, so no fetch starts until an id exists.
        val userId = theUserId.value.toOption()  //当前要查看的用户的Id

        when (userId) {

            is None -> {

            }

            is Some -> {
                commonRepo.fetchFollowData(userId.t, this)
            }
        }

    }

    //******同步粉丝数据，更新ui粉丝列表*****
    fun syncFansData(followEntity: FollowEntity) {
        // Looks up the matching fans row by the entity's myUserId and followed user id, then
        // copies the new followed_him flag onto it and stores it. When no row is emitted nothing
        // is updated, and errors are ignored.
        commonRepo.qeryFansFristData(followEntity.myUserId, followEntity.followed_user_id.toString())
                .observeOn(RxSchedulers.io)
                .doOnSuccess {
                    it.followed_him = followEntity.followed_him
                    commonRepo.updateFansData(it)
                }.
                observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, { }, { })
    }

    companion object {
        /**
         * Returns the view model scoped to the fragment. Repeated calls for the same fragment
         * reuse one instance, so repositories passed in later calls are not used.
         */
        fun instance(
                fragment: Fragment,
                repo: OtherWatchDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): OtherWatchViewModel =
                ViewModelProviders.of(fragment, OtherWatchViewModelFactory(repo, commonRepo))
                        .get(OtherWatchViewModel::class.java)
    }
}
