/*
 * Shows the signed-in user's list of followed accounts in a paging list. The activity gets its
 * view model from a retained Kodein scope that extends the parent scope and adds this screen's
 * module. `initView` seeds the view model with the stored user id and the count passed in the
 * intent. It then streams the view model's data into the adapter. Each row's follow button passes
 * its state back to the view model, which follows or unfollows.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineFollowBinding
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED_EACH_OTHER
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minespecial.MineSpecialFollowActivity
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.autoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * function:我的关注
 */
class MineFollowActivity : MvvmBaseActivity<ActivityMineFollowBinding>() {

    companion object {
        /**
         * Starts this screen from the given activity and returns that same caller, not the new
         * activity.
         */
        fun launch(activity:FragmentActivity):FragmentActivity{
            activity.startActivity(Intent(activity,MineFollowActivity::class.java))
            return activity
        }
    }

    /**
     * `retainedKodein` keeps this scope across configuration changes, so the injected view model
     * and its state survive rotation.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(minefollowKodeinModule)
    }

    /**
     * Resolved lazily on first access, which happens in `initView` or when a row's button is
     * tapped.
     */
    val viewModel:MineFollowViewModel by instance<MineFollowViewModel>()

    override val layoutId: Int = R.layout.activity_mine_follow

    /**
     * The bind callback runs on every bind. It replaces the row's item and both click consumers,
     * so a recycled row never keeps a stale item.
     */
    val adapter = BasePagingDataBindingAdapter<FollowEntity,ItemFollowBinding>(
        R.layout.item_follow,
        {
            ItemFollowBinding.bind(it)
        },{item, vb, _ ->
            vb.data = item
            vb.itemEvent = object : Consumer<FollowEntity> {
                override fun accept(t: FollowEntity) {
                    IntentUtils.openOtherIntelligence(this@MineFollowActivity,t.followed_user_id.toString())
                }
            }
            // The consumer gets the row's current follow state. An unfollowed row triggers a
            // follow, a followed or mutual row triggers an unfollow, and any other value does
            // nothing.
            vb.btnEvent = object : Consumer<Int> {
                override fun accept(t: Int) {
                    when (t){
                        UNFOLLOWED -> {
                            viewModel.eventFollow(vb,item)
                        }
                        FOLLOWED,FOLLOWED_EACH_OTHER -> {
                            viewModel.eventUnFollow(vb,item)
                        }
                    }
                }
            }
        },object : DiffUtil.ItemCallback<FollowEntity>(){
            // Rows are matched by the followed user's id, so the same user keeps its row across
            // list updates.
            override fun areItemsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean = oldItem.followed_user_id == newItem.followed_user_id

            // Only `followed_him` is compared. If another field changes while the flag stays the
            // same, the row is not rebound.
            override fun areContentsTheSame(oldItem: FollowEntity, newItem: FollowEntity): Boolean = oldItem.followed_him == newItem.followed_him
        })

    override fun initView() {
        //设置返回箭头颜色
        findViewById<ImageView>(R.id.mineFollowBackIv).setImageDrawable(BitmapUtil.tintDrawable(resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xff242424.toInt())))
        // Both values are set before subscribing, so the view model has them before any data is
        // submitted.
        viewModel.theUserId.value = SPUtils.getInstance().uid
        viewModel.specialFollowCount.value = intent.getIntExtra("specialFollowCount",0)
        viewModel.data.toReactiveStream()
                .autoDispose(scopeProvider)
                .subscribe({
                    adapter.submitList(it)
                    // Runs after each submitted page list and is bound to the same lifecycle scope
                    // as the outer stream.
                    adapter.countToDelayReact()
                            .autoDispose(scopeProvider)
                            .subscribe({ }, { })
                }, { })
    }

    /**
     * 跳转到特别关注列表
     */
    fun eventJumpSpecial(){
        MineSpecialFollowActivity.launch(this)
    }

    override fun onNotifyThisClass(bean: EventMessage?) {
    }

    /**
     * Swipe-to-go-back is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean = false
}
