/*
 * Runs the match screen. It shows a pager of three child pages (schedule, important and watched)
 * that is switched by a row of tab layouts, with a soccer/basketball toggle and buttons that open
 * result, data and filter activities. onCreateView binds the views and attaches listeners, and
 * init, called from onActivityCreated, builds the pages, selects the middle one and prepares the
 * toggle animation. Two pieces of state are shared, currentType and matchWatchList; clicks and
 * incoming events copy them into Bundles that reach the child pages through updateData. Watch
 * events keep matchWatchList current, and updateNumUi shows its size in a badge. The filter
 * activity is launched with MATCH_FILLTER_REQ_CODE, and an OK result asks the visible page to
 * refresh its filter.
 */
package com.velvoto.titan.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.MatchDataActivity;
import com.velvoto.titan.activity.MatchFillterActivity;
import com.velvoto.titan.activity.MatchResultActivity;
import com.velvoto.titan.anim.CustomEasingAnimatorLisitener;
import com.velvoto.titan.anim.MatchTypeTransAnimation;
import com.velvoto.titan.autolayout.utils.AutoUtils;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.data.DataFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMatchFragment extends LazyLoadingFragment implements View.OnClickListener {

    /**
     * Sport type values kept in currentType and sent under the key "sportsType" to child pages and
     * started activities.
     */
    public static final String SOCCER_TYPE = "soccer";
    public static final String BASKET_TYPE = "basket";

    private TextView tv_schedule;
    private TextView tv_results;
    private TextView tv_data;
    private TextView tv_important;
    private TextView tv_watch;

    private ImageView v_schedule;
    private ImageView v_results;
    private ImageView v_data;
    private ImageView v_important;
    private ImageView v_watch;
    private ImageView v_topic;

    private TextView fillter_tv;//筛选按钮

    private RelativeLayout rl_schedule;
    private RelativeLayout rl_results;
    private RelativeLayout rl_data;
    private RelativeLayout rl_important;
    private RelativeLayout rl_watch;

    /**
     * Positions 0, 1 and 2 hold the schedule, important and watch fragments, in the order they are
     * added to fragments; setTabSelected and onClick both rely on this mapping.
     */
    private CustomViewPager view_pager;
    private ScheduleFragment scheduleFragment;
    private MatchImportantFragment importantFragment;
    private MatchWatchFragment watchFragment;
    /**
     * Filled in init and indexed with view_pager.getCurrentItem() to reach the visible page.
     */
    List<EventFragment> fragments;
    /**
     * IDs of watched matches. It stays null until a WATCH_NUM, WATCH_NUM_UPDATE or LOGIN_EXIT
     * event arrives, and its size drives the badge.
     */
    public ArrayList<Integer> matchWatchList;
    private RelativeLayout match_fragment_data_lyt;

    /**
     * Only changeAllFragmentMatchType changes this value, and it does so after every page has been
     * sent the new type.
     */
    private String currentType = SOCCER_TYPE;
    protected View layout_no_netwrok;
    private TextView tv_network_msg;
    private ImageView iv_no_network;
    protected View tv_refresh;
    private Button basket_type_btn;
    private Button soccer_type_btn;
    private TextView watch_num_tv;
    private View watch_num_lyt, type_border_switch;

    /**
     * The filter activity is started from the host activity, so its result reaches this fragment's
     * onActivityResult only when that activity passes it on.
     */
    public final static int MATCH_FILLTER_REQ_CODE = 123;
    private MatchTypeTransAnimation matchTypeTransAnimation;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_match, container, false);
        try {
            // Binding exceptions are only printed, so setListener runs with whichever views were
            // bound.
            InitViewByIdUtils.init(this, view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Must follow binding, because every listener is attached to a bound view; the pager has
        // no adapter yet, but its page listener can already be added.
        setListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists because init uses view_pager and type_border_switch. It runs
        // again on NO_NETWORK_REFRESH, and each run creates new child fragments and a new
        // animation object.
        init();
    }

    //初始化
    private void init() {
        fragments = new ArrayList<>();
        scheduleFragment = new ScheduleFragment();
        importantFragment = new MatchImportantFragment();
        watchFragment = new MatchWatchFragment();
        fragments.add(scheduleFragment);
        fragments.add(importantFragment);
        fragments.add(watchFragment);
        // Pages are given the child fragment manager, so they are nested under this fragment.
        view_pager.setAdapter(getChildFragmentManager(), fragments);

        // Startup lands on the important page (index 1). The tab is styled first, the choice is
        // logged, and the filter button is hidden because only the schedule page shows it. The
        // pager then jumps to that page without animation.
        setTabSelected(1);
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory.createMatchNavigationbarValue("重要",  currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
        fillter_tv.setVisibility(View.GONE);
        view_pager.setCurrentItem(1, false);
        LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory.createMatchSportValue(currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
        matchTypeTransAnimation = new MatchTypeTransAnimation();
        // The runnable is queued on the switch view, so createAnim runs after the current pass,
        // once the view has been laid out.
        type_border_switch.post(new Runnable() {
            @Override
            public void run() {
                matchTypeTransAnimation.createAnim(type_border_switch);
            }
        });

        /*viewpage禁止滑动*/
        view_pager.setCanScrollHorizontal(false);
        // The tag reported when the animation ends decides which toggle button gets white text.
        // "left_to_right" marks basketball as selected and "right_to_left" marks soccer; any other
        // tag leaves both colors as they are.
        matchTypeTransAnimation.setEasingAnimLisitener(new CustomEasingAnimatorLisitener() {
            @Override
            public void easingEnd(ValueAnimator goalPercent,String tag) {
                if(TextUtils.equals(tag,"left_to_right")){
                    basket_type_btn.setTextColor(getResources().getColor(R.color.white));
                    soccer_type_btn.setTextColor(getResources().getColor(R.color.color_666666));
                }else if(TextUtils.equals(tag,"right_to_left")){
                    basket_type_btn.setTextColor(getResources().getColor(R.color.color_666666));
                    soccer_type_btn.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

    }

    //监听
    private void setListener() {
        // Horizontal scrolling is turned off, so page changes come from setCurrentItem calls, and
        // this listener keeps the tab styling in step with them.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                NewMatchFragment.this.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rl_schedule.setOnClickListener(this);
        rl_results.setOnClickListener(this);
        rl_data.setOnClickListener(this);
        rl_important.setOnClickListener(this);
        rl_watch.setOnClickListener(this);
        match_fragment_data_lyt.setOnClickListener(this);
        soccer_type_btn.setOnClickListener(this);
        basket_type_btn.setOnClickListener(this);
        fillter_tv.setOnClickListener(this);
        // The refresh view may be absent from the layout. When present, a tap sends the refresh
        // event to MainFragment instead of acting here.
        if(tv_refresh!=null) {
            tv_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventPost.post(EventType.NO_NETWORK_REFRESH, MainFragment.class);
                }
            });
        }

    }


    //设置Tab栏文字大小、颜色和标签显示
    private void setTabSelected(int index) {
        // Leaving the important page sends a HIDE event to DataFragment.
        if (index != 1) {
            EventPost.post(EventType.HIDE, DataFragment.class);
        }
        // For each tab, a matching index gives bold text, black color and a visible indicator;
        // otherwise the tab gets normal text, gray color and an invisible indicator. For example,
        // index 2 styles only tv_watch and shows only v_watch.
        tv_schedule.setTypeface(Typeface.defaultFromStyle(index == 0 ? Typeface.BOLD : Typeface.NORMAL));//即时
        tv_results.setTypeface(Typeface.defaultFromStyle(index == -1 ? Typeface.BOLD : Typeface.NORMAL));//赛程
        tv_data.setTypeface(Typeface.defaultFromStyle(index == -1 ? Typeface.BOLD : Typeface.NORMAL));//数据
        tv_important.setTypeface(Typeface.defaultFromStyle(index == 1 ? Typeface.BOLD : Typeface.NORMAL));//重要
        tv_watch.setTypeface(Typeface.defaultFromStyle(index == 2 ? Typeface.BOLD : Typeface.NORMAL));//关注

        tv_schedule.setTextColor(index == 0 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_results.setTextColor(index == -1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_data.setTextColor(index == -1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_important.setTextColor(index == 1 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));
        tv_watch.setTextColor(index == 2 ? getResources().getColor(R.color.black) : getResources().getColor(R.color.color_666666));

        v_schedule.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
        v_results.setVisibility(index == -1 ? View.VISIBLE : View.INVISIBLE);
        v_data.setVisibility(index == -1 ? View.VISIBLE : View.INVISIBLE);
        v_important.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
        v_watch.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // Handles events addressed to this class, keyed by their type.
        switch (eventMessage.getType()) {
            // Logout empties the watch list, sends the empty list to the visible page and hides
            // the badge. With no break, it then runs the TO_LIVE_MATCH case, so the pager also
            // moves to page 0.
            case LOGIN_EXIT://退出登陆后数据更新
                if (matchWatchList == null) {
                    matchWatchList = new ArrayList<>();
                }
                matchWatchList.clear();
                // Only the visible page gets the emptied list here; the other pages get the list
                // when their tab is next tapped.
                EventFragment fragment = fragments.get(view_pager.getCurrentItem());
                Bundle bundle = new Bundle();
                bundle.putIntegerArrayList("watchNumID", matchWatchList);
                fragment.updateData(bundle);
                updateNumUi();
            case TO_LIVE_MATCH://到赛事首页
                view_pager.setCurrentItem(0, false);
                break;
            case NO_NETWORK_REFRESH:
                // Rebuilds the pages and selects page 1 again, exactly as on startup.
                init();
                break;
            case WATCH_NUM://发送到前台的关注的数量
                if (eventMessage == null) return;
                // The stored list is replaced only when the event carries one; otherwise the badge
                // is refreshed from the list already held.
                ArrayList<Integer> watchList = (ArrayList<Integer>) eventMessage.getData("watchNum");
                if (watchList != null) {
                    matchWatchList = watchList;
                }
                updateNumUi();
                break;
            case WATCH_NUM_UPDATE://关注数量更新通知
                int watchID = (int) eventMessage.getData("watchNumID"); //点击的关注的ID
                String watchNumCancelOrAdd = (String) eventMessage.getData("watchNumCancelOrAdd"); //"1"为关注，"0"为取消
                // A missing or empty flag returns before the badge is refreshed. "1" adds the ID
                // only if it is absent, so the list never holds duplicates. "0" removes it only if
                // present, and any other flag leaves the list as it is but still refreshes the
                // badge.
                if (TextUtils.isEmpty(watchNumCancelOrAdd)) return;
                if (matchWatchList == null) {
                    matchWatchList = new ArrayList<>();
                }
                if (TextUtils.equals(watchNumCancelOrAdd, "1")) {
                    if (!matchWatchList.contains(watchID)) {
                        matchWatchList.add(watchID);
                    }
                } else if (TextUtils.equals(watchNumCancelOrAdd, "0")) {
                    if (matchWatchList.contains(watchID)) {
                        // Boxing the ID calls remove(Object), which removes by value; a bare int
                        // would call remove(int) and delete by position.
                        matchWatchList.remove(Integer.valueOf(watchID));
                    }
                }
                updateNumUi();
                break;
            default:
                break;
        }
    }

    //更新关注的数量-ui
    private void updateNumUi() {
        // A null or empty list hides the badge; otherwise the badge shows the count, so three IDs
        // display "3".
        if (matchWatchList == null || matchWatchList.size() == 0) {
            watch_num_lyt.setVisibility(View.GONE);
        } else {
            watch_num_lyt.setVisibility(View.VISIBLE);
            watch_num_tv.setText(matchWatchList.size() + "");
        }
    }

    @Override
    public void onClick(View v) {
        // The schedule, important and watch tabs switch the pager to pages 0, 1 and 2. The results
        // and data tabs open activities and leave the current page unchanged.
        switch (v.getId()) {
            case R.id.rl_schedule:  //即时
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory.createMatchNavigationbarValue("即时",  currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                // The filter button appears only with the schedule page; the important and watch
                // tabs hide it again.
                fillter_tv.setVisibility(View.VISIBLE);
                NetworkUtils.getInstance().sendEventLogs("0301", "", getContext());
                // The watch list and sport type are pushed to the page before it is shown. While
                // the list is null, nothing is sent, including the sport type.
                if (matchWatchList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    bundle.putString("sportsType",currentType);
                    scheduleFragment.updateData(bundle);
                }
                view_pager.setCurrentItem(0, false);
                break;
            case R.id.rl_results: //赛程
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory.createMatchNavigationbarValue("赛程",  currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                NetworkUtils.getInstance().sendEventLogs("0302", "", getContext());
                Intent intent = new Intent(getActivity(), MatchResultActivity.class);
                // The results activity gets the current sport type, while the pager stays on its
                // current page.
                intent.putExtra("sportsType", currentType);
                startActivity(intent);
                break;
            case R.id.rl_important:  //重要
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory.createMatchNavigationbarValue("重要",  currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                fillter_tv.setVisibility(View.GONE);
                if (matchWatchList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    bundle.putString("sportsType",currentType);
                    importantFragment.updateData(bundle);
                }
                view_pager.setCurrentItem(1, false);
                break;
            case R.id.rl_watch:  //关注
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_NAVIGATIONBAR, LogValueFactory.createMatchNavigationbarValue("关注",  currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET));
                fillter_tv.setVisibility(View.GONE);
                if (matchWatchList != null) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("watchNumID", matchWatchList);
                    bundle.putString("sportsType",currentType);
                    watchFragment.updateData(bundle);
                }
                view_pager.setCurrentItem(2, false);
                break;
            case R.id.rl_data:
                NetworkUtils.getInstance().sendEventLogs("0304", "", getContext());
                startActivity(new Intent(getActivity(), MatchDataActivity.class));
                break;
            case R.id.fillter_tv://筛选
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHLIVELIST_FILTER, LogValueFactory.createMatchlivelistFilterValue((currentType.equals(SOCCER_TYPE) ? LogValueFactory.ValueEnum.SPORTS_SOCCER : LogValueFactory.ValueEnum.SPORTS_BASKET)));
                //send allType to notify the current fragment

                EventFragment currentFragment = fragments.get(view_pager.getCurrentItem());
                // Before the filter activity opens, the visible page is sent "allType" = 1.
                if(currentFragment!=null){
                    Bundle bundle = new Bundle();
                    bundle.putInt("allType",1);
                    currentFragment.updateData(bundle);
                }
                Intent filterIntent = new Intent(getActivity(), MatchFillterActivity.class);
                filterIntent.putExtra("sportsType", currentType);
                // Launched through the host activity, so the result is delivered to that
                // activity's onActivityResult.
                getActivity().startActivityForResult(filterIntent,MATCH_FILLTER_REQ_CODE);
                break;
            case R.id.match_fragment_data_lyt://数据按钮
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_DATA, null);
                startActivity(new Intent(getActivity(), MatchDataActivity.class));
                break;
            case R.id.soccer_type_btn://足球
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory.createMatchSportValue(LogValueFactory.ValueEnum.SPORTS_SOCCER));
                // The sport switches only while a network is connected. The soccer branch updates
                // the pages and then animates, while the basketball branch animates first; both
                // end with currentType set to the new value.
                if (NetworkUtils.isNetworkConnected()) {
                    changeAllFragmentMatchType(SOCCER_TYPE);
                    matchTypeTransAnimation.rightToLeft(type_border_switch);
                } else {
                    ToastUtils.getInstance().makeToast(null);
                }
                break;
            case R.id.basket_type_btn://篮球
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_SPORT, LogValueFactory.createMatchSportValue(LogValueFactory.ValueEnum.SPORTS_BASKET));
                if (NetworkUtils.isNetworkConnected()) {
                    matchTypeTransAnimation.leftToRight(type_border_switch);
                    changeAllFragmentMatchType(BASKET_TYPE);
                } else {
                    ToastUtils.getInstance().makeToast(null);
                }
                break;
        }
    }

    /**
     * Sends each non-null page a Bundle holding only the new sport type and then records the type.
     * While the loop runs, currentType still holds the old value, so the pages learn the new one
     * only from the Bundle.
     */
    private void changeAllFragmentMatchType(String type) {
        for(EventFragment eventFragment:fragments){
            if(eventFragment!=null){
                Bundle bundle = new Bundle();
                bundle.putString("sportsType",type);
                eventFragment.updateData(bundle);
            }
        }
        this.currentType = type;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation object is null when the view is destroyed before init has run.
        if(matchTypeTransAnimation!=null){
            matchTypeTransAnimation.clear();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass, so a cancelled filter or another request code is ignored. On
        // success, only the visible page gets "refreshFillter" = 4.
        if(resultCode == Activity.RESULT_OK&&requestCode==MATCH_FILLTER_REQ_CODE){
            //send refresh notify
            EventFragment currentFragment = fragments.get(view_pager.getCurrentItem());
            if(currentFragment!=null){
                Bundle bundle = new Bundle();
                bundle.putInt("refreshFillter",4);
                currentFragment.updateData(bundle);
            }
        }
    }

    @Override
    protected boolean onFirstVisibleToUser() {
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Analytics page start and end are both keyed by the simple class name; the end is
        // recorded only while the base class's isStartPage flag is set.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        if(isStartPage)
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide popup is attempted each time this fragment becomes visible to the user.
        if (isVisibleToUser) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        // The guide appears only while the stored flag reports it has not been shown; nothing in
        // this method sets that flag.
        if(!SPUtils.getInstance().isAlreadyShowMatchDataLead()){
            View view = LayoutInflater.from(context).inflate(R.layout.popup_match_data_lead, null);
            AutoUtils.auto(view);
            PopupWindow window = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setOutsideTouchable(true);
            window.setBackgroundDrawable(null);
            // Anchored below the data button, offset by 30 and 8 units that AutoUtils scales to
            // the screen; outside touches are enabled so taps beyond the popup reach it.
            window.showAsDropDown(match_fragment_data_lyt, AutoUtils.getPercentWidthSize(30), AutoUtils.getPercentHeightSize(8));
        }

    }


}
