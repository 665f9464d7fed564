/*
 * Shows one tip and lets the user follow its author, report it, open related tips or pay for it.
 * initView connects each view-model LiveData to the views through AutoDispose subscriptions bound
 * to scopeProvider. Only then does it set infoId from the intent. show() redraws the whole screen
 * from each new entity, and the countdown streams update the pay button and the timer labels in
 * between. pay() chooses between the T-coin shop and buying by reading the pay button's current
 * label, so the label also serves as the purchase state.
 */
package com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.base.event.EventPost
import com.velvoto.titan.base.event.EventType
import com.velvoto.titan.databinding.ActivityIntelligenceDetailBinding
import com.velvoto.titan.fragment.UserFragment
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.IntelligenceDetailBeanEntity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.IntelligenceBindUtil
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.RECHARGE_TEXT
import com.velvoto.titan.utils.GlideUtils
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * One tip: its author, match and text. A paid tip that the user has not bought shows its price
 * and a pay button instead of the text, until the match has started; buying pays with T-coins and
 * reloads the tip. Started with the string extra "infoId".
 */
class IntelligenceDetailActivity : MvvmBaseActivity<ActivityIntelligenceDetailBinding>() {

    /**
     * Copies the given extras into the intent, and returns the calling activity so calls can be
     * chained; a null bundle starts the screen with no "infoId".
     */
    companion object {
        fun launch(activity: android.app.Activity, bundle: Bundle?): android.app.Activity = activity.apply {
            startActivity(Intent(activity, IntelligenceDetailActivity::class.java).apply {
                if (bundle != null) putExtras(bundle)
            })
        }
    }

    /**
     * The container is retained across configuration changes, and it extends the parent, so the
     * tip-detail bindings sit on top of the app's bindings.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(intelligencedetailKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_intelligence_detail

    /**
     * Resolved lazily from kodein the first time it is read, which happens at the start of
     * initView.
     */
    val viewModel: IntelligenceDetailViewModel by instance()

    /**
     * Every subscription is made before infoId is set at the end, so no emission that setting it
     * causes is missed.
     */
    override fun initView() {
        // Each new entity redraws the whole screen through show().
        viewModel.intelligenceDetailEntity.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { show(it) }
        // Takes the price from the entity currently held; if no entity has arrived yet, payBtnText
        // gets a null amount.
        viewModel.deadlineLong.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { dataBinding.intelligenceDetailPayBtn.text =
                        IntelligenceBindUtil.payBtnText(viewModel.intelligenceDetailEntity.value?.one?.amount, it) }
        viewModel.deadlineHour.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { dataBinding.inetlelligenceDetailDeadLineTipHourTv.text = it }
        viewModel.deadlineMin.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { dataBinding.inetlelligenceDetailDeadLineTipMinTv.text = it }
        viewModel.deadlineSec.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { dataBinding.inetlelligenceDetailDeadLineTipSecTv.text = it }
        // Fills up to three fixed recommendation rows from the list.
        viewModel.recEntity.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { list ->
                    val rows = listOf(dataBinding.intelligenceDetailRecomm01Tv to dataBinding.intelligenceDetailRecommLyt01,
                            dataBinding.intelligenceDetailRecomm02Tv to dataBinding.intelligenceDetailRecommLyt02,
                            dataBinding.intelligenceDetailRecomm03Tv to dataBinding.intelligenceDetailRecommLyt03)
                    // Row i shows list item i, and items past the third are never shown; for a
                    // list of two, rows 1 and 2 are shown and row 3 is hidden.
                    rows.forEachIndexed { i, (tv, lyt) ->
                        val rec = list.getOrNull(i)
                        lyt.visibility = if (rec == null) View.GONE else View.VISIBLE
                        if (rec != null) {
                            tv.text = rec.title
                            // Set again on every emission, replacing the previous listener, so a
                            // reused row opens its current item.
                            lyt.setOnClickListener { IntentUtils.openIntelligenceDetail(this, rec.id) }
                        }
                    }
                    // With an empty list, every row is already hidden and the whole section is
                    // hidden too.
                    dataBinding.intelligenceDetailRecomm.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
                }
        dataBinding.intelligenceDetailPayBtn.setOnClickListener { pay() }
        dataBinding.intelligenceDetailFollowBtn.setOnClickListener {
            if (SPUtils.getInstance().isLogin) viewModel.requestFollow() else IntentUtils.openLogin(this)
        }
        dataBinding.intelligenceDetailReportLyt.setOnClickListener {
            // Does nothing until a tip has loaded, because the id and nick name come from it.
            val one = viewModel.intelligenceDetailEntity.value?.one ?: return@setOnClickListener
            if (SPUtils.getInstance().isLogin) IntentUtils.openIntelligenceReport(this, one.id, one.nick_name)
            else IntentUtils.openLogin(this)
        }
        // A missing or non-numeric extra gives null; for example "123" becomes 123 and "abc"
        // becomes null.
        viewModel.infoId.value = intent.getStringExtra("infoId")?.toIntOrNull()
        // the pay button offers the T-coin shop when the balance is short: have the balance read again
        EventPost.post(EventType.REFRESH_GOLD, UserFragment::class.java)
    }

    private fun show(entity: IntelligenceDetailBeanEntity) {
        val one = entity.one
        dataBinding.intelligenceNameIv.text = one.nick_name
        GlideUtils.loadCircleImageView(this, one.icon, dataBinding.intelligenceHeadeIv)
        dataBinding.intelligenceDetailLevelIv.setImageResource(IntelligenceBindUtil.showLevelIcon(one.level_code))
        // Only the label changes here; the follow request itself goes through the click listener
        // set in initView.
        dataBinding.intelligenceDetailFollowBtn.text = if (one.followed) "已关注" else "关注"
        dataBinding.intelligenceDetailMatchHomeTv.text = one.match.homeName
        dataBinding.intelligenceDetailMatchGuestTv.text = one.match.guestName
        GlideUtils.loadImageView(this, one.match.homeLogo, dataBinding.intelligenceDetailMatchHomeIv)
        GlideUtils.loadImageView(this, one.match.guestLogo, dataBinding.intelligenceDetailMatchGuestIv)
        dataBinding.intelligenceDetailMatchDateTv.text = IntelligenceBindUtil.eventOpenData(one.match.openTimeLong)
        dataBinding.intelligenceDetailMatchTimeTv.text = IntelligenceBindUtil.eventOpenTime(one.match.openTimeLong)
        // The score text comes from the view model, not from the entity passed in.
        dataBinding.intelligenceDetailScoreTv.text = viewModel.getScoreData()
        dataBinding.dateTv.text = IntelligenceBindUtil.eventOpenData(one.create_date)
        dataBinding.timeTv.text = IntelligenceBindUtil.eventOpenTime(one.create_date)
        dataBinding.textView3.text = one.title
        // The paywall: an unbought paid tip shows its price and the pay button, not its text.
        val needPaid = IntelligenceBindUtil.isNeedPaid(one.info_type, one.paid, one.user_id, one.match.matchStatus, one.match.type)
        // The content is cleared as well as hidden, so an unbought text is never held by the view.
        dataBinding.intelligenceDetailContentTv.text = if (needPaid) "" else one.content
        dataBinding.intelligenceDetailContentLyt.visibility = if (needPaid) View.GONE else View.VISIBLE
        dataBinding.intelligenceDetailFreeLyt.visibility = if (needPaid) View.VISIBLE else View.GONE
        dataBinding.discountPriceTv.text = IntelligenceBindUtil.showPrice(one.amount)
        dataBinding.intelligenceDetailPayBtn.visibility = if (needPaid) View.VISIBLE else View.GONE
        // Uses the countdown value as it stands now; later ticks replace this text through the
        // deadlineLong subscription.
        dataBinding.intelligenceDetailPayBtn.text = IntelligenceBindUtil.payBtnText(one.amount, viewModel.deadlineLong.value)
        // Decided separately from the paywall, from info_type, paid and lose_refund.
        dataBinding.loseFundTv.visibility =
                if (IntelligenceBindUtil.isShowFund(one.info_type, one.paid, one.lose_refund)) View.VISIBLE else View.GONE
    }

    /** Buys with T-coins when the balance covers the price, else opens the T-coin shop. */
    private fun pay() {
        // The login check comes first, so a signed-out user never reaches either purchase path.
        if (!SPUtils.getInstance().isLogin) {
            IntentUtils.openLogin(this)
            return
        }
        // The label set by payBtnText decides the path, so any change to that label text changes
        // which branch runs.
        if (dataBinding.intelligenceDetailPayBtn.text == RECHARGE_TEXT) {
            IntentUtils.openBuyT(this)
        } else {
            viewModel.buyIntelligence()
        }
    }

    /**
     * Swipe-to-go-back is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean = false

    /**
     * Setting LiveData to the value it already holds still notifies its observers, which makes the
     * tip load again; with no infoId, nothing happens.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {
        // a login or a T-coin top-up elsewhere: show the tip again as this user now sees it
        viewModel.infoId.value?.let { viewModel.infoId.value = it }
    }
}
