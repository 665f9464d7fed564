/*
 * Shows another user's profile: initView reads the "otherUserId" extra into the ViewModel, starts
 * a profile fetch and fills the ViewModel's list of three pager fragments. Tab taps and pager
 * swipes both go through selectIndex, and tabSelect also moves the pager. Each follow action opens
 * login while the user is logged out and otherwise goes to the ViewModel. Every resume after the
 * first fetches the profile again.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityOtherIntelligenceBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans.OtherFansFragment
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence.OtherIntelligenceFragment
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch.OtherWatchFragment
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class OtherIntelligenceActivity : MvvmBaseActivity<ActivityOtherIntelligenceBinding>() {
    /**
     * Retained across configuration changes, extending the parent container and importing this
     * screen's module so the viewModel below can be resolved.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(otherintelligenceKodeinModule)
    }
    val viewModel: OtherIntelligenceViewModel by instance()
    override val layoutId: Int
        get() = R.layout.activity_other_intelligence

    override fun isSwipeBack(): Boolean {
        return false
    }

    override fun initView() {
        findViewById<ImageView>(R.id.match_detail_back_iv).setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(Color.WHITE)))
        // A missing extra becomes an empty id rather than null.
        viewModel.userId = intent.getStringExtra("otherUserId") ?: ""
        viewModel.fetchOtherInfo()
        setFragments()
    }

    fun tabSelect(index: Int) {
        // postValue applies the index later on the main thread, while the pager is moved right
        // away.
        viewModel.selectIndex.postValue(index)
        findViewById<ViewPager>(R.id.viewPager).currentItem = index
    }

    fun setFragments() {
        val bundle = Bundle()
        bundle.putString("otherUserId", viewModel.userId)
        // The list order sets the tab indexes: 0 is intelligence, 1 watch, 2 fans.
        viewModel.fragments.value = arrayOf<Fragment>(
                OtherIntelligenceFragment.instance(),
                OtherWatchFragment.instance(),
                OtherFansFragment.instance()
        ).toList()
    }

    /**
     * Only records the index, since the pager has already moved when this is called.
     */
    fun eventViewPageChange(index: Int) {
        viewModel.selectIndex.postValue(index)
    }

    fun eventFollow() {
        // When logged out, login opens and the follow is not sent or retried.
        if (!SPUtils.getInstance().isLogin()) {
            IntentUtils.openLogin(this)
        } else {
            viewModel.eventFollow()
        }
    }

    fun eventUnFollow() {
        if (!SPUtils.getInstance().isLogin()) {
            IntentUtils.openLogin(this)
        } else {
            viewModel.eventUnFollow()
        }
    }

    fun eventSpFollow() {
        if (!SPUtils.getInstance().isLogin()) {
            IntentUtils.openLogin(this)
        } else {
            viewModel.eventSpFollow()
        }
    }

    fun eventUnSpFollow() {
        if (!SPUtils.getInstance().isLogin()) {
            IntentUtils.openLogin(this)
        } else {
            viewModel.eventUnSpFollow()
        }
    }

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    override fun onResume() {
        super.onResume()
        // Skips the first resume so initView's fetch is not repeated.
        if (!isFrsitStart) {
            viewModel.fetchOtherInfo()
        }
        isFrsitStart = false
    }


    companion object {
        /**
         * The bundle should carry "otherUserId"; the calling activity, not the new screen, is
         * returned.
         */
        fun launch(activity: Activity, bundle: Bundle): Activity {
            val intent = Intent(activity, OtherIntelligenceActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
            return activity
        }
    }
}
