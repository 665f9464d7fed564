/*
 * Runs the match picker. initView subscribes to the view model's match list, refreshes the adapter
 * on every change, and then selects the first sport. The sport and league dialogs only write the
 * view model's LiveData fields. Tapping a match calls sendFor, which asks the view model whether a
 * tip may be sent. On success, sendFor opens the tip form with a MatchBean copied from the chosen
 * entity.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch

import android.app.AlertDialog
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.bean.MatchTimelyBean
import com.velvoto.titan.databinding.ActivityIntelligenceMatchChooseBinding
import com.velvoto.titan.databinding.ItemIntelligenceMatchChooseBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.base.MyResult
import com.velvoto.titan.mvvm.entity.MatchChooseEntity
import com.velvoto.titan.mvvm.ext.showToast
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * Picking the match a tip is about: a sport, then one of its leagues, then a match of that
 * league; a match that still takes tips opens the tip form.
 */
class IntelligenceMatchChooseActivity : MvvmBaseActivity<ActivityIntelligenceMatchChooseBinding>() {

    companion object {
        /**
         * In each pair, the first string is the key stored in sportSelect and sent with requests,
         * and the second is the label shown. The dialog's which index and chooseSport(0) both rely
         * on this order.
         */
        private val SPORTS = arrayOf("soccer" to "足球", "basket" to "篮球")

        fun launch(activity: FragmentActivity) {
            activity.startActivity(android.content.Intent(activity, IntelligenceMatchChooseActivity::class.java))
        }
    }

    /**
     * retainedKodein keeps this container across configuration changes. It extends the parent's
     * bindings and adds this screen's module.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(intelligencematchchooseKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_intelligence_match_choose

    val viewModel: IntelligenceMatchChooseViewModel by instance()

    /**
     * The adapter pulls its list through the supplier at every update, so a null match list shows
     * as empty rather than failing.
     */
    val adapter = BaseDataBindingAdapter<MatchChooseEntity, ItemIntelligenceMatchChooseBinding>(
            R.layout.item_intelligence_match_choose,
            { viewModel.matchEntitys.value ?: emptyList() },
            { ItemIntelligenceMatchChooseBinding.bind(it) },
            { match, binding, _ ->
                binding.match = match
                // sportsType is read when a row binds, not when the list loaded, so rows bound
                // after a sport switch show the new sport.
                binding.sportsType = viewModel.sportSelect.value
                binding.sendEvent = Consumer { sendFor(it) }
            })

    override fun initView() {
        // The adapter holds no copy of the list, so each emission must force an update to make it
        // re-read the supplier.
        viewModel.matchEntitys.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.forceUpdate() }
        // Opening the screen selects index 0, the first sport, which starts loading its leagues.
        chooseSport(0)
    }

    fun showSportSelect() {
        AlertDialog.Builder(this)
                .setItems(SPORTS.map { it.second }.toTypedArray()) { _, which -> chooseSport(which) }
                .show()
    }

    fun showLeagueSelect() {
        // The dialog is not shown while the league list is still null.
        val leagues = viewModel.leagueEntitys.value ?: return
        AlertDialog.Builder(this)
                .setItems(leagues.map { it.leagueNameZhs }.toTypedArray()) { _, which ->
                    val league = leagues[which]
                    viewModel.leagueSelectShow.value = league.leagueNameZhs
                    // the view model lists the league's matches when the id changes
                    viewModel.leagueSelectId.value = league.leagueID.toString()
                }
                .show()
    }

    // the view model lists the sport's leagues when the sport changes
    private fun chooseSport(which: Int) {
        viewModel.sportSelect.value = SPORTS[which].first
        viewModel.sportSelectShow.value = SPORTS[which].second
    }

    private fun sendFor(match: MatchChooseEntity) {
        // A null sport falls back to the first pair's key, so the check always carries a sport.
        val sport = viewModel.sportSelect.value ?: SPORTS[0].first
        viewModel.jugementIsSend(match.matchID.toString(), sport)
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // Success opens the form, and Failure shows its error. Any other result leaves
                    // the screen unchanged.
                    when (it) {
                        is MyResult.Success -> SendIntelligenceActivity.launch(this, Bundle().apply {
                            putSerializable("matchDetailBean", MatchTimelyBean.MatchBean().apply {
                                matchID = match.matchID
                                sportsType = sport
                                leagueName = match.leagueNameZhs
                                homeName = match.homeNameZhs
                                guestName = match.guestNameZhs
                                homeScore = match.homeScore
                                guestScore = match.guestScore
                                matchStatus = match.matchStatus
                                // matchtime is copied into both matchTimeLong and openTimeLong.
                                matchTimeLong = match.matchtime
                                openTimeLong = match.matchtime
                            })
                        })
                        is MyResult.Failure -> showToast(it.error)
                        else -> {
                        }
                    }
                }, { showToast(it) })
    }

    /**
     * Swipe-back is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean = false

    /**
     * Event messages are ignored here.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {}
}
