/*
 * Shows a swipe-refresh list that loads from the cache_event_findall URL, parses each response
 * with JsonParserUtils.getNewsListDatas and adapts rows through NewsLiveListFragmentAdapter.
 * Loading starts once the activity is created, and the visibility and event hooks are left empty.
 */
package com.velvoto.titan.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.velvoto.titan.adapter.NewsLiveListFragmentAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;

import java.util.List;

/**
 * The live rooms (type "10" items: cover, title, source, viewers and live state) from
 * cache_event_findall, paged by the last item's pid; a row opens the live room.
 */
public class NewsLiveListFragment extends MySwipeRefreshListViewFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load once the base class has finished its own activity setup.
        firstInitData();
    }

    @Override
    protected int getRootViewRes() {
        return 0;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new NewsLiveListFragmentAdapter(activity, this);
    }

    @Override
    protected String getInitUrl() {
        // The URL comes from the app's init entity, so that entity must be loaded before the list
        // fetches.
        return TTApp.getApp().initEntity.getApp().getUrls().getCache_event_findall();
    }

    @Override
    protected String getLoadMoreUrl() {
        TTNews last = (TTNews) adapter.getLastItem();
        // With a last item whose pid is 42, the result is the init URL plus "?lastid=42". An empty
        // list returns the init URL unchanged and so reloads the first page.
        return last == null ? getInitUrl() : getInitUrl() + "?lastid=" + last.pid;
    }

    @Override
    protected List<TTNews> parserResult(String result) {
        return JsonParserUtils.getNewsListDatas(result);
    }

    @Override
    protected void noNetworkClick() {
        // A tap on the no-network view retries by loading the list from the start.
        initData();
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
    }

    @Override
    protected void onInvisibleToUser() {
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
    }
}
