/*
 * Shows a paged list of follow entries for the user whose profile page hosts this fragment, with a
 * follow or unfollow button on each row. initView copies that user's id from the activity-scoped
 * OtherIntelligenceViewModel into this fragment's viewModel, then watches viewModel.data to show
 * or hide the empty-state view. Tapping a row opens the followed user's page. Tapping the button
 * asks for login first, then hands the row's binding and entry to viewModel to follow or unfollow.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.watch

import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherWatchBinding
import com.velvoto.titan.databinding.ItemFollowBinding
import com.velvoto.titan.mvvm.entity.FollowEntity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED_EACH_OTHER
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class OtherWatchFragment : BaseFragment<FragmentOtherWatchBinding>() {

    companion object {
        fun instance() = OtherWatchFragment()
    }

    lateinit var parentViewModel: OtherIntelligenceViewModel

    /**
     * viewModel is resolved through this container, which adds otherwatchKodeinModule on top of
     * the parent's bindings.
     */
    override val kodein = Kodein.lazy {
        extend(parentKodein)
        import(otherwatchKodeinModule)
    }

    val viewModel: OtherWatchViewModel by instance()
    override val layoutId: Int = R.layout.fragment_other_watch

    val adapter = BasePagingDataBindingAdapter<FollowEntity, ItemFollowBinding>(
        R.layout.item_follow,
        { ItemFollowBinding.bind(it) },
        { data, binding, position ->
            binding.data = data
            binding.itemEvent = object : Consumer<FollowEntity> {
                override fun accept(t: FollowEntity) {
                    IntentUtils.openOtherIntelligence(activity, t.followed_user_id.toString())
                }
            }
            binding.btnEvent = object : Consumer<Int> {
                override fun accept(t: Int) {
                    // When the user is not logged in, the state value is not read; a value
                    // matching none of the three cases does nothing.
                    if (!SPUtils.getInstance().isLogin) IntentUtils.openLogin(activity)
                    else when (t) {
                        UNFOLLOWED -> viewModel.eventFollow(binding, data)
                        FOLLOWED -> viewModel.eventUnFollow(binding, data)
                        // A mutual follow is undone the same way as a one-way follow.
                        FOLLOWED_EACH_OTHER -> viewModel.eventUnFollow(binding, data)
                    }
                }
            }
        },
        object : DiffUtil.ItemCallback<FollowEntity>() {
            // followed_him is part of item identity, so a row whose follow state changes counts as
            // a different item, not as changed content.
            override fun areItemsTheSame(oldItem: FollowEntity, newItem: FollowEntity) =
                    oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him

            override fun areContentsTheSame(oldItem: FollowEntity, newItem: FollowEntity) =
                    oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
        }
    )


    override fun initView() {
        // Taken from the activity, so it is the same instance the hosting page uses.
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)

        viewModel.theUserId.value = parentViewModel.userId
        viewModel.data
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // A null or empty list shows helpEmpty; any other list hides it.
                    dataBinding.helpEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE

                }, {

                })
    }


    override fun onResume() {
        super.onResume()
        // The list is refreshed only when resuming after a pause, not on the first resume;
        // clearing the flag stops repeat refreshes.
        if (isOnPause) {
            viewModel.refreshing.value = true
            isOnPause = false
        }
    }

}
