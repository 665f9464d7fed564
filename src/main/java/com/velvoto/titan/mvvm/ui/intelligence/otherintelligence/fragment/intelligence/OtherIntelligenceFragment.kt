/*
 * Tab listing another user's published tips. On initView it takes the user id from the host
 * activity's OtherIntelligenceViewModel and hands it to its own fragment-scoped view model. It
 * then feeds each page list into a diffing adapter. A resume with isOnPause set marks the view
 * model as refreshing.
 */
package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.fragment.intelligence

import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentOtherIntelligenceBinding
import com.velvoto.titan.databinding.ItemPersonalIntelligenceBinding
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceViewModel
import com.velvoto.titan.utils.IntentUtils
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * The tips another user has published, the first tab of OtherIntelligenceActivity.
 */
class OtherIntelligenceFragment : BaseFragment<FragmentOtherIntelligenceBinding>() {

    companion object {
        /**
         * Takes no arguments; the user to show comes from the host activity's view model.
         */
        fun instance(): OtherIntelligenceFragment = OtherIntelligenceFragment()
    }

    /**
     * Set in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var parentViewModel: OtherIntelligenceViewModel

    /**
     * Built on first use; it extends the parent container and adds the fragment module.
     */
    override val kodein = Kodein.lazy {
        extend(parentKodein)
        import(otherIntelligenceFragmentKodeinModule)
    }

    val viewModel: OtherIntelligenceFragmentViewModel by instance()

    override val layoutId: Int = R.layout.fragment_other_intelligence

    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemPersonalIntelligenceBinding>(
            R.layout.item_personal_intelligence,
            { ItemPersonalIntelligenceBinding.bind(it) },
            { entity, binding, _ ->
                binding.data = entity
                // Opens the tip detail for the row's id from the host activity.
                binding.itemEvent = Consumer { IntentUtils.openIntelligenceDetail(activity, it.id) }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                // Rows are the same item when ids match; areContentsTheSame then decides whether
                // the row redraws.
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem == newItem
            })

    override fun initView() {
        // The user shown is the host screen's.
        parentViewModel = ViewModelProviders.of(requireActivity()).get(OtherIntelligenceViewModel::class.java)
        // The id is copied once, so later changes to parentViewModel.userId do not reach this
        // fragment.
        viewModel.theUserId.value = parentViewModel.userId
        // Each emitted list replaces the adapter's list; the subscription ends with the fragment's
        // scope.
        viewModel.data.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.submitList(it) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only while isOnPause is true, then clears the flag so the same flag does not
        // trigger a second refresh.
        if (isOnPause) {
            viewModel.refreshing.value = true
            isOnPause = false
        }
    }
}
