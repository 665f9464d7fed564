/*
 * Drives the fans tab for a chosen user. Setting theUserId loads that user's fans through the
 * common repository, whose request states fill data and end any refresh. Following or unfollowing
 * first calls the server. Only on success does it rewrite followed_him on the stored fan and then
 * on the matching follow-list row. AutoDispose ties all subscriptions to the view model, and the
 * factory at the end lets ViewModelProviders build it.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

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
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import io.reactivex.Flowable

/**
 * Another user's fans, paged through commonRepo; following or unfollowing a fan updates its row,
 * and the matching row of the follow list, in the local tables the lists read.
 */
class OtherFansViewModel(
        private val repo: OtherFansDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    val data = MutableLiveData<PagedList<FansEntity>>()

    val refreshing = MutableLiveData<Boolean>()  //下拉刷新是否在加载数据

    /**
     * The init subscription observes this LiveData object, so set its value rather than assigning
     * a new one; each value set triggers fetchData.
     */
    var theUserId = MutableLiveData<String>()   //要查看的用户的Id

    init {
        // The filter keeps only true, and distinctUntilChanged collapses repeats, so another true
        // refreshes again only after the flag has been reset to false.
        refreshing.toReactiveStream()
                .distinctUntilChanged()
                .filter { it == true }
                .subscribeOn(RxSchedulers.io)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { commonRepo.refreshFansData() }

        theUserId.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe { fetchData() }

        // The empty error handler swallows a stream error, which ends this subscription.
        commonRepo.subscribeRemoteFansRequestState()
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({
                    // Every state clears the refresh flag, failures included.
                    refreshing.postValue(false)
                    // Idle and any other state leave data unchanged and show nothing.
                    when (it) {
                        is MyResult.Success -> data.value = it.data
                        is MyResult.Failure -> showToast(it.error)
                        else -> {
                        }
                    }
                }, { })
    }

    /**
     * Follow handler; the unfollow handler below differs only in the flag passed to changeFollow.
     */
    fun eventFollow(bind: ItemFansBinding, entity: FansEntity) = changeFollow(entity, true)

    fun eventUnFollow(bind: ItemFansBinding, entity: FansEntity) = changeFollow(entity, false)

    private fun changeFollow(entity: FansEntity, follow: Boolean) {
        // None shows a fixed toast and sends no request.
        when (val option = entity.toOption()) {
            is None -> ToastUtils.getInstance().makeToast("请求异常，请关闭页面重新打开")
            is Some -> {
                val fansEntity = option.t
                // The fan's user_id and the signed-in uid identify the pair, and follow chooses
                // following or unfollowing.
                commonRepo.managerFollow(fansEntity.user_id.toString(), SPUtils.getInstance().uid, follow)
                        .observeOn(RxSchedulers.io)
                        .flatMap {
                            // fold runs the first lambda on Left, storing nothing, and the second
                            // on Right, which updates the fan row and then the follow-list row;
                            // the writes happen on io because of the observeOn above.
                            it.toEither().fold({ }, {
                                fansEntity.followed_him = if (follow) FOLLOWED else UNFOLLOWED
                                commonRepo.updateFansData(fansEntity)
                                syncFollowData(fansEntity)
                            })
                            // The original result is passed on unchanged, so the subscriber can
                            // still see a failure.
                            Flowable.just(it)
                        }
                        .observeOn(RxSchedulers.ui)
                        .`as`(AutoDispose.autoDisposable(this))
                        .subscribe({
                            // Only failures are shown; a success gives no message here.
                            if (it is MyResult.Failure) showToast(it.error)
                        }, { })
            }
        }
    }

    private fun fetchData() {
        // Does nothing until a user id has been set; otherwise it loads that user's fans, passing
        // the view model along.
        when (val userId = theUserId.value.toOption()) {
            is None -> Unit
            is Some -> commonRepo.fetchFansData(userId.t, this)
        }
    }

    /**
     * Copies the fan's new follow state onto the same user's row in the follow list, if stored.
     */
    private fun syncFollowData(fansEntity: FansEntity) {
        // The lookup is a Maybe: when no follow row matches, it completes without running
        // doOnSuccess, and nothing is written.
        commonRepo.qeryFollowFristData(fansEntity.myUserId, fansEntity.myUserId, fansEntity.user_id.toString())
                .observeOn(RxSchedulers.io)
                .doOnSuccess {
                    // Copies the value changeFollow just set, so the follow row matches the fan
                    // row.
                    it.followed_him = fansEntity.followed_him
                    commonRepo.updateFollowData(it)
                }
                .observeOn(RxSchedulers.ui)
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ }, { }, { })
    }

    companion object {
        /**
         * Keyed to the fragment's ViewModel store; the factory is used only when that fragment has
         * no OtherFansViewModel yet.
         */
        fun instance(
                fragment: Fragment,
                repo: OtherFansDataSourceRepository,
                commonRepo: IntelligenceCommonSourceRepository
        ): OtherFansViewModel =
                ViewModelProviders.of(fragment, OtherFansViewModelFactory(repo, commonRepo))
                        .get(OtherFansViewModel::class.java)
    }
}

/**
 * The cast is unchecked: create returns an OtherFansViewModel whatever class is requested, so use
 * this factory only for that class.
 */
@Suppress("UNCHECKED_CAST")
class OtherFansViewModelFactory(
        private val repo: OtherFansDataSourceRepository,
        private val commonRepo: IntelligenceCommonSourceRepository
) : androidx.lifecycle.ViewModelProvider.Factory {
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
            OtherFansViewModel(repo, commonRepo) as T
}
