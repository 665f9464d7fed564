/*
 * Shows a paged list of PersonalIntelligenceEntity items. The fragment's ViewModel comes from a
 * Kodein container that extends the parent's and imports mineinetlligenceownKodeinModule. initView
 * subscribes to visibility and calls viewModel.fetchData on the first visible emission. It also
 * pushes every pagedList emission into the adapter. Both subscriptions are bound to scopeProvider
 * through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.own

import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer as RhineConsumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMineInetlligenceOwnBinding
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.IntentUtils
import com.uber.autodispose.AutoDispose
import io.reactivex.functions.Consumer
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MineInetlligenceOwnFragment : BaseFragment<FragmentMineInetlligenceOwnBinding>() {

    companion object {
        fun instance(): MineInetlligenceOwnFragment {
            return MineInetlligenceOwnFragment()
        }
    }

    /**
     * The container is lazy, so it is built only when viewModel is first read.
     */
    override val kodein = Kodein.lazy(false) {
        extend(parentKodein)

        import(mineinetlligenceownKodeinModule)
    }

    val viewModel: MineInetlligenceOwnViewModel by instance()

    override val layoutId: Int
        get() = R.layout.fragment_mine_inetlligence_own

    /**
     * Items with the same id count as the same row, and a row is redrawn only when == on the
     * entities returns false.
     */
    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding>(R.layout.item_personal_intelligence,
            { ItemPersonalIntelligenceBinding.bind(it) },
            { entity, binding, _ ->
                binding.data = entity
                binding.itemEvent = object : RhineConsumer<PersonalIntelligenceEntity> {
                    override fun accept(t: PersonalIntelligenceEntity) {
                        // Clicking an item passes its id to IntentUtils.openIntelligenceDetail.
                        IntentUtils.openIntelligenceDetail(activity, t.id)
                    }
                }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity): Boolean {
                    return oldItem == newItem
                }
            })

    override fun initView() {
        // Load data the first time the page becomes visible
        isVisiable.toReactiveStream().filter { it }
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // Clearing isFristStart after the first fetch means later visible emissions do
                    // not fetch again.
                    if (isFristStart) {
                        viewModel.fetchData()
                        isFristStart = false
                    }
                })

        // Each emitted list goes to submitList, so the diff callback above decides which rows
        // change.
        viewModel.pagedList.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        // Resetting isOnPause is the only work this fragment adds on resume.
        if (isOnPause) {
            isOnPause = false
        }
    }
}
