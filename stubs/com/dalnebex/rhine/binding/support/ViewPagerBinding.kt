// Stand-in for com.dalnebex.rhine (the maker's MVVM library): ViewPager binding adapters.
@file:JvmName("ViewPagerBindingKt")

package com.dalnebex.rhine.binding.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Shows [fragments] as the pages; [type] 1 keeps every page's fragment, 2 keeps only the state of
 * pages out of sight. Only the current page is resumed.
 */
fun bindViewPagerAdapter(viewPager: ViewPager, fragmentManager: FragmentManager?, fragments: List<Fragment>?, type: Int) {
    if (fragmentManager == null || fragments == null) {
        return
    }
    val current = viewPager.adapter
    if (current is FragmentListHolder && current.fragments == fragments) {
        return
    }
    viewPager.adapter = if (type == 2) StateListAdapter(fragmentManager, fragments) else ListAdapter(fragmentManager, fragments)
}

fun bindOnPageChangeListener(viewPager: ViewPager, consumer: ViewPagerConsumer?) {
    if (consumer == null) {
        return
    }
    viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            consumer.accept(position)
        }
    })
}

private interface FragmentListHolder {
    val fragments: List<Fragment>
}

private class ListAdapter(fm: FragmentManager, override val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), FragmentListHolder {
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getCount(): Int = fragments.size
}

private class StateListAdapter(fm: FragmentManager, override val fragments: List<Fragment>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), FragmentListHolder {
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getCount(): Int = fragments.size
    override fun getItemPosition(`object`: Any): Int =
            if (fragments.contains(`object`)) fragments.indexOf(`object`) else PagerAdapter.POSITION_NONE
}
