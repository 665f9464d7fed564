/*
 * Shows one PdfTextTabFragment page per string in the view model's tabList, in a scrollable
 * TabLayout tied to a ViewPager. initView first copies the intent extras into the view model, then
 * subscribes to tabList for the life of scopeProvider. Each emission styles the tab strip, binds
 * it to the pager, attaches the shared adapter and jumps to the tab matching currentTabString.
 * Errors from the stream are ignored.
 */
package com.velvoto.titan.mvvm.ui.pdf.tab

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.dalnebex.rhine.ext.livedata.toReactiveStream
import com.velvoto.titan.R
import com.velvoto.titan.base.event.EventMessage
import com.velvoto.titan.databinding.ActivityPdfTextTabBinding
import com.velvoto.titan.mvvm.base.MvvmBaseActivity
import com.velvoto.titan.mvvm.ui.pdf.tab.fragment.PdfTextTabFragment
import com.uber.autodispose.AutoDispose
import org.kodein.di.Kodein
import org.kodein.di.android.retainedKodein
import org.kodein.di.generic.instance

class PdfTextTabActivity : MvvmBaseActivity<ActivityPdfTextTabBinding>() {
    override val layoutId: Int = R.layout.activity_pdf_text_tab

    override val kodein: Kodein by retainedKodein {
        extend(parentKodein)
        import(pdftexttabKodeinModule)
    }

    val viewModel: PdfTextTabViewModel by instance()

    /**
     * Lazy, so the first read of tabList happens inside the subscription, after a value has been
     * emitted. If tabList holds no value, the adapter gets an empty list and shows no pages.
     */
    val adapter: TabPageAdapter by lazy { TabPageAdapter(supportFragmentManager, viewModel.tabList.value ?: ArrayList()) }

    override fun initView() {
        // Defaults to -1 when the intent has no "pdforder" extra.
        viewModel.orders = intent.getIntExtra("pdforder", -1)
        viewModel.tabString.value = intent.getStringExtra("pdftagr")
        viewModel.pdfId.value = intent.getStringExtra("pdfId")
        viewModel.tabList
                .toReactiveStream()
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    dataBinding.pdfTextTab.tabMode = TabLayout.MODE_SCROLLABLE
                    dataBinding.pdfTextTab.setSelectedTabIndicatorColor(Color.RED)
                    dataBinding.pdfTextTab.setTabTextColors(Color.BLACK, Color.RED)
                    dataBinding.pdfTextTab.setupWithViewPager(dataBinding.pdfTextTagViewPager)
                    dataBinding.pdfTextTagViewPager.adapter = adapter
                    // Keeps three pages on each side of the current page alive instead of
                    // recreating their fragments.
                    dataBinding.pdfTextTagViewPager.offscreenPageLimit = 3
                    // Passing false switches without a scroll animation. For tabs ["A","B","C"]
                    // with currentTabString "B", indexOf gives 1. If the string is absent, indexOf
                    // gives -1.
                    dataBinding.pdfTextTagViewPager.setCurrentItem(it.indexOf(viewModel.currentTabString), false)
                }, { })

    }

    override fun isSwipeBack(): Boolean = false

    override fun onNotifyThisClass(bean: EventMessage?) {
    }


    /**
     * Every getItem call builds a new fragment, and its tab string is passed in the "pdfTabString"
     * argument. The same strings are used as page titles.
     */
    class TabPageAdapter(fm: FragmentManager, private val tabList: List<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            val fragment = PdfTextTabFragment()
            val bundle = Bundle()
            bundle.putString("pdfTabString", tabList[position])
            fragment.arguments = bundle
            return fragment
        }

        override fun getCount(): Int = tabList.size

        override fun getPageTitle(position: Int): CharSequence? {
            return tabList[position]
        }
    }
}
