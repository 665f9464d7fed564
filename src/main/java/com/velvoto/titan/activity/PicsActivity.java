/*
 * Lists picture posts through the shared swipe-refresh list base, using the pictures URL from the
 * startup config and the common news-list parser. The first load runs from onResume and only once,
 * and pages continue from the last item's pid. A NOTIFY_INIT event sets the header title from its
 * "name" value.
 */
package com.velvoto.titan.activity;

import com.velvoto.titan.adapter.NewsListFragmentListViewAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PicsActivity extends MySwipeRefreshListViewActivity {

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // isFirst limits the automatic load to the first resume, so coming back from another
        // screen keeps the current list and scroll position.
        if (isFirst)
            initData();
        isFirst = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        // The adapter is built with false and "pics", and these arguments set how it lays out this
        // list's rows.
        return new NewsListFragmentListViewAdapter(this, false, "pics");
    }

    @Override
    protected String getInitUrl() {
        return TTApp.getApp().initEntity.getApp().getUrls().getList_pics();
    }

    @Override
    protected String getLoadMoreUrl() {
        // With no items loaded this returns an empty string. Otherwise it pages by pid, e.g. pid
        // 42 gives "<list_pics>?lastid=42".
        return adapter.getLastItem() == null ? "" :
                TTApp.getApp().initEntity.getApp().getUrls().getList_pics() + "?lastid=" + ((TTNews) adapter.getLastItem()).pid;
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.getNewsListDatas(result);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Only NOTIFY_INIT is handled, and every other event type falls through unchanged.
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                setTopLogoText((String) eventMessage.getData("name"));
                break;
        }
    }

    /**
     * Starts true so the first onResume triggers initData, and is cleared right after.
     */
    private boolean isFirst = true;
}
