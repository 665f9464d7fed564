package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.velvoto.titan.R
import com.velvoto.titan.app.TTApp
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineIntelligenceBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencechoosematch.IntelligenceMatchChooseActivity
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer.ApplyToIntelligencerActivity
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own.MineInetlligenceOwnFragment
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch.MIneIntelligenceWatchFragment
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans.MineFansActivity
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist.MineIntelligenceListActivity
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * "My tips": the signed-in user's profile as a tipster (level, followers, earnings) and two tabs,
 * the tips bought and the tips of followed tipsters.
 */
class MineIntelligenceActivity : MvvmBaseActivity<ActivityMineIntelligenceBinding>() {

    companion object {
        fun launch(activity: FragmentActivity): FragmentActivity = activity.apply {
            startActivity(Intent(activity, MineIntelligenceActivity::class.java))
        }
    }

    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(mineintelligenceKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_mine_intelligence

    val viewModel: MineIntelligenceViewModel by instance()

    private val fragments: List<Fragment> by lazy {
        listOf(MineInetlligenceOwnFragment.instance(), MIneIntelligenceWatchFragment.instance())
    }

    override fun initView() {
        viewModel.selectIndex.value = 0
        viewModel.fetchMineData()
    }

    /** The two tabs' pages, which the binding puts in the pager. */
    fun setFragments(): List<Fragment> = fragments

    fun tabSelect(index: Int) {
        viewModel.selectIndex.postValue(index)
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    fun eventViewPageChange(index: Int) {
        viewModel.selectIndex.postValue(index)
    }

    fun eventApplyIntelligencer() {
        ApplyToIntelligencerActivity.launch(this)
    }

    /** Earnings are the T-coins tips have brought in; they are spent in the T-coin shop. */
    fun eventMyEner() {
        IntentUtils.openTchangeGold(this)
    }

    /** Only an approved tipster publishes; the match is chosen first. */
    fun eventSendIntelligence() {
        if (viewModel.mineEntity.value?.authStatus == "AUTHED") {
            IntelligenceMatchChooseActivity.launch(this)
        } else {
            ToastUtils.getInstance().makeToast("成为情报达人后才能发布情报")
        }
    }

    fun eventMineIntelligence() {
        MineIntelligenceListActivity.launch(this)
    }

    fun eventMineFans() {
        MineFansActivity.launch(this)
    }

    fun eventMineFollow() {
        IntentUtils.openSpecialFollow(this, viewModel.mineEntity.value?.stat?.special_followed_count ?: 0)
    }

    /** The rules of the tipster levels, a page of the server's. */
    fun eventMyLevel() {
        val rules = TTApp.getApp().initEntity?.other?.info_score_rules
        if (!rules.isNullOrEmpty()) IntentUtils.openWebView(this, rules)
    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {
        viewModel.fetchMineData()
    }
}
