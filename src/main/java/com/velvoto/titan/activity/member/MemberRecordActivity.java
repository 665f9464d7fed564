/*
 * Shows the user's membership purchase records in a swipe-refresh list, with a message in place of
 * the list when there are none. The base class runs the loading. This subclass gives it the
 * layout, the adapter, the request address, and the parser that takes the content list from each
 * response. After each load it switches between the list and the empty message according to the
 * adapter's count.
 */
package com.velvoto.titan.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.member.MemberRecordAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能描述:购买会员的记录
 */
public class MemberRecordActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    private TextView tvMemberNull;
    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first load starts once the base setup in super.onCreate has finished.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        tvMemberNull = (TextView) findViewById(R.id.tv_member_null);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvTopLogo.setText("消费记录");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Every full load restarts at page 1 before it requests the first address.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MemberRecordAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // The address is the configured purchase-record path with the user id added as a query
        // parameter.
        return TTApp.getApp().initEntity.getApp().getUrls().getMember_recharge_record_list() + "?userId=" + SPUtils.getInstance().getUid();
    }

    @Override
    protected String getLoadMoreUrl() {
        // Loading more requests the same address as the first load.
        return getInitUrl();
    }

    @Override
    protected List parserResult(String result) {
        return JsonParserUtils.parserMemberRecord(result).getContent();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    /**
     * The base class handles the result first, so the adapter count checked here already includes
     * the new rows.
     */
    @Override
    protected void initDataSuccess(String url, String result) {
        super.initDataSuccess(url, result);
        // With a count of 0, the refresh list is hidden and the empty message is shown, and any
        // other count does the reverse.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        tvMemberNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_member_record;
    }


    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    public void onResume() {
        super.onResume();
        // The simple class name is used as the page name in both the page-start and page-end
        // analytics calls, so the two calls match.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
