/*
 * Shows the user's followed accounts in two lists, normal and special, each drawn by its own
 * data-binding adapter that reads straight from the view model's LiveData. initView tints the back
 * arrow and subscribes to both LiveData streams, bound to the activity's scope, so each change
 * redraws its adapter. It then asks the view model to load the follows. Item buttons send 0 or 1
 * to mark or unmark an entry as special, and tapping an item opens that user's page.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.dalnebex.rhine.adapter.BaseDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineSpecialFollowBinding
import com.velvoto.titan.databinding.ItemMineSpecialFollowBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.uber.autodispose.autoDispose

import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineSpecialFollowActivity : MvvmBaseActivity<ActivityMineSpecialFollowBinding>() {

    /**
     * Extends the parent container so shared bindings still resolve, then adds this screen's
     * module.
     */
    override val kodein by retainedKodein {
        extend(parentKodein)
        import(minespecialfollowKodeinModule)
    }

    override val layoutId = R.layout.activity_mine_special_follow

    val viewModel by instance<MineSpecialFollowViewModel>()

    override fun initView() {
        findViewById<ImageView>(R.id.mineSpecialFollowBackIv).apply {
            setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red),
                    ColorStateList.valueOf(0xFF242424.toInt())))
        }
        // The emitted list is unused here; the adapter re-reads normalFollow.value when redrawn.
        viewModel.normalFollow.toReactiveStream()
                .autoDispose(scopeProvider)
                .subscribe { normalAdapter.forceUpdate() }
        // specialCount follows the emitted list's size, so three special entries set it to 3.
        viewModel.specialFollow.toReactiveStream()
                .autoDispose(scopeProvider)
                .subscribe { specialAdapter.forceUpdate();viewModel.specialCount.value = it.size }
        // Loading starts only after both subscriptions exist.
        viewModel.fetchFollow()
    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {}

    companion object {
        /**
         * Returns the caller's activity rather than the new screen.
         */
        fun launch(activity: FragmentActivity): FragmentActivity = activity.apply {
            startActivity(Intent(activity, MineSpecialFollowActivity::class.java))
        }
    }

    /**
     * A null LiveData value yields an empty list, so nothing shows until data arrives.
     */
    val normalAdapter = BaseDataBindingAdapter<FollowEntity, ItemMineSpecialFollowBinding>(R.layout.item_mine_special_follow,
            { viewModel.normalFollow.value ?: mutableListOf() },
            { ItemMineSpecialFollowBinding.bind(it) },
            { data, bind, _ ->
                bind.data = data
                // Only codes 0 and 1 act; any other value is ignored.
                bind.btnEvent = Consumer<Int> {
                    when (it) {
                        0 -> viewModel.eventSpecialFollow(data)
                        1 -> viewModel.eventSpecialUnFollow(data)
                    }
                }
                // The user id is passed as a string.
                bind.itemEvent = Consumer<FollowEntity> { IntentUtils.openOtherIntelligence(this, it.followed_user_id.toString()) }
            })

    /**
     * Uses the same layout and handlers as normalAdapter and differs only in its source list.
     */
    val specialAdapter = BaseDataBindingAdapter<FollowEntity, ItemMineSpecialFollowBinding>(R.layout.item_mine_special_follow,
            { viewModel.specialFollow.value ?: mutableListOf() },
            { ItemMineSpecialFollowBinding.bind(it) },
            { data, bind, _ ->
                bind.data = data
                bind.btnEvent = Consumer<Int> {
                    when (it) {
                        0 -> viewModel.eventSpecialFollow(data)
                        1 -> viewModel.eventSpecialUnFollow(data)
                    }
                }
                bind.itemEvent = Consumer<FollowEntity> { IntentUtils.openOtherIntelligence(this, it.followed_user_id.toString()) }
            })
}
