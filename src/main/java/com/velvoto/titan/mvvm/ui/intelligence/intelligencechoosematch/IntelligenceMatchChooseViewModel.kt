/*
 * Drives a two-step picker: writing a sport to sportSelect loads its leagues, and writing a league
 * to leagueSelectId loads that league's matches. Each load comes from repo, and successful data
 * passes through listEmptyJugement. If the first item lacks a display name, the Zhs names are
 * swapped in before the list is posted to leagueEntitys or matchEntitys, and failures go to
 * showToast. Subscriptions are bound to this view model with AutoDispose, and instances come from
 * the companion with the factory.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders

import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.LeagueChooseEntity
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.entity.StatusBean
import com.velvoto.titan.mvvm.ext.listEmptyJugement
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ext.toEither
import com.uber.autodispose.AutoDispose

import io.reactivex.Flowable

class IntelligenceMatchChooseViewModel(private val repo: IntelligenceMatchChooseDataSourceRepository) : BaseViewModel() {

    companion object {

        /**
         * Returns the instance kept for this activity and creates it with repo only if none exists
         * yet. Repeated calls and configuration changes therefore share one view model.
         */
        fun instance(activity: FragmentActivity, repo: IntelligenceMatchChooseDataSourceRepository)
                : IntelligenceMatchChooseViewModel {
            return ViewModelProviders.of(activity, IntelligenceMatchChooseViewModelFactory(repo)).get(IntelligenceMatchChooseViewModel::class.java)
        }
    }


    /**
     * These are inputs: writing a value here starts the matching fetch through the subscriptions
     * set up in init.
     */
    var sportSelect = MutableLiveData<String>()
    var leagueSelectId = MutableLiveData<String>()


    val sportSelectShow = MutableLiveData<String>()
    val leagueSelectShow = MutableLiveData<String>()
    val leagueEntitys = MutableLiveData<List<LeagueChooseEntity>>()
    val matchEntitys = MutableLiveData<List<MatchChooseEntity>>()

    init {
        //上游（项目）有变，起动联赛拉取
        //上游（联赛）有变，起动赛事拉取
        sportSelect.toReactiveStream().`as`(AutoDispose.autoDisposable(this)).subscribe { sport ->
            fetchLeagueList(sport)
        }
        // Reads sportSelect.value at the moment a league arrives, so a sport must already be set
        // before leagueSelectId is written.
        leagueSelectId.toReactiveStream().`as`(AutoDispose.autoDisposable(this)).subscribe {leagueId ->
            fetchMatchList(sportSelect.value!!, leagueId)
        }

    }


    fun fetchLeagueList(sport: String) {

        // A non-success result skips listEmptyJugement and is passed on as it is. The second
        // flatMap then forwards any left side of toEither unchanged.
        repo.fetchLeagueChoose(sport)
                .flatMap { myresult ->
                    if (myresult is MyResult.Success) {
                        listEmptyJugement(myresult.data, "该项目下目前没有可以发布情报的比赛")
                    } else {
                        Flowable.just(myresult)
                    }
                }
                .flatMap { myResult ->
                    myResult.toEither().fold({
                        Flowable.just(myResult)
                    }, { right ->
                        val list = right
                        //首条联赛名为空时，全部改用中文名称
                        if (list[0].leagueName.isNullOrEmpty()) {
                            // Only the first entry decides. If leagues A, B and C arrive and A's
                            // leagueName is empty, all three take leagueNameZhs, even if B had a
                            // name. The list is changed in place and wrapped again in
                            // MyResult.success.
                            for (i in list.indices) {
                                list[i].leagueName = list[i].leagueNameZhs
                            }
                            Flowable.just(MyResult.success(list))
                        } else {
                            Flowable.just(MyResult.success(list))
                        }
                    })
                }
                .`as`(AutoDispose.autoDisposable(this)).subscribe({ myresult ->
                    when (myresult) {
                        is MyResult.Success -> {
                            // postValue lets the update come from whichever thread the stream
                            // emits on, and observers receive it on the main thread.
                            leagueEntitys.postValue(myresult.data)
                        }
                        is MyResult.Failure -> showToast(myresult.error)
                        else -> {
                        }
                    }
                }, { })

    }

    fun fetchMatchList(sport: String, leagueId: String) {

        repo.fetchMatchChoose(sport, leagueId)
                .flatMap { myresult ->
                    if (myresult is MyResult.Success) {
                        listEmptyJugement(myresult.data, "该赛事下目前没有可以发布情报的比赛")
                    } else {
                        Flowable.just(myresult)
                    }
                }
                .flatMap { myResult ->
                    myResult.toEither().fold({
                        Flowable.just(myResult)
                    }, { right ->
                        val list = right
                        //首条主队名为空时，全部改用中文名称
                        if (list[0].homeName.isNullOrEmpty()) {
                            // Here the first entry's homeName is the test. When it is empty, the
                            // league, guest and home names of every match are replaced with their
                            // Zhs forms.
                            for (i in 0 until list.size) {
                                list[i].leagueName = list[i].leagueNameZhs
                                list[i].guestName = list[i].guestNameZhs
                                list[i].homeName = list[i].homeNameZhs
                            }
                            Flowable.just(MyResult.success(list))
                        } else {
                            Flowable.just(MyResult.success(list))
                        }
                    })
                }
                .`as`(AutoDispose.autoDisposable(this))
                .subscribe({ myresult ->

                    when (myresult) {
                        is MyResult.Success -> {
                            matchEntitys.postValue(myresult.data)
                        }
                        is MyResult.Failure -> showToast(myresult.error)
                        else -> {
                        }
                    }
                }, { })

    }

    /**
     * Returns the repository stream without subscribing, so the caller subscribes and owns the
     * disposal.
     */
    fun jugementIsSend(matchId: String, sportsType: String):Flowable<MyResult<StatusBean>> {
        return repo.fetchRemoteCanSendInetlligence(matchId,sportsType)
    }


}
