/*
 * Lists the user's star-card sets in a swipe-refresh list backed by MyStarCardAdapter. The request
 * URL embeds the user id and the current page, and parserResult reads the JSON with fastjson,
 * returning its content only when the type is "success". Data loads once from onCreate and again
 * on each REFRESH event.
 */
package com.velvoto.titan.activity.starcard;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.starcard.MyStarCardAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.MySwipeRefreshListViewActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.starcard.MyStarCardBean;
import com.velvoto.titan.bean.starcard.StarCardListBean;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的球星卡
 */

public class MyStarCardActivity extends MySwipeRefreshListViewActivity implements View.OnClickListener {

    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_start_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // page is set to 1 before the first load, so the first URL built carries pagenum=1.
        page = 1;
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvTopLogo.setText("我的球星卡");
        layoutTopLeft.setOnClickListener(this);
    }

    @Override
    protected CustomAdapter getMyAdapter() {
        return new MyStarCardAdapter(this);
    }

    @Override
    protected String getInitUrl() {
        // page is read each time this is called, so after the counter moves to 2 the URL ends in
        // "&pagenum=2".
        return TTApp.getApp().initEntity.getApp().getUrls().getStar_card_suit() + "?user_id=" + SPUtils.getInstance().getUid() + "&pagenum=" + page;
    }

    @Override
    protected String getLoadMoreUrl() {
        // Load-more reuses the same builder, so the next page is selected only by the current
        // value of page.
        return getInitUrl();
    }

    @Override
    protected List<StarCardListBean> parserResult(String result) {
        MyStarCardBean starCardBean = JSON.parseObject(result, MyStarCardBean.class);
        // Any other type returns null, and the caller decides what that means for the list.
        if ("success".equals(starCardBean.getType())) {
            return (starCardBean.getContent());
        }

        return null;
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The top-left back area closes the screen.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

}
