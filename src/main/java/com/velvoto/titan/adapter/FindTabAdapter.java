/*
 * Feeds a ViewPager one page per tab title, where every page is a new BlankFragment whatever its
 * position and is titled by the string at the same index. The title list must be non-null, since
 * getCount reads its size directly.
 */
package com.velvoto.titan.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvoto.titan.fragment.BlankFragment;

import java.util.List;

public class FindTabAdapter extends FragmentPagerAdapter {

    private List<String> tabDataList;

    public FindTabAdapter(FragmentManager fm, List<String> tabDataList) {
        super(fm);
        this.tabDataList = tabDataList;
    }

    @Override
    public Fragment getItem(int position) {
        return new BlankFragment();
    }

    @Override
    public int getCount() {
        return tabDataList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tabDataList.get(position);
    }
}
