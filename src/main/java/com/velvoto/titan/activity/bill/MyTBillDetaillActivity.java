/*
 * Paged list of coin transactions, built on a base swipe-refresh list activity that supplies page,
 * adapter, footer_view, is_loading and the refresh wiring. The request URL embeds the user id, a
 * page size of 20 and the current page number, and initData resets page to 1 before fetching. Each
 * response is parsed as coin-type records and either replaces or extends the adapter's list. The
 * end-of-list state is set when a page is empty or has fewer than ten rows.
 */
package com.velvoto.titan.activity.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.bill.MyTBillDetailAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.WalletRecords;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的T币明细
 */

public class MyTBillDetaillActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    /**
     * Currency code passed to the parser to select coin records.
     */
    public static final int CURRENCY_T = 0;
    private TextView tvTopLogo;
    private LinearLayout llGuessNull;
    private LinearLayout layoutTopLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the first page fetch after the base onCreate has run.
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        llGuessNull = (LinearLayout) findViewById(R.id.ll_guess_null);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvTopLogo.setText("T币明细");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Resets paging so a refresh always starts from the first page.
        page = 1;
        initData(getInitUrl());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_bill_detail;
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyTBillDetailAdapter(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    @Override
    protected String getInitUrl() {
        return TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgoldbill() + "?userId=" + SPUtils.getInstance().getUid() + "&pageSize=20&pageNumber=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Load-more reuses the initial URL, so the page requested is whatever the page field holds
        // when the URL is built.
        return getInitUrl();
    }

    protected WalletRecords parserResult(String result, int type) {
        // The type argument is ignored; every call parses with CURRENCY_T.
        return JsonParserUtils.parserBillDatas(result,CURRENCY_T);
    }

    @Override
    protected void initDataSuccess(String result, boolean isLoadMore) {
        is_loading = false;
        layout_swipe_refresh.setRefreshing(false);
        // Each response clears the loading flag, stops the swipe indicator and shows the footer,
        // whether or not it brought rows.
        footer_view.setVisibility(View.VISIBLE);
        WalletRecords walletRecords = parserResult(result, 1);
        List list = walletRecords.list;
        if (list == null || list.size() <= 0) {//没有数据
            noMore();
        } else {
            if (isLoadMore) {//加载更多
                adapter.appendDataList(list);
            } else {//下拉刷新
                adapter.resetDataList(list);
            }
            // Fewer than 10 rows marks the end even though the request asks for 20. A page of 15
            // rows keeps loading enabled, while a page of 9 stops it.
            if (list.size() < 10) {//没有更多数据了
                noMore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    @Override
    protected void initDataSuccess(String result, String type) {
        super.initDataSuccess(result, type);
        // After the base handling, an empty adapter hides the list and shows the empty-state
        // layout; any rows reverse this.
        layout_swipe_refresh.setVisibility(adapter.getCount() == 0 ? View.GONE : View.VISIBLE);
        llGuessNull.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected List parserResult(String result) {
        // This overload returns null; this screen parses through parserResult(String, int).
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
