/*
 * Drives a detail screen for one intelligence item of a match. Setting infoId asks the repository
 * for details. The results come back through a processor stream, get a name fallback, and land in
 * intelligenceDetailEntity on the UI thread. Each result restarts a one-second countdown to match
 * time, held in deadlineLong and split into hour, minute and second strings, and loads
 * recommendations into recEntity. Buying and follow toggles go through the two repositories, and
 * every subscription is wired in init and tied to the view model's lifecycle by autoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import arrow.core.None
import arrow.core.Either
import arrow.core.Some
import arrow.core.toOption

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.BetRightResult
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity
import com.velvoto.titan.mvvm.entity.IntelligenceRecommentEntity
import com.velvoto.titan.mvvm.entity.MatchPlayEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceCommonSourceRepository
import com.velvoto.titan.mvvm.util.GsonUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.autoDispose

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * Holds the detail, countdown and recommendation state as LiveData; callers set infoId and call
 * the action methods, and the streams set up in init do the rest.
 */
class IntelligenceDetailViewModel(
        private val repo: IntelligenceDetailDataSourceRepository,
        private val commrRepo: IntelligenceCommonSourceRepository
) : BaseViewModel() {

    companion object {
        /**
         * Goes through ViewModelProviders with the activity as scope, so callers from the same
         * live activity share one instance; the factory supplies both repositories.
         */
        fun instance(activity: FragmentActivity, repo: IntelligenceDetailDataSourceRepository, commrRepo: IntelligenceCommonSourceRepository)
                : IntelligenceDetailViewModel {
            val factory = IntelligenceDetailViewModelFactory(repo, commrRepo)
            return ViewModelProviders.of(activity, factory).get(IntelligenceDetailViewModel::class.java)

        }
    }

    /**
     * The running countdown subscription; startDeadLineTimer replaces it and the deadlineLong
     * subscriber disposes it once the remaining time goes negative.
     */
    var timer: Disposable? = null

    val intelligenceDetailEntity: MutableLiveData<IntelligenceDetailBeanEntity> = MutableLiveData()

    val betRightResult = MutableLiveData<BetRightResult>()

    val betSnapshow = MutableLiveData<MatchPlayEntity>()

    val tGold = MutableLiveData<String>()

    /**
     * Milliseconds left until match start, lowered by 1000 on each timer tick.
     */
    val deadlineLong: MutableLiveData<Long> = MutableLiveData()

    val deadlineHour: MutableLiveData<String> = MutableLiveData()

    val deadlineMin: MutableLiveData<String> = MutableLiveData()

    val deadlineSec: MutableLiveData<String> = MutableLiveData()

    val infoId = MutableLiveData<Int>()

    val recEntity = MutableLiveData<List<IntelligenceRecommentEntity>>()

    init {
        // Start the countdown display at zero so nothing blank shows before any detail arrives.
        deadlineHour.postValue("00")
        deadlineMin.postValue("00")
        deadlineSec.postValue("00")
        intelligenceDetailEntity.toReactiveStream()
                .autoDispose(this)
                .subscribe {
                    // Only the first bet record is used: its snapshot JSON is parsed into
                    // betSnapshow, and betRightResult is set only when that record carries a
                    // non-null result.
                    if (!it.one.betRecordList.isNullOrEmpty()) {
                        betSnapshow.value = GsonUtils.INSTANCE.fromJson(it.one.betRecordList[0].snapshot, MatchPlayEntity::class.java)
                        when (val betRightOption = it.one.betRecordList[0].betRightResult.toOption()) {
                            is Some<BetRightResult> -> {
                                betRightResult.value = betRightOption.t
                            }
                            is None -> {

                            }
                        }
                    }
                }
        deadlineLong.toReactiveStream()
            .autoDispose(this)
            .subscribe {
                // A negative remainder means the match time has passed, so the timer is stopped
                // and the last shown strings stay as they are.
                if (deadlineLong.value!! < 0L) {
                    when (val option = timer.toOption()) {
                        is Some -> {
                            if (!option.t.isDisposed) {
                                option.t.dispose()
                            }
                        }
                        is None -> {

                        }
                    }
                } else {
                    // deadlineTime's result must split on ":" into at least three parts, since
                    // indexes 0 to 2 are read for hour, minute and second.
                    val list = IntelligenceBindUtil.deadlineTime(deadlineLong.value!!).split(":")
                    deadlineHour.postValue(list[0])
                    deadlineMin.postValue(list[1])
                    deadlineSec.postValue(list[2])
                }
            }
        infoId.toReactiveStream()
            .autoDispose(this)
            .subscribe {
                // Each new infoId triggers a fresh detail fetch; the reply comes through
                // subscribeDetailDataProcessor below.
                repo.fetchDetailData(this, it)
            }
        repo.subscribeDetailDataProcessor()
            .flatMap {
                when(val either = it.toEither()) {
                    is Either.Left -> {
                        // Failures pass through unchanged, and only successful data gets the name
                        // fallback.
                        Flowable.just(it)
                    }
                    is Either.Right -> {
                        // Fall back to the Chinese names when the home name is missing
                        if (either.b.one.match.homeName.isNullOrEmpty()) {
                            either.b.one.match.leagueName = either.b.one.match.leagueNameZhs
                            either.b.one.match.guestName = either.b.one.match.guestNameZhs
                            either.b.one.match.homeName = either.b.one.match.homeNameZhs
                            Flowable.just(MyResult.success(either.b))
                        } else {
                            Flowable.just(MyResult.success(either.b))
                        }

                    }
                }
            }
            .observeOn(RxSchedulers.ui)
            .autoDispose(this)
            .subscribe(
            {
                when (it) {
                    is MyResult.Success -> {
                        // The entity is set before startDeadLineTimer because the timer reads
                        // match time and match_begined from intelligenceDetailEntity.value.
                        intelligenceDetailEntity.value = it.data
                            startDeadLineTimer()
                            // Recommendations are keyed by the match ID and this item's own id,
                            // both sent as strings.
                            fetchRec(it.data.one.match.matchID.toString(), it.data.one.id.toString())
                    }
                    is MyResult.Failure -> {
                        showToast(it.error)
                    }
                    else -> {
                    }
                }
            },
            ::defaultThrowableConsumer
        )
        repo.subscribeBuyDetailDataProcessor()
                .observeOn(RxSchedulers.ui)
                .autoDispose(this)
                .subscribe(
                        {
                            when (it) {
                                is MyResult.Success -> {
                                    ToastUtils.getInstance().makeToast("购买成功")
                                    // Refetching shows the purchased content. infoId is non-null
                                    // here because buyIntelligence only sends a purchase when
                                    // infoId is set.
                                    repo.fetchDetailData(this, infoId.value!!)
                                }
                                is MyResult.Failure -> {
                                    showToast(it.error)
                                }
                                else -> {
                                }
                            }
                        },
                        ::defaultThrowableConsumer
                )
    }

    /**
     * Does nothing until infoId has a value; the purchase result arrives through
     * subscribeBuyDetailDataProcessor.
     */
    fun buyIntelligence() {
        val option = infoId.value.toOption()
        when (option) {
            is Some -> {
                repo.buyIntelligence(this, option.t)
            }
            is None -> {
            }
        }
    }

    fun fetchRec(matchId: String, infoId: String) {
    repo.fetchRec(matchId, infoId).autoDispose(this)
        .subscribe({
            when (it) {
                is MyResult.Success -> {
                    // postValue is used because this subscription does not switch to the UI
                    // scheduler.
                    recEntity.postValue(it.data)
                }
                is MyResult.Failure -> {
                    showToast(it.error)
                }
                else -> {
                }
            }
        }, ::defaultThrowableConsumer)


}

    /**
     * Disposes any earlier timer first, so a refetch after a purchase doesn't leave two timers
     * lowering the same value. No timer starts once the match has begun.
     */
    private fun startDeadLineTimer() {
        val option = timer.toOption()
        if (option is Some) {
            if (!option.t.isDisposed) {
                option.t.dispose()
            }
        }
        val optIntelligenceDetailEntity = intelligenceDetailEntity.value.toOption()
        when (optIntelligenceDetailEntity) {
            is Some -> {
                if (!optIntelligenceDetailEntity.t.one.match_begined) {
                    deadlineLong.value = optIntelligenceDetailEntity.t.one.match.matchTime - System.currentTimeMillis()
                    // Example: with match time 2,500 ms ahead, the first tick comes at once and
                    // the value goes 2500, 1500, 500, then -500, and the deadlineLong subscriber
                    // disposes the timer.
                    timer = Flowable.interval(0, 1, TimeUnit.SECONDS).autoDispose(this).subscribe {
                        deadlineLong.postValue(deadlineLong.value!! - 1000L)
                    }
                }
            }
            is None -> {

            }
        }
    }

    /**
     * Returns "VS" unless a detail is loaded and the parser model says the status shows a score.
     * Example: soccer (match_type 0) with home 2 and guest 1 gives "2 - 1", basketball (match_type
     * 1) with the same scores gives "1 - 2", and any other type gives "VS".
     */
    fun getScoreData(): String {
        val option = intelligenceDetailEntity.value.toOption()
        when(option) {
            is Some -> {
                val detail = option.t
                if (detail.one.match_type == 0) {
                    return if (MatchDataParserModel.isShowSoccerScore(detail.one.match.matchStatus)) {
                        "${detail.one.match.homeScore} - ${detail.one.match.guestScore}"
                    } else {
                        "VS"
                    }
                } else if (detail.one.match_type == 1) {
                    return if (MatchDataParserModel.isShowBasketScore(detail.one.match.matchStatus)) {
                        "${detail.one.match.guestScore} - ${detail.one.match.homeScore}"
                    } else {
                        "VS"
                    }
                } else {
                    return "VS"
                }
            }
            is None -> {
                return "VS"
            }
        }
    }

    fun requestFollow() {
        val optIntelligenceDetailEntity = intelligenceDetailEntity.value.toOption()
        when (optIntelligenceDetailEntity) {
            is Some -> {
                // Sends the opposite of the current followed flag, so the request follows when not
                // followed and unfollows when followed.
                commrRepo.managerFollow(optIntelligenceDetailEntity.t.one.user_id.toString(),
                    SPUtils.getInstance().uid,
                    !optIntelligenceDetailEntity.t.one.followed)
                    .autoDispose(this)
                    .subscribe({
                        when (it) {
                            is MyResult.Success -> {
                                // The flag is flipped locally, not reloaded. Assigning the same
                                // object back to value makes LiveData notify observers again, so
                                // bound views redraw with the new state.
                                intelligenceDetailEntity.value!!.one.followed =
                                    !intelligenceDetailEntity.value!!.one.followed
                                intelligenceDetailEntity.value = intelligenceDetailEntity.value
                                // The toast text comes from the server reply, not a fixed string.
                                ToastUtils.getInstance().makeToast( it.data.content.msg)
                            }
                            is MyResult.Failure -> {
                                showToast(it.error)
                            }
                            else -> {
                            }
                        }
                    }, ::defaultThrowableConsumer)
            }
            is None -> {

            }
        }
    }

    // A stream error (not a failed reply) is shown like a failed reply.
    private fun defaultThrowableConsumer(error: Throwable) {
        showToast(error)
    }
}
