package com.velvoto.titan.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a screen with a sub menu (my comments, replies, likes, messages): one fragment a page,
 * in the order added.
 */
public class SubMenuActivityPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments = new ArrayList<>();

    public SubMenuActivityPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(List<Fragment> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
