/*
 * Shows the user's coupons on three swipeable pages, one list fragment each, with a tab header
 * above them. Tapping a tab moves the pager, and the pager's page-change listener updates the
 * header and writes a navigation log entry that carries the tab's label. onCreate must bind the
 * views first, then build the pager, then attach the listeners. A REFRESH event sent to this
 * activity is passed on to the list fragments.
 */
package com.velvoto.titan.activity.coupon;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.CouponMyListFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：我的优惠券的tab页面，可查看可用，已用，过期。
 */
public class CouponMyPagerActivity extends BaseNonPercentActivity{

    private int tab = 0, prePosition = 0;
    private int eachWidth = 0;
    private List<EventFragment> fragments;
    private View layout_top_left;
    private TextView tv_top_logo;
    private CustomViewPager view_pager;
    private RelativeLayout tab_can_use_layout, tab_used_layout, tab_expire_layout;
    private TextView tv_tab_can_use, tv_tab_used, tv_tab_expire;
    private ImageView cursor_tab_can_use, cursor_tab_used, cursor_tab_expire;
    private View[] views;
    private ImageView[] ivs;
    private TextView[] tvs;

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_my);
        // If view binding throws, the stack trace is printed and setup goes on with whatever
        // fields were bound.
        try {
            InitViewByIdUtils.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // initTopTab runs before setListener, so setting the first page does not reach the
        // page-change listener, and initTopTab has to update the header and log by itself.
        setTopHead();
        initTopTab();
        setListener();
    }

    private void setTopHead(){
        tv_top_logo.setText("我的优惠券");
        layout_top_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    private void initTopTab(){
        initFragments();
        // Only an "index" extra of 1 opens the second tab. Any other value, including 2 or a
        // missing extra, opens the first tab and logs it directly.
        if(getIntent().getIntExtra("index", 0) == 1){
            view_pager.setCurrentItem(1);
            setTopTabSelect(1);
        }else{
            view_pager.setCurrentItem(0);
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MYCOUPONLIST_NAVIGATION, LogValueFactory.createMycouponlistNavigationValue(tv_tab_can_use.getText().toString()));
        }

    }

    private void setListener(){

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                setTopTabSelect(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        tab_can_use_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_pager.setCurrentItem(0);
            }
        });
        tab_used_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_pager.setCurrentItem(1);
            }
        });
        tab_expire_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_pager.setCurrentItem(2);
            }
        });

    }

    /**
     * Clears the selected state of all three cursors, then selects the one for page i and logs
     * that tab's label. An index other than 0 or 1 is treated as the third tab.
     */
    private void setTopTabSelect(int i) {
        tv_tab_can_use.setTextSize(15);
        tv_tab_used.setTextSize(15);
        tv_tab_expire.setTextSize(15);
        cursor_tab_can_use.setSelected(false);
        cursor_tab_used.setSelected(false);
        cursor_tab_expire.setSelected(false);
        if(i == 0){
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MYCOUPONLIST_NAVIGATION, LogValueFactory.createMycouponlistNavigationValue(tv_tab_can_use.getText().toString()));
            tv_tab_can_use.setTextSize(15);
            cursor_tab_can_use.setSelected(true);
        }else if(i == 1){
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MYCOUPONLIST_NAVIGATION, LogValueFactory.createMycouponlistNavigationValue(tv_tab_used.getText().toString()));
            tv_tab_used.setTextSize(15);
            cursor_tab_used.setSelected(true);
        }else{
            LogModel.getInstance().putLogToDb(context, LogIdEnum.MYCOUPONLIST_NAVIGATION, LogValueFactory.createMycouponlistNavigationValue(tv_tab_expire.getText().toString()));
            tv_tab_expire.setTextSize(15);
            cursor_tab_expire.setSelected(true);
        }
    }

    /**
     * Reuses the fragment list if it exists, so a second call rebuilds the pages instead of adding
     * more.
     */
    private void initFragments(){
        if (fragments == null) {
            fragments = new ArrayList<>();
        } else {
            fragments.clear();
        }
        // Builds three fragments, for positions 0, 1 and 2, in the same order as the tab click
        // targets.
        for (int i = 0; i < 3; i++) {
            fragments.add(getFragment(i));
        }
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not
        // recreate a list.
        view_pager.setOffscreenPageLimit(2);
        // The pager's own setAdapter takes the fragment manager together with the ready-made list.
        view_pager.setAdapter(getSupportFragmentManager(), fragments);
    }

    /**
     * Each page is the same fragment class. Only the "tag" argument (0, 1 or 2) tells it which
     * coupon list to show.
     */
    private LazyLoadingFragment getFragment(int position) {
        LazyLoadingFragment fragment = new CouponMyListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's resume and pause calls are paired with this activity's own
        // lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REFRESH:
                EventPost.post(EventType.REFRESH, CouponMyListFragment.class);
                break;
        }
    }
}
