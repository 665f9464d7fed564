package com.velvoto.titan.mvvm.ui.match.matchdetail

import android.os.Bundle
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityNewMatchDetailBinding
import com.velvoto.titan.model.MatchDataParserModel
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.sendintelligence.SendIntelligenceActivity
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.velvoto.titan.utils.ToastUtils
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * A match's page: its score header and tabs (analysis, tips, news, ...) built once the match
 * has loaded; the score refreshes every ten seconds while the screen is in front.
 * Started with the extras "matchid", "sportsType" ("soccer"/"basket") and optionally "item".
 */
class NewMatchDetailActivity : MvvmBaseActivity<ActivityNewMatchDetailBinding>() {

    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(matchDetailKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_new_match_detail

    val viewModel: MatchDetailViewModel by instance()

    private val parser: MatchDataParserModel by instance()

    override fun initView() {
        viewModel.matchId = intent.getStringExtra("matchid") ?: ""
        viewModel.sportsType = intent.getStringExtra("sportsType") ?: "soccer"
        viewModel.matchDataParserModel = parser
        // The tabs are built from the tab row once the match is known.
        viewModel.data.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { viewModel.initTableLytRx.onNext(findViewById<ViewGroup>(R.id.tab_lyt)) }
        // "item" names the tab to open first.
        viewModel.fragments.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    val first = viewModel.tabNames.indexOf(intent.getStringExtra("item") ?: "")
                    if (first >= 0) tabSelect(first)
                }
        viewModel.initSub()
    }

    override fun onResume() {
        super.onResume()
        viewModel.isOnpause = false
    }

    override fun onPause() {
        super.onPause()
        viewModel.isOnpause = true
    }

    fun tabSelect(index: Int) {
        viewModel.selectIndex.postValue(index)
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    fun eventViewPageChange(index: Int) {
        viewModel.selectIndex.postValue(index)
    }

    /** A team's name opens the news tab, which searches both teams. */
    fun clickHomeIcon() = openNewsTab()

    fun clickGuestIcon() = openNewsTab()

    private fun openNewsTab() {
        val news = viewModel.tabNames.indexOf("新闻")
        if (news >= 0) tabSelect(news)
    }

    /** Publishing a tip needs a signed-in user and a match that still takes tips. */
    fun eventSendIntelligence() {
        when {
            !SPUtils.getInstance().isLogin -> IntentUtils.openLogin(this)
            !viewModel.canSendInetlligence || viewModel.data.value == null ->
                ToastUtils.getInstance().makeToast("该比赛暂不能发布情报")
            else -> SendIntelligenceActivity.launch(this, Bundle().apply {
                putSerializable("matchDetailBean", viewModel.data.value)
            })
        }
    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {}
}
