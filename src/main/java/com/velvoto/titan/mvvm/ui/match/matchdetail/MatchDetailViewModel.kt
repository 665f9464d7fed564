/*
 * Backs a match detail screen with two Rx pipelines wired up in init and a polling timer started
 * by initSub. The first pipeline takes request states from the repository, turns a successful
 * soccer or basket response into its first MatchBean, posts it to data and shows a toast for each
 * failure. The second waits until the view pushes its tab container into initTableLytRx and data
 * holds a match. It then labels the tabs by sport and match status, builds one URL per visible
 * tab, maps each URL to a fragment and posts the list to fragments. sportsType, matchId and
 * matchDataParserModel are lateinit, so the caller must set them before initSub runs and before
 * the repository emits a success.
 */
package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.dalnebex.rhine.base.viewmodel.BaseViewModel
import com.dalnebex.rhine.util.RxSchedulers
import com.velvoto.titan.bean.MatchResponseBean
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.bean.MatchVideoUrlBean
import com.velvoto.titan.fragment.SearchFragment
import com.velvoto.titan.fragment.UrlScrollWebViewFragment
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.Errors
import com.velvoto.titan.mvvm.ui.intelligence.matchintelligence.MatchIntelligenceFragment
import com.velvoto.titan.utils.LogUtils
import com.velvoto.titan.utils.ToastUtils
import com.velvoto.titan.utils.UrlManager
import com.uber.autodispose.AutoDispose
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

/**
 * Lives for the owning activity (see instance), so its LiveData and flags are shared by every
 * screen that gets the model from that activity.
 */
class MatchDetailViewModel(private val repo: MatchDetailRepository) : BaseViewModel() {

    /**
     * While true, timer ticks in initSub are dropped. The timer itself keeps running, so polling
     * resumes on the next tick after this is cleared.
     */
    var isOnpause = false

    /**
     * Called with the app bar's scroll values and posts |verticalOffset| / totalScrollRange as the
     * title alpha, for example -150 and 300 give 0.5. It reads titleAlpha only when called, after
     * construction, so declaring titleAlpha below is fine.
     */
    val appBarLatOffsetChange: (Int, Int) -> (Unit) = { verticalOffset: Int, totalScrollRange: Int ->

        titleAlpha.postValue(Math.abs(verticalOffset).toFloat() / totalScrollRange)
    }
    val titleAlpha = MutableLiveData<Float>()

    /**
     * The latest match; the tab setup pipeline skips any emission that comes while this is still
     * null.
     */
    val data = MutableLiveData<MatchTimelyBean.MatchBean>()
    /**
     * Must be set before initSub and before the first success arrives. Reading it earlier throws,
     * and inside the first pipeline's try that becomes a failure result.
     */
    lateinit var sportsType: String
    lateinit var matchId: String
    lateinit var matchDataParserModel: MatchDataParserModel
    /**
     * Starts false and becomes true only when the repository check emits a Success; any other
     * result sets it back to false.
     */
    var canSendInetlligence = false

    /**
     * Posted once by the tab setup pipeline, whose first filter stops any rebuild after a
     * non-empty list is posted. List index i belongs to visible tab i.
     */
    val fragments = MutableLiveData<List<Fragment>>()
    val selectIndex = MutableLiveData<Int>()
    /**
     * Tab setup overwrites matchOpenStatus for each tab it handles, always with the same value for
     * a given match.
     */
    val PRE_MATCH = 0
    val AFT_MATCH = 1
    var matchOpenStatus: Int = PRE_MATCH
    val matchIntelligenceBtn = MutableLiveData<Int>()

    /**
     * Each pair holds a path appended to the H5 base URL and the tab label. H5_NEW's empty path
     * marks the tab that later becomes a SearchFragment instead of a web page.
     */
    private val H5_ANALYSIS = "soccer/analysis/" to "分析"
    private val H5_LIVE = "soccer/live/" to "情报"
    private val H5_NEW = "" to "新闻"
    private val H5_OUTS = "soccer/outs/" to "赛况"
    private val H5_BASKET_CONTRAST = "basket/contrast/" to "对比"
    private val H5_BASKET_STATISTICS = "basket/statistics/" to "统计"
    private val H5_BASKET_LIVE = "basket/live/" to "情报"
    private val H5_BASKET_PROSPECT = "basket/prospect/" to "战绩"

    /**
     * Filled by tab index during setup; slots for hidden tabs stay empty.
     */
    val tabNames = Array(6) { "" }
    /**
     * The view pushes its tab container here; tab setup does nothing until something is pushed.
     */
    val initTableLytRx = PublishProcessor.create<ViewGroup>()

    init {
        // The result is delivered on the ui scheduler, so the posts and toasts below run there.
        repo.subscribeRemoteRequestState()
            .observeOn(RxSchedulers.ui)
            .flatMap { result ->
                if (result is MyResult.Success) {
                    // An empty matchBean list, a missing sport section or an uninitialised
                    // lateinit throws here, and the catch turns that into a failure result instead
                    // of ending the stream.
                    try {
                    // A sportsType other than "soccer" or "basket" gives null, which the elvis
                    // below turns into an EmptyInputError failure.
                    when (sportsType) {
                        "soccer" -> {
                            Flowable.just(
                                MyResult.success(
                                    matchDataParserModel.castScooreMatchBeanToTimelyBean(
                                        "soccer",
                                        result.data.data.soccer
                                    ).matchBean.get(0)
                                )
                            )
                        }
                        "basket" -> {
                            Flowable.just(
                                MyResult.success(
                                    matchDataParserModel.castBasketMatchBeanToTimelyBean(
                                        "basket",
                                        result.data.data.basket
                                    ).matchBean.get(0)
                                )
                            )
                        }
                        else -> {
                            null
                        }
                    } ?: Flowable.just(MyResult.failure<Any>(Errors.EmptyInputError))
                    } catch (e: Exception) {
                        Flowable.just(MyResult.failure<Any>(e))
                    }
                } else {
                    // Loading and failure states pass through unchanged.
                    Flowable.just(result)
                }
            }
            .doOnNext { result ->
                if (result is MyResult.Success) {
                    // The cast is needed because the flatMap above mixes success payloads with
                    // pass-through results.
                    data.postValue(result.data as MatchTimelyBean.MatchBean)
                } else if (result is MyResult.Failure) {
                    // Failures are reported once by the subscriber below.
                }
            }
            .onErrorReturn { MyResult.failure(it) }
            .subscribeOn(RxSchedulers.io)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({ result ->
                if (result is MyResult.Failure) {
                    // A toast is shown for every failure emission, so each failed poll shows it
                    // again.
                    ToastUtils.getInstance().makeRequestErrorToast()
                }
            }) { e ->
                ToastUtils.getInstance().makeRequestErrorToast()
            }
        // Runs at most once with a loaded match and turns the tab row into fragments.
        initTableLytRx.observeOn(RxSchedulers.ui)
            .subscribeOn(RxSchedulers.ui)
            .filter {
                // Once a non-empty list has been posted, later pushes are ignored.
                fragments.value.isNullOrEmpty()
            }       //load only one times
            .filter {
                // A push made before the match arrives is dropped, not queued, so the view has to
                // push again later.
                data.value != null
            }       //load data set
            .flatMap { tab ->
                val list = mutableListOf<Either<Pair<Int, TextView>, Pair<Int, TextView>>>()
                (0 until tab.childCount).forEach { i ->
                    val view = (tab.getChildAt(i) as RelativeLayout).getChildAt(0) as TextView
                    // Each tab child must be a RelativeLayout whose first child is the label
                    // TextView, or the cast throws. Soccer tabs go Left and basket tabs go Right.
                    // Any other sport adds nothing, which leads to an empty fragment list.
                    when (data.value!!.sportsType) {
                        "soccer" -> {   //足球
                            list.add((i to view).left())
                        }
                        "basket" -> {   //篮球
                            list.add((i to view).right())
                        }
                    }
                }
                Flowable.just(list)
            }
            .flatMap { pairs ->
                val list = mutableListOf<String>()
                // Only tabs given a label add a URL, and the hidden ones come last, so the URL
                // order matches the visible tab order.
                pairs.forEach {
                    when (it) {
                        is Either.Left -> {
                            // Soccer status -1 to 4 counts as started. Started matches get outs,
                            // live, analysis and news on tabs 0 to 3. Otherwise tabs 0 to 2 get
                            // analysis, live and news. For example, five children on a started
                            // match give four URLs and hide tab 4.
                            if (data.value!!.matchStatus in listOf(-1, 1, 2, 3, 4)) {      //已开赛
                                matchOpenStatus = AFT_MATCH
                                when (it.a.first) {
                                    0 -> {
                                        it.a.second.text = H5_OUTS.second
                                        tabNames[0] = H5_OUTS.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_OUTS.first)
                                    }
                                    1 -> {
                                        it.a.second.text = H5_LIVE.second
                                        tabNames[1] = H5_LIVE.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_LIVE.first)
                                    }
                                    2 -> {
                                        it.a.second.text = H5_ANALYSIS.second
                                        tabNames[2] = H5_ANALYSIS.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_ANALYSIS.first)
                                    }
                                    3 -> {
                                        it.a.second.text = H5_NEW.second
                                        tabNames[3] = H5_NEW.second
                                        // The empty path here is what the next step uses to pick
                                        // SearchFragment.
                                        list.add(H5_NEW.first)
                                    }
                                    else -> {               //hide unused tab item
                                        (it.a.second.parent as View).visibility = View.GONE
                                    }
                                }
                            } else {  //未开赛
                                matchOpenStatus = PRE_MATCH
                                when (it.a.first) {
                                    0 -> {
                                        it.a.second.text = H5_ANALYSIS.second
                                        tabNames[0] = H5_ANALYSIS.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_ANALYSIS.first)
                                    }
                                    1 -> {
                                        it.a.second.text = H5_LIVE.second
                                        tabNames[1] = H5_LIVE.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_LIVE.first)
                                    }
                                    2 -> {
                                        it.a.second.text = H5_NEW.second
                                        tabNames[2] = H5_NEW.second
                                        list.add(H5_NEW.first)
                                    }
                                    else -> {               //hide unused tab item
                                        (it.a.second.parent as View).visibility = View.GONE
                                    }
                                }
                            }
                        }
                        is Either.Right -> {
                            // Basket status 0 counts as not started and gives prospect, live and
                            // news on tabs 0 to 2. Any other status gives statistics, contrast,
                            // news, live and prospect on tabs 0 to 4.
                            if (data.value!!.matchStatus == 0) {
                                matchOpenStatus = PRE_MATCH
                                when (it.b.first) {
                                    0 -> {
                                        it.b.second.text = H5_BASKET_PROSPECT.second
                                        tabNames[0] = H5_BASKET_PROSPECT.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT.first)
                                    }
                                    1 -> {
                                        it.b.second.text = H5_BASKET_LIVE.second
                                        tabNames[1] = H5_BASKET_LIVE.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE.first)
                                    }
                                    2 -> {
                                        it.b.second.text = H5_NEW.second
                                        tabNames[2] = H5_NEW.second
                                        list.add(H5_NEW.first)
                                    }
                                    else -> {               //hide unused tab item
                                        (it.b.second.parent as View).visibility = View.GONE
                                    }
                                }
                            } else {
                                matchOpenStatus = AFT_MATCH
                                when (it.b.first) {
                                    0 -> {
                                        it.b.second.text = H5_BASKET_STATISTICS.second
                                        tabNames[0] = H5_BASKET_STATISTICS.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_STATISTICS.first)
                                    }
                                    1 -> {
                                        it.b.second.text = H5_BASKET_CONTRAST.second
                                        tabNames[1] = H5_BASKET_CONTRAST.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_CONTRAST.first)
                                    }
                                    2 -> {
                                        it.b.second.text = H5_NEW.second
                                        tabNames[2] = H5_NEW.second
                                        list.add(H5_NEW.first)
                                    }
                                    3 -> {
                                        it.b.second.text = H5_BASKET_LIVE.second
                                        tabNames[3] = H5_BASKET_LIVE.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE.first)
                                    }
                                    4 -> {
                                        it.b.second.text = H5_BASKET_PROSPECT.second
                                        tabNames[4] = H5_BASKET_PROSPECT.second
                                        list.add(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT.first)
                                    }
                                    else -> {               //hide unused tab item
                                        (it.b.second.parent as View).visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }
                Flowable.just(list)
            }
            .flatMap { htmls ->
                LogUtils.logE("inittalbeLyt", "flatmap-html")
                // Maps each URL, in order, to one fragment.
                val list = mutableListOf<Fragment>()
                htmls.forEach { html ->
                    if (html == "") {      //goto teamsearch
                        list.add(
                            SearchFragment().apply {
                                arguments = Bundle().apply {
                                    // If the league name contains "CBA", the search word is "CBA".
                                    // Otherwise it is the home and guest names joined by a space.
                                    if (data.value!!.leagueName.contains("CBA")) {
                                        putString("searchWord", "CBA")
                                    } else {
                                        putString(
                                            "searchWord",
                                            data.value!!.homeName + " " + data.value!!.guestName
                                        )
                                    }
                                }
                            }
                        )
                        // return@forEach moves on to the next URL, like continue.
                        return@forEach
                    } else if (html == UrlManager.getFeiJingH5Data() + H5_LIVE.first ||
                        html == UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE.first
                    ) {   //goto match_intelligence

                        // Both live URLs open the intelligence fragment for matchId, not a web
                        // page.
                        list.add(MatchIntelligenceFragment.instance().apply {
                            arguments = Bundle().apply {
                                putString("matchId", matchId)
                            }
                        })
                        return@forEach
                    }

                    // Any other URL opens as a web page with matchId appended, for example base +
                    // "soccer/analysis/" + matchId.
                    list.add(UrlScrollWebViewFragment().apply {
                        arguments = Bundle().apply {
                            putString("url", html + matchId)
                        }
                    })
                }
                // After this post the fragments are non-empty, which the first filter uses to
                // block a second build.
                fragments.postValue(list)
                Flowable.just("")
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
            }) {
            }
    }


    /**
     * Call only after matchId and sportsType are set. Each call starts another timer and another
     * permission fetch.
     */
    fun initSub() {
        // startWith(1) makes the first refresh happen at once instead of after the first 10
        // seconds.
        Flowable.interval(10, TimeUnit.SECONDS)
            .startWith(1)
            .filter {
                !isOnpause
            }
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                LogUtils.logE("timer", "ss")
                // Asks the repository to reload this match; the init pipeline handles whatever
                // request states the repository then emits.
                repo.refreshDataSource(matchId, sportsType)
            }, {
            })

        repo.fetchRemoteCanSendInetlligence(matchId, sportsType)
            .`as`(AutoDispose.autoDisposable(this))
            .subscribe({
                canSendInetlligence = it is MyResult.Success
            }, {
            })
    }

    /**
     * Emits only Right results, unwrapped to their MyResult. A Left shows a toast in the filter
     * and emits nothing, so the caller gets no item for it.
     */
    fun fetchVideoUrl(): Flowable<MyResult<MatchVideoUrlBean>> {

        return repo.fetchRemoteViedeoSource(matchId)
            .observeOn(RxSchedulers.ui)
            .filter {
                if (it.isLeft()) {
                    ToastUtils.getInstance().makeToast("打开集锦失败")
                }

                !it.isLeft()
            }
            .flatMap<MyResult<MatchVideoUrlBean>> {
                Flowable.just(
                    when (it) {
                        is Either.Left -> {
                            MyResult.failure(Errors.EmptyResultsError)
                        }
                        is Either.Right -> {
                            it.b
                        }
                    }

                )
            }
    }


    companion object {

        /**
         * ViewModelProviders keys the model to the activity, so every caller with the same
         * activity gets one shared instance. The factory is built from repo and only matters when
         * that instance is first created.
         */
        fun instance(
            fragmentActivity: FragmentActivity, repo: MatchDetailRepository
        ): MatchDetailViewModel {
            return ViewModelProviders.of(
                fragmentActivity, MatchDetailViewFactory.getInstance(repo)
            ).get(MatchDetailViewModel::class.java)
        }

    }
}
