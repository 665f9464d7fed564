/*
 * Screen listing the signed-in user's published tips. It builds its own container on top of the
 * parent's and gets its view model from it. It feeds each page list the view model emits into a
 * diffing adapter. initView sets the recycler's layout manager, the back button and the list
 * subscription before calling fetchData, and the subscription ends with the screen's scope.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.mineintelligencelist

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnebex.rhine.adapter.BasePagingDataBindingAdapter
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.dalnebex.rhine.functional.Consumer
import com.uber.autodispose.AutoDispose
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityMineIntelligenceListBinding
import com.velvoto.titan.databinding.ItemMineIntelligenceListBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity
import com.velvoto.titan.utils.IntentUtils
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

/**
 * The tips the signed-in user has published, with how often each was bought; a tap opens one.
 */
class MineIntelligenceListActivity : MvvmBaseActivity<ActivityMineIntelligenceListBinding>() {

    companion object {
        /**
         * apply starts the screen and returns the same activity that was passed in.
         */
        fun launch(activity: FragmentActivity): FragmentActivity = activity.apply {
            startActivity(Intent(activity, MineIntelligenceListActivity::class.java))
        }
    }

    /**
     * retainedKodein keeps this container across configuration changes; extending the parent lets
     * anything not bound in the module resolve there.
     */
    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(mineintelligencelistKodeinModule)
    }

    override val layoutId: Int = R.layout.activity_mine_intelligence_list

    /**
     * Resolved from kodein on first access, which happens in initView.
     */
    val viewModel: MineIntelligenceListViewModel by instance()

    /**
     * The DiffUtil callback below lets submitList redraw only the rows that changed between two
     * page lists.
     */
    val adapter = BasePagingDataBindingAdapter<PersonalIntelligenceEntity, ItemMineIntelligenceListBinding>(
            R.layout.item_mine_intelligence_list,
            { ItemMineIntelligenceListBinding.bind(it) },
            { entity, binding, _ ->
                binding.data = entity
                // Tapping a row opens the detail screen for that row's id; this refers to the
                // activity.
                binding.itemEvent = Consumer { IntentUtils.openIntelligenceDetail(this, it.id) }
            },
            object : DiffUtil.ItemCallback<PersonalIntelligenceEntity>() {
                // Rows are the same item when ids match, so two entities with id 7 stay one row
                // even if other fields differ.
                override fun areItemsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem.id == newItem.id

                // Uses the entity's equals; a row redraws only when that reports a difference.
                override fun areContentsTheSame(oldItem: PersonalIntelligenceEntity, newItem: PersonalIntelligenceEntity) =
                        oldItem == newItem
            })

    override fun initView() {
        dataBinding.intelligenceListRecycler.layoutManager = LinearLayoutManager(this)
        dataBinding.mineIntelligenceBackIv.setOnClickListener { finish() }
        viewModel.pagedList.toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe { adapter.submitList(it) }
        // Starts the load; results reach the adapter through pagedList.
        viewModel.fetchData()
    }

    /**
     * Swipe-back closing is turned off for this screen.
     */
    override fun isSwipeBack(): Boolean = false

    /**
     * Event messages sent to this class are ignored.
     */
    override fun onNotifyThisClass(bean: EventMessage?) {}
}
