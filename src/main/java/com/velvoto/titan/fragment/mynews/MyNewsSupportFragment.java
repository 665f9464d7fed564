/*
 * Lists likes received by the current user, built on the shared swipe-refresh list base class,
 * which calls getInitUrl, getLoadMoreUrl and parserResult to load pages. Both URLs are query
 * strings on the like_me endpoint carrying userId and the current page, so each request reflects
 * whatever value page holds when it is built. After a load, an empty adapter hides the list and
 * shows an empty-state text instead.
 */
package com.velvoto.titan.fragment.mynews;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.MyNewsSupportAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyNewsSupportFragment extends MySwipeRefreshListViewFragment {

    public static final int MY_SUPPORT = 4;
    private TextView mySupport;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
            // Loading starts at page 1 as soon as the activity exists.
            page = 1;
            initData();
    }

    @Override
    protected void init(View root_view) {
        super.init(root_view);
        mySupport = (TextView) root_view.findViewById(R.id.tv_my_support);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyNewsSupportAdapter(activity, this);
    }

    @Override
    protected void initData() {
        // Every refresh resets to page 1 before building the URL, because getInitUrl reads page.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected String getInitUrl() {
        // e.g. page 2 appends ?userId=<uid>&pageNumber=2 to the like_me endpoint.
        StringBuilder sb = new StringBuilder(TTApp.getApp().initEntity.getApp().getUrls().getLike_me()).append("?userId=")
                .append(SPUtils.getInstance().getUid()).append("&pageNumber=").append(page);
        return sb.toString();
    }

    @Override
    protected String getLoadMoreUrl() {
        // The next-page URL comes from the same builder and differs only by the current page
        // value.
        return getInitUrl();
    }

    @Override
    protected List<TTNews> parserResult(String s) {
        return JsonParserUtils.getMyNewsSupportDatas(s);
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
    protected void initDataSuccess() {
        super.initDataSuccess();
        // Runs after the base handling: zero rows hides the list and shows tv_my_support, any rows
        // do the reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        mySupport.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected int getRootViewRes() {
        return R.layout.fragment_my_support;
    }

    @Override
    protected void noNetworkClick() {

    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }
}
