/*
 * Shows the paged intelligence list for one match. initView passes the match id from the arguments
 * to the view model, then subscribes to the view model's paged list. Each emitted list is
 * submitted to the adapter, and the adapter's item count then decides whether the no-data text is
 * shown. Both subscriptions are tied to scopeProvider through AutoDispose, so they end with the
 * fragment's scope.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import arrow.core.toOption
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.base.view.fragment.BaseFragment
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.velvoto.titan.R
import com.velvoto.titan.databinding.FragmentMatchIntelligenceBinding
import com.velvoto.titan.databinding.ItemMatchIntelligenceBinding
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity
import com.velvoto.titan.mvvm.ext.countToDelayReact
import com.velvoto.titan.utils.IntentUtils
import com.velvoto.titan.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.generic.instance

class MatchIntelligenceFragment : BaseFragment<FragmentMatchIntelligenceBinding>() {

    companion object {
        fun instance() = MatchIntelligenceFragment()
    }

    /**
     * Built lazily on top of parentKodein plus this screen's module, and it is the container that
     * viewModel below is resolved from.
     */
    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(matchintelligenceKodeinModule)
    }

    override val layoutId: Int = R.layout.fragment_match_intelligence

    /**
     * Resolved through the kodein container on first access, not at construction.
     */
    val viewModel by instance<MatchIntelligenceViewModel>()


    /**
     * Each row binds its entity and two click consumers, and DiffUtil uses the callback below to
     * match old and new rows.
     */
    val adapter = BasePagingDataBindingAdapter<MatchIntelligenceEntity, ItemMatchIntelligenceBinding>(
            R.layout.item_match_intelligence,
            { ItemMatchIntelligenceBinding.bind(it) },
            { data, binding, _ ->
                binding.also {
                    it.data = data
                    // When activity is null a toast is shown instead; otherwise the detail screen
                    // opens for this entity's id.
                    it.itemEvent = Consumer { activity.toOption().fold({ ToastUtils.getInstance().makeToast("情报无法打开,关掉页面重新打开") }, { IntentUtils.openIntelligenceDetail(it, data.id) }) }
                    // The user id comes from the item passed to the consumer, and the screen is
                    // opened with requireActivity().
                    it.headEvent = Consumer { item -> activity.toOption().fold({ ToastUtils.getInstance().makeToast("情报无法打开,关掉页面重新打开") }, { IntentUtils.openOtherIntelligence(requireActivity(), item.user_id.toString()) }) }
                }
            },
            object : DiffUtil.ItemCallback<MatchIntelligenceEntity>() {
                // betWin and paid are part of identity, so a change in either makes DiffUtil treat
                // the row as removed and re-added rather than updated.
                override fun areItemsTheSame(oldItem: MatchIntelligenceEntity, newItem: MatchIntelligenceEntity): Boolean =
                        oldItem.id == newItem.id && oldItem.betWin == newItem.betWin && oldItem.paid == newItem.paid

                // Same condition as identity, so rows judged the same are never redrawn for
                // changes in other fields.
                override fun areContentsTheSame(oldItem: MatchIntelligenceEntity, newItem: MatchIntelligenceEntity): Boolean =
                        oldItem.id == newItem.id && oldItem.betWin == newItem.betWin && oldItem.paid == newItem.paid
            })

    override fun initView() {
        arguments?.let {
            // Without a matchId key the view model gets an empty string.
            viewModel.setMatchId(arguments?.getString("matchId") ?: "")
        }
        viewModel.pagedList.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe {
                    adapter.submitList(it)
                    // A new count subscription starts for every emitted list, and its error
                    // handler ignores failures.
                    adapter.countToDelayReact()
                            .`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe({ count ->
                                // Show the empty hint only when the list has no items
                                requireView().findViewById<TextView>(R.id.matchIntelligenceNodataTv).visibility = if (count == 0) View.VISIBLE else View.GONE
                            }, {
                            })
                }
    }
}
