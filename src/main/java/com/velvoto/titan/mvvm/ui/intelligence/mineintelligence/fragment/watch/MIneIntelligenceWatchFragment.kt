/*
 * Shows PersonalIntelligenceEntity items as a paged list and opens an item's detail screen when
 * that row's event fires. Dependencies come from a Kodein container that extends the parent
 * container and imports the watch module, and the view model is resolved from it. The first time
 * the fragment becomes visible it asks the view model to fetch data. From then on, each paged list
 * the view model emits is submitted to the adapter, which diffs rows by id and by full equality.
 * Both subscriptions are bound to the fragment's scope provider through AutoDispose.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.fragment.watch

import androidx.recyclerview.widget.DiffUtil

import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMineIntelligenceWatchBinding
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.IntentUtils
import com.uber.autodispose.AutoDispose

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MIneIntelligenceWatchFragment : BaseFragment<FragmentMineIntelligenceWatchBinding>() {

    companion object {

        fun instance() = MIneIntelligenceWatchFragment()
    }

    override val kodein = Kodein.lazy {

        extend(parentKodein)

        import(mineintelligencewatchKodeinModule)
    }

    /**
     * Resolved lazily from kodein on first access, so it is only read inside initView and later.
     */
    val viewModel: MIneIntelligenceWatchViewModel by instance()

    override val layoutId: Int = R.layout.fragment_mine_intelligence_watch

    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding>(
            R.layout.item_personal_intelligence,
            { ItemPersonalIntelligenceBinding.bind(it) },
            { model, binding, _ ->
                binding?.apply {
                    data = model
                    // A new listener is attached on every bind, and it opens the detail for the
                    // entity passed to accept rather than the bound model.
                    itemEvent = object : Consumer<PersonalIntelligenceEntity> {
                        override fun accept(t: PersonalIntelligenceEntity) {
                            IntentUtils.openIntelligenceDetail(activity, t.id)
                        }
                    }
                }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity,
                        newItem: PersonalIntelligenceEntity): Boolean {
                    // Rows with the same id count as the same item, so they are updated in place
                    // instead of being removed and inserted again.
                    return oldItem.id == newItem.id
                }

                // All fields are compared, so a change in any of them rebinds the row.
                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity,
                        newItem: PersonalIntelligenceEntity): Boolean {
                    return oldItem == newItem
                }
            }
    )

    override fun initView() {
        isVisiable.toReactiveStream().filter { it }.`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    // The filter lets only true visibility values through, and the flag limits
                    // fetchData to the first of them, so later visibility changes do not fetch
                    // again.
                    if (isFristStart) {
                        viewModel.fetchData()
                        isFristStart = false
                    }
                }

        // Each emitted paged list is handed to the adapter, whose item callback above decides
        // which rows change.
        viewModel.pagedList.toReactiveStream().`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.submitList(it) }
    }

    override fun onPause() {
        super.onPause()
        // isOnPause is state held by the base class; it is set here and cleared again in onResume.
        isOnPause = true
    }

    override fun onResume() {
        super.onResume()
        if (isOnPause) isOnPause = false
    }
}
