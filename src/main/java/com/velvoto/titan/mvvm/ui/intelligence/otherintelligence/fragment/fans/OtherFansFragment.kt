/*
 * Shows another user's fans as a paged list and lets the viewer follow or unfollow each one.
 * initView takes the activity-scoped OtherIntelligenceViewModel and copies its userId into this
 * fragment's viewModel. It then subscribes to viewModel.data and passes each list to the adapter
 * and back to the parent view model. Item taps open that fan's page. Button taps either call
 * follow or unfollow based on the state passed in, or open login for a logged-out viewer.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.fans

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherFansBinding
import com.velvoto.titan.databinding.ItemFansBinding
import com.velvoto.titan.mvvm.entity.FansEntity
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.FOLLOWED_EACH_OTHER
import com.velvoto.titan.mvvm.ui.intelligence.intelligencecommon.UNFOLLOWED
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.SPUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer as RxConsumer
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class OtherFansFragment: BaseFragment<FragmentOtherFansBinding>(){

    companion object {
        fun instance(): OtherFansFragment {
            return OtherFansFragment()
        }
    }
    lateinit var parentViewModel: OtherIntelligenceViewModel
    override val kodein = Kodein.lazy {
        extend(parentKodein)
        import(otherfansKodeinModule)
    }
    val viewModel: OtherFansViewModel by instance()

    /**
     * This is built when the fragment is constructed, but its lambdas only read viewModel and
     * activity when a row is bound or tapped.
     */
    val adapter = BasePagingDataBindingAdapter<FansEntity, ItemFansBinding>(
            R.layout.item_fans,
            bindingMapping = { itemView -> ItemFansBinding.bind(itemView) },
            bindingAction = { data, binding, _ ->
                binding.data = data
                binding.itemEvent = Consumer {
                    IntentUtils.openOtherIntelligence(activity, it.user_id.toString())
                }
                binding.btnEvent = Consumer {
                    // A state matching none of the three constants does nothing, even for a
                    // logged-in viewer.
                    SPUtils.getInstance().apply {
                        if (isLogin) {
                            when (it) {
                                UNFOLLOWED -> viewModel.eventFollow(binding, data)
                                FOLLOWED -> viewModel.eventUnFollow(binding, data)
                                // A mutual follow is undone the same way as a one-way follow.
                                FOLLOWED_EACH_OTHER -> viewModel.eventUnFollow(binding, data)
                            }
                        } else IntentUtils.openLogin(activity)
                    }
                }
            },
            diffCallback = object : DiffUtil.ItemCallback<FansEntity>() {
                // followed_him is compared here too, so a fan whose follow state changed counts as
                // a different item rather than the same item with new contents.
                override fun areItemsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                    return oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
                }

                override fun areContentsTheSame(oldItem: FansEntity, newItem: FansEntity): Boolean {
                    return oldItem.id == newItem.id && oldItem.followed_him == newItem.followed_him
                }

            }
    )
    override val layoutId: Int = R.layout.fragment_other_fans

    override fun initView() {
        // This must run before the next line, because the fan list is keyed by the parent's
        // userId; requireActivity throws if the fragment is detached.
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)
        viewModel.theUserId.value = parentViewModel.userId
        // The subscription is tied to scopeProvider, so it is disposed with the fragment's scope;
        // errors are swallowed.
        viewModel.data.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(RxConsumer {
            adapter.submitList(it)
            parentViewModel.pagedListLiveData.postValue(it)
            // Each delivered list ends the pull-to-refresh indicator.
            dataBind.swipeLayout.isRefreshing = false
        }, RxConsumer {

        })

    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared so that refreshing is set only once per return from a pause, not on
        // every resume.
        if (isOnPause) {
            viewModel.refreshing.value = true
            isOnPause = false
        }
    }
}
