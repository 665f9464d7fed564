/*
 * Shows the signed-in user's fans in a paged list with a follow button on each row. The view model
 * comes from a retained Kodein scope; initView sets its theUserId from stored preferences and then
 * submits every list emitted by its data LiveData to the paging adapter. Row clicks open that
 * user's intelligence page, and the button calls the view model's follow or unfollow depending on
 * the current follow state.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefans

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
import com.velvoto.titan.databinding.ActivityMineFansBinding
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED_EACH_OTHER
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.utils.BitmapUtil
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class MineFansActivity : MvvmBaseActivity<ActivityMineFansBinding>() {

    override fun onNotifyThisClass(bean: EventMessage?) {

    }

    override fun isSwipeBack(): Boolean = false

    /**
     * retainedKodein keeps this container across configuration changes, and extending parentKodein
     * lets bindings from the parent scope resolve alongside minefansKodeinModule.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(minefansKodeinModule)
    }

    /**
     * Resolved from the container above when first read, which in this file is inside initView or
     * a row callback.
     */
    val viewModel: MineFansViewModel by instance()

    override val layoutId: Int
        get() = R.layout.activity_mine_fans

    val adapter = BasePagingDataBindingAdapter<FansEntity, ItemFansBinding>(
        R.layout.item_fans,
        { ItemFansBinding.bind(it) },
        { data, binding, pos ->
            binding.data = data
            // The clicked entity's user_id is passed on as a string.
            binding.itemEvent = Consumer {
                ///点击item 条目
                IntentUtils.openOtherIntelligence(this,"${it.user_id}")
            }
            binding.btnEvent = Consumer {
                // Both followed states lead to unfollow and only UNFOLLOWED leads to follow; any
                // other value does nothing.
                when(it){
                    UNFOLLOWED -> viewModel.eventFollow(binding,data)
                    FOLLOWED -> viewModel.eventUnFollow(binding,data)
                    FOLLOWED_EACH_OTHER -> viewModel.eventUnFollow(binding,data)
                }

            }
        },
        object : DiffUtil.ItemCallback<FansEntity>() {
            ///用当前页面的id和候选人关注状态来判断是不是同一条数据
            override fun areItemsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                // Rows are matched by id alone, so a changed follow state updates a row in place
                // instead of replacing it.
                return oldItem.id == newItem.id
            }
            override fun areContentsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                // Only id and followed_him are compared, so changes to other FansEntity fields do
                // not redraw a row.
                return oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
            }
        }
    )

    override fun initView() {

        // Tints the back-arrow icon with a fixed opaque color through a ColorStateList.
        findViewById<ImageView>(R.id.mineFansBackIv).setImageDrawable(
            BitmapUtil.tintDrawable(
                resources.getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(
                    0xff242424.toInt()
                )
            )
        )


        // Set before subscribing to data, so the view model has the uid before the first list is
        // handled.
        viewModel.theUserId.value = SPUtils.getInstance().uid


        viewModel.data.toReactiveStream()
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                // Each emission replaces the adapter's list, and DiffUtil above decides which rows
                // change.
                adapter.submitList(it)
                // Errors from this and from the outer stream are only printed, so the screen keeps
                // showing the previous list.
                countToDelayReact(adapter)
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({ }, { it.printStackTrace() })
            }, { it.printStackTrace() })

    }


    companion object {

        /**
         * Returns the caller's activity through apply, so it can be chained.
         */
        fun launch(activity: FragmentActivity): FragmentActivity = activity.apply {
            startActivity(Intent(activity, MineFansActivity::class.java))
        }
    }

}
