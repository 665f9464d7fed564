/*
 * Backs a tabbed ViewPager in which each page is a scrollable web-view fragment loading one URL.
 * The constructor fills the fragment list with one null slot per URL. getItem then builds a slot's
 * fragment on its first request, passing the URL and a scroll flag as arguments, and caches it in
 * that slot. Page count and titles come from the title list, so titles and URLs must line up by
 * index.
 */
package com.velvoto.titan.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.velvoto.titan.fragment.UrlScrollWebViewFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchDataViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Cache of created pages indexed by position; a null entry means that page has not been built
     * yet.
     */
    private List<UrlScrollWebViewFragment> fragments;
    private List<String> tabTitle;
    private List<String> urls;

    public MatchDataViewPagerAdapter(FragmentManager fm, List<String> titles, List<String> urls){
        super(fm);
        this.tabTitle = titles;
        this.urls = urls;
        this.fragments = new ArrayList();
        // Must run after urls is assigned, because the cache is sized from it.
        this.initFragmensList();
    }
    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }
    @Override
    public int getCount() {
        // Count follows the titles, not the URLs.
        return tabTitle == null ? 0 : tabTitle.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if(tabTitle == null) return "";
        // TextUtils.isEmpty covers both null and empty titles, and either gives an empty string.
        if(TextUtils.isEmpty(tabTitle.get(position))) return "";
        else return tabTitle.get(position);
    }

    public void initFragmensList() {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            // Only the URL count matters; for example, three URLs give [null, null, null].
            fragments.add(null);
        }
    }

    public UrlScrollWebViewFragment getFragment(int position) {
        try {
            // For example, the first request for position 1 builds a fragment for urls.get(1) and
            // stores it, and later requests return the stored one.
            if (fragments.get(position) == null) {
                UrlScrollWebViewFragment webFragment= new UrlScrollWebViewFragment();
                Bundle b = new Bundle();
                b.putString("url", urls.get(position));
                b.putBoolean("webviewScroll", true);
                webFragment.setArguments(b);
                // Removing and re-adding at the same index replaces the slot and leaves the list
                // size unchanged.
                fragments.remove(position);
                fragments.add(position, webFragment);
            }
        } catch (Exception e) {
            Log.e("MatchDataPagerAdapter", "加载webframent数组长度异常");
            return null;
        }
        return fragments.get(position);
    }
}
