package com.velvoto.titan.activity;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.SubMenuActivityPagerAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.mynews.MyCommentRecordFragment;
import com.velvoto.titan.fragment.mynews.MyNewsSupportFragment;
import com.velvoto.titan.fragment.mynews.UserMsgFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.Utility;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCommentRecordActivity extends MyActivity {
    public static final int FROM_MY_MSG = 2;
    public static final int FROM_MY_COMMENT = 1;
    private int tag = FROM_MY_MSG;
    private SubMenuActivityPagerAdapter adapter;
    private List<Fragment> fragments;
    private ViewPager view_pager;
    private ImageView iv_top_right;
    private View layout_top_tab;
    private ImageView iv_screen;
    private TextView tv_top_right;
    private TextView tv_reply_me;
    private TextView tv_praise_me;
    private TextView tv_xt_mag;
    private TextView tv_my_comment;
    private TextView tv_line;
    private View iv_line;
    private View v_xt_new_msg;
    private View v_reply_me_new_msg;
    private View v_praise_me;

    private int mCurrentPageIndex;//配合下划线
    private int halfWidth;
    private boolean isNight;
    @Override
    protected int getContentView() {
        isNight = TTApp.getApp().getIsNight();
        return R.layout.activity_my_comment_record;
    }

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected void beforeInitView() {
        tag = getIntent().getIntExtra("tag", FROM_MY_MSG);
        topTag = tag == FROM_MY_COMMENT ? "我的评论" : "我的消息";
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        layout_top_tab = findViewById(R.id.layout_top_tab);
        iv_line = findViewById(R.id.iv_line);
        view_pager = findViewById(R.id.view_pager);

        iv_top_right = findViewById(R.id.iv_top_right);
        iv_screen = findViewById(R.id.iv_screen);
        tv_top_right = findViewById(R.id.tv_top_right);
        tv_reply_me = findViewById(R.id.tv_reply_me);
        tv_praise_me = findViewById(R.id.tv_praise_me);
        tv_xt_mag = findViewById(R.id.tv_xt_mag);
        tv_my_comment = findViewById(R.id.tv_my_comment);
        tv_line = findViewById(R.id.tv_line);

        v_xt_new_msg = findViewById(R.id.v_xt_new_msg);
        v_reply_me_new_msg = findViewById(R.id.v_reply_me_new_msg);
        v_praise_me = findViewById(R.id.v_praise_me);

        iv_screen.setVisibility(View.GONE);
        iv_top_right.setVisibility(View.GONE);
        tv_top_right.setVisibility(View.GONE);

        Utility.setIsNight(findViewById(R.id.layout_bg), isNight, R.color.white, 0, R.color.color_DFDFDF, R.color.white, R.color.text_color_666666);

        if (tag == FROM_MY_COMMENT) {
            layout_top_tab.setVisibility(View.GONE);
            iv_line.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }else {
            tv_my_comment.setVisibility(View.GONE);
        }

        if (SPUtils.getInstance().isLogin()) {
            v_xt_new_msg.setVisibility(View.GONE);
            v_reply_me_new_msg.setVisibility(View.GONE);
            v_praise_me.setVisibility(TTApp.getApp().isHasNewLike() ? View.VISIBLE : View.GONE);
            NetworkUtils.getInstance().cancelNewMsg("hasNewReply");
        }else {
            v_xt_new_msg.setVisibility(View.GONE);
            v_reply_me_new_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        tv_reply_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("050601", "", context);
                view_pager.setCurrentItem(0);
                setTabSelected(1);
                v_reply_me_new_msg.setVisibility(View.GONE);
            }
        });

        tv_praise_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("050602", "", context);
                view_pager.setCurrentItem(1);
                setTabSelected(4);
                v_praise_me.setVisibility(View.GONE);
            }
        });

        tv_xt_mag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtils.getInstance().sendEventLogs("050603", "", context);
                view_pager.setCurrentItem(2);
                setTabSelected(3);
                v_xt_new_msg.setVisibility(View.GONE);
            }
        });

        tv_my_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view_pager.setCurrentItem(3);
                setTabSelected(0);
            }
        });
        setLine();
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
                //下划线随滑动偏移
                if (mCurrentPageIndex == 0 && position == 0){
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + positionOffset * halfWidth);
                }else if (mCurrentPageIndex == 1 && position == 0){
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + (positionOffset - 1) * halfWidth);
                }else if (mCurrentPageIndex == 1 && position == 1){
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + positionOffset * halfWidth);
                }else if (mCurrentPageIndex == 2 && position == 1){
                    layoutParams.leftMargin = (int) (mCurrentPageIndex * halfWidth + (positionOffset - 1) * halfWidth);
                }
                tv_line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                int index = 3;//0我的评论，1评论我的，3系统消息，4赞我的
                switch (position) {
                    case 0:
                        index = 1;
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_reply_me.getText().toString()));
                        break;
                    case 1:
                        index = 4;
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_praise_me.getText().toString()));
                        NetworkUtils.getInstance().cancelNewMsg("hasNewLike");
                        break;
                    case 2:
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.MYMESSAGELIST_NAVIGATIONBAR, LogValueFactory.createMymessagelistNavigationbarValue(tv_xt_mag.getText().toString()));
                        index = 3;
                        break;
                    case 3:
                        index = 0;
                        break;
                }
                setTabSelected(index);
                mCurrentPageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void loadMore() {
    }

    @Override
    protected void initAdapterView() {
        fragments = new ArrayList<>();
        if (tag == FROM_MY_MSG) {
            fragments.add(new MyCommentRecordFragment(1));
            fragments.add(new MyNewsSupportFragment());
            fragments.add(new UserMsgFragment());
        } else {
            fragments.add(new MyCommentRecordFragment(0));
        }
        adapter = new SubMenuActivityPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(fragments);
        view_pager.setAdapter(adapter);
    }

    @Override
    protected void onError() {
        ProgressBarUtils.dismiss();
    }

    private void setTabSelected(int position) {

        if (position == 1){
            tv_reply_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        }else{
            tv_reply_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }
        if (position == 4){
            tv_praise_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        }else{
            tv_praise_me.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }
        if (position == 0){
            tv_my_comment.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        }else {
            tv_my_comment.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }
        if (position == 3){
            tv_xt_mag.setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi_red : R.color.ttplus_red));
        }else{
            tv_xt_mag.setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.text_color_tv_comment));
        }

        switch (position) {
            case 1:
                view_pager.setCurrentItem(0);
                break;
            case 4:
                view_pager.setCurrentItem(1);
                break;
            case 3:
                view_pager.setCurrentItem(2);
                break;
            case 0:
                view_pager.setCurrentItem(3);
                break;
        }
    }



    @Override
    public void startIvScreenAnim(boolean open) {
        Animation animation = AnimationUtils.loadAnimation(this, open ? R.anim.slide_menu_open : R.anim.slide_menu_close);
        if (open)
            iv_screen.setVisibility(View.VISIBLE);
        else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    iv_screen.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        iv_screen.startAnimation(animation);
    }

    @Override
    protected void onNotifyThisClass(EventMessage mMessage) {
        EventType eventType = mMessage.getType();
        switch (eventType) {
            case DISMISS_REMOVE_POPUP:
                EventPost.post(EventType.DISMISS_REMOVE_POPUP, MyCommentRecordFragment.class);
                break;
        }
    }

    private void setLine() {
        Display currentDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currentDisplay.getMetrics(dm);
        halfWidth = (dm.widthPixels / 3);   //tab的宽度=屏幕宽度/3

        //使用tv_line来设置下划线的属性，使其显示
        ViewGroup.LayoutParams params = tv_line.getLayoutParams();
        params.width = halfWidth;
        tv_line.setLayoutParams(params);
    }
}
