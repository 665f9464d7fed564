/*
 * Shows the detail screen for one soccer or basketball match, using the match id and sport type
 * passed in the launching intent. After the first layout pass it binds the header views, requests
 * the match and wires the listeners. The first successful response fills the header, builds the
 * tab strip and its pager fragments, and starts a timer whose callback re-requests the match and
 * merges the new score and status into the cached bean. The fields for names, ids and status are
 * shared by the header, the click handlers and the logging calls, so they are only meaningful once
 * a response has arrived. The timer stops in onPause and restarts in onResume only if auto refresh
 * was enabled.
 */
package com.velvoto.titan.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.MatchResponseBean;
import com.velvoto.titan.bean.MatchTimelyBean;
import com.velvoto.titan.bean.MatchVideoUrlBean;
import com.velvoto.titan.fragment.SearchFragment;
import com.velvoto.titan.fragment.UrlWebViewFragment;
import com.velvoto.titan.fragment.data.DataFragment;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.model.MatchDataParserModel;
import com.velvoto.titan.model.MatchRequestModel;
import com.velvoto.titan.model.MatchStatusModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DateFormedUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.SystemBarHelper;
import com.velvoto.titan.utils.TimerUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CustomViewPager;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ScheduleAndResultsDetailActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * Pager whose page index matches the index of a visible child in tabLyt, because menuFragments
     * is filled in the same order as the tabs.
     */
    private CustomViewPager mViewpager;
    private LinearLayout tabLyt;
    /**
     * Filled lazily by createMenuFragment, one entry per visible tab; hidden tabs add nothing, so
     * its size equals the number of visible tabs.
     */
    private List<EventFragment> menuFragments;

    private ImageView ivHostIcon, ivGuestIcon;
    private TextView tvHostName, tvGuestName, tvMatchData, tvMatchTime, tvMatchStatue, tvMatchScore;
    private String matchId;
    /**
     * Converted result of the first successful single-match request; only element 0 of its match
     * list is ever read, and changeHeadData updates that element in place.
     */
    private MatchTimelyBean matchTimelyBean;


    private MatchDataParserModel matchDataParserModel;
    private MatchRequestModel matchRequestModel;
    private TextView tvMatchNameTv;
    /**
     * Tab layout currently highlighted, kept so setTabSelected can dim it when another tab is
     * chosen; null until the first selection.
     */
    private RelativeLayout currentMenuLyt;
    private View ivTopBack;
    private ImageView videoIv;
    /**
     * Set only on the initial load, true unless the match status is -1; onResume reads it to
     * decide whether to restart the timer.
     */
    private boolean isCanAutoRefresh;
    private TimerUtil timerUtil;

    private static final String H5_LIVE = "soccer/live/";
    private static final String H5_EVENT = "soccer/event/";
    private static final String H5_STATISTICS = "soccer/statistics/";
    private static final String H5_LINEUP = "soccer/lineup/";
    private static final String H5_PROSPECT = "soccer/prospect/";
    /**
     * Empty path marks a tab that createMenuFragment turns into a SearchFragment instead of a web
     * page.
     */
    private static final String H5_NEW = "";

    private static final String H5_BASKET_CONTRAST="basket/contrast/";
    private static final String H5_BASKET_LIVE="basket/live/";
    private static final String H5_BASKET_STATISTICS="basket/statistics/";
    private static final String H5_BASKET_PROSPECT="basket/prospect/";

    private static final int AFT_MATCH = 1;
    private static final int PRE_MATCH = 0;
    /**
     * Chooses between the pre-match and after-match log ids; it stays PRE_MATCH until
     * initTabLayout runs setSoccerMenu or setBasketMenu.
     */
    private int matchOpenStatus = PRE_MATCH;

    /**
     * Read from the intent and dereferenced with equals in the click and logging code, so it must
     * be present.
     */
    private String sportsType;
    private String guestId;
    private String homeId;
    private String hostName;
    private String guestName;
    private String simpleName;
    private String matchTimeLong;
    private String leagueName;
    private String matchStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_detail);
        StatusBarUtil.StatusBarDarkMode(this);
        matchId = getIntent().getStringExtra("matchid");
        sportsType = getIntent().getStringExtra("sportsType");

        // Initialization waits for the first global layout of the content view; timerUtil, created
        // below in the same onCreate, is therefore already set when setListener calls
        // setTimeDoCallback.
        final View layout = findViewById(android.R.id.content);

        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call so initView, initHeadData and
                // setListener run only once; below API 16 the older method name is the only one
                // available.
                if (Build.VERSION.SDK_INT >= 16) {
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                // initView must run first because setListener and the response handlers use the
                // views it finds.
                initView();
                initHeadData();
                setListener();
            }
        });
        timerUtil = new TimerUtil();
    }


    private void initView() {
        mViewpager = (CustomViewPager) findViewById(R.id.viewpager);
        tvHostName = (TextView) findViewById(R.id.match_detail_home_name_tv);
        ivHostIcon = (ImageView) findViewById(R.id.match_detail_home_logo_iv);
        tvMatchData = (TextView) findViewById(R.id.match_detail_open_date_tv);
        tvMatchTime = (TextView) findViewById(R.id.match_detail_open_time_tv);
        tvGuestName = (TextView) findViewById(R.id.match_detail_guest_name_tv);
        ivGuestIcon = (ImageView) findViewById(R.id.match_detail_guest_logo_iv);
        ivTopBack = findViewById(R.id.match_detail_back_lyt);
        tvMatchStatue = (TextView) findViewById(R.id.match_detail_status_tv);
        tvMatchScore = (TextView) findViewById(R.id.match_detail_socre_tv);
        tvMatchNameTv = (TextView) findViewById(R.id.match_detail_name_tv);
        videoIv = (ImageView) findViewById(R.id.video_iv);
    }

    private void setTabSelected(int tabPosition) {
       if(tabPosition!=1) { //如果切换tab切换的不是参考比赛界面则隐藏参考比赛界面
           EventPost.post(EventType.HIDE, DataFragment.class);
       }
        // Each tab is a RelativeLayout whose child 0 is the title TextView and child 1 is the
        // underline image; the casts below depend on that layout.
        RelativeLayout menuLyt = (RelativeLayout) tabLyt.getChildAt(tabPosition);
        TextView tabTitle = (TextView) menuLyt.getChildAt(0);
        ImageView tabSelectedLine = (ImageView) menuLyt.getChildAt(1);
        tabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tabTitle.setTextColor(getResources().getColor(R.color.white));
        tabSelectedLine.setVisibility(View.VISIBLE);
        // On the first call from initTabLayout currentMenuLyt is null, so only the new tab is
        // styled.
        if (currentMenuLyt != null) {
            TextView currentTabTitle = (TextView) currentMenuLyt.getChildAt(0);
            ImageView currentTabSelectedLine = (ImageView) currentMenuLyt.getChildAt(1);
            currentTabTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            currentTabTitle.setTextColor(getResources().getColor(R.color.white_60));
            currentTabSelectedLine.setVisibility(View.INVISIBLE);
        }
        // Logs the tab switch with the cached match fields and the title text of the newly
        // selected tab.
        LogModel.getInstance().putLogToDb(context, matchOpenStatus==PRE_MATCH?LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR:LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR,
                LogValueFactory.createMatchdetailafterNavigationbarValue(matchId, //赛事id
                hostName, guestName, simpleName,
                matchTimeLong+"", //赛事开始时间
                matchStatus,//赛事状态
                tabTitle.getText()+"",
                (sportsType.equals("soccer")?LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET)));
        // Remembered so the next call can dim this tab.
        currentMenuLyt = menuLyt;
    }

    private void setListener() {
        ivTopBack.setOnClickListener(this);

        // Called here rather than in onCreate, so the status bar change happens after the first
        // layout.
        SystemBarHelper.immersiveStatusBar(this, 0);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int postion) {
                // Fires for both swipes and tab clicks, because MenuClickLisitener changes pages
                // through setCurrentItem.
                setTabSelected(postion);
            }
        });
        // Each timer tick re-requests the match; the timer itself is started only in
        // initHanderSuccessData and onResume.
        timerUtil.setTimeDoCallback(new TimerUtil.TimeDoCallback() {
            @Override
            public void timeDo() {
                changeHeadData();
            }
        });
        ivHostIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, matchOpenStatus==PRE_MATCH?LogIdEnum.MATCHDETAILPRE_TEAMLOGO:LogIdEnum.MATCHDETAILAFTER_TEAMLOGO,
                        LogValueFactory.createMatchdetailafterTeamlogoValue(hostName,
                                matchId,
                                (sportsType.equals("soccer")?LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET)));
                // homeId comes from the last response; until one has arrived it is null and the
                // tap only shows a toast.
                if(!TextUtils.isEmpty(homeId)){
                    // Opens the team page built as base URL + "team/" + sportsType + "/" + homeId,
                    // e.g. ".../team/soccer/123".
                    IntentUtils.openWebView(ScheduleAndResultsDetailActivity.this,
                            UrlManager.getFeiJingH5Data() + "team/" + sportsType + "/" + homeId,
                            "#ffffffff",
                            "#ff000000",
                            "black",
                            false);
                }else{
                    ToastUtils.getInstance().makeToast("数据异常，请退出重新进入");
                }
            }
        });

        ivGuestIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, matchOpenStatus==PRE_MATCH?LogIdEnum.MATCHDETAILPRE_TEAMLOGO:LogIdEnum.MATCHDETAILAFTER_TEAMLOGO,
                        LogValueFactory.createMatchdetailafterTeamlogoValue(guestName,
                                matchId,
                                (sportsType.equals("soccer")?LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET)));
                // Same flow as the home logo but with guestId and guestName.
                if(!TextUtils.isEmpty(guestId)){
                    IntentUtils.openWebView(ScheduleAndResultsDetailActivity.this,
                            UrlManager.getFeiJingH5Data() + "team/" + sportsType + "/" + guestId,
                            "#ffffffff",
                            "#ff000000",
                            "black",
                            false);
                }else{
                    ToastUtils.getInstance().makeToast("数据异常，请退出重新进入");
                }
            }
        });
        videoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCHIMPORTANTLIST_VIDEOHIGHLIGHTS,
                        LogValueFactory.createMatchimportantlistVideohighlightsValue(matchId+"",
                                hostName,
                                guestName,
                                leagueName,
                                matchTimeLong,
                                matchStatus+"",(sportsType.equals("soccer")?LogValueFactory.ValueEnum.SPORTS_SOCCER:LogValueFactory.ValueEnum.SPORTS_BASKET)));
                // The icon is shown only when the match bean's video flag is 1, so this request
                // runs only for matches that report a video.
                matchRequestModel.requestVideoUrl(matchId, new CustomCallback() {
                    @Override
                    public void success(Call call, String responseStr) {
                        MatchVideoUrlBean bean = (MatchVideoUrlBean) NetworkUtils.getInstance().sendSuccessBean(responseStr, MatchVideoUrlBean.class);
                        // Each level of the response must be present and code must be 200 with a
                        // non-empty share URL; otherwise a failure toast is shown.
                        if(bean != null && bean.getCode() == 200 && bean.getContent() != null && bean.getContent().getMatchVideo() != null
                                && !TextUtils.isEmpty(bean.getContent().getMatchVideo().getShareurl())) {
                            try {
                                // The remote setting picks the opening mode: 0 opens the web view
                                // with explicit colors, 1 uses the default overload, and any other
                                // number does nothing.
                                int pos = Integer.parseInt(UrlManager.getMatchVideoPlay());
                                if(pos == 0)
                                    IntentUtils.openWebView(ScheduleAndResultsDetailActivity.this, bean.getContent().getMatchVideo().getShareurl(), "#ffffffff", "#ff000000", "black", false);
                                else if(pos == 1)
                                    IntentUtils.openWebView(ScheduleAndResultsDetailActivity.this, bean.getContent().getMatchVideo().getShareurl());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                ToastUtils.getInstance().makeToast("打开集锦失败");
                                Log.e("ScheduleAndResultsD", "获取打开集锦方式参数错误_match_video_play");
                            }
                        } else {
                            ToastUtils.getInstance().makeToast("打开集锦失败");
                            Log.e("ScheduleAndResultsD", "请求集锦url失败");
                        }
                    }

                    @Override
                    public void error(Call call, IOException e) {

                    }
                });
            }
        });
    }

    /**
     * Runs once, after the first valid response, because the tab titles and fragments depend on
     * matchTimelyBean's sport type and status.
     */
    private void initTabLayout() {
        try {
            tabLyt = (LinearLayout) findViewById(com.allwin.sport.R.id.tab_lyt);
            for (int i = 0; i < tabLyt.getChildCount(); i++) {
                RelativeLayout menuLyt = (RelativeLayout) tabLyt.getChildAt(i);
                TextView tabTitle = (TextView) menuLyt.getChildAt(0);
                // The tab index is stored as a string tag; MenuClickLisitener parses it back into
                // the page index.
                tabTitle.setTag(i + "");
                // A sport type other than soccer or basket leaves the titles unchanged and adds no
                // fragments.
                if (TextUtils.equals(matchTimelyBean.getSportType(), "soccer")) {//足球比赛
                    setSoccerMenu(i, tabTitle);
                } else if (TextUtils.equals(matchTimelyBean.getSportType(), "basket")) {//篮球比赛
                    setBasketMenu(i, tabTitle);
                }
                menuLyt.setOnClickListener(new MenuClickLisitener());
            }
            // Keeps two pages on each side of the current one alive so nearby web views are not
            // rebuilt on every swipe.
            mViewpager.setOffscreenPageLimit(2);
            mViewpager.setAdapter(getSupportFragmentManager(), menuFragments);
            // Selects the first tab explicitly, because setting the adapter does not call
            // onPageSelected for page 0.
            setTabSelected(0);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.getInstance().makeToast("加载菜单失败");
        }
    }

    private void setSoccerMenu(int i, TextView tabTitle) {
        // Status 1, 2, 3, 4 or -1 selects the six-tab after-match menu; any other status gives
        // three pre-match tabs and hides the rest.
        int matchStatus = matchTimelyBean.getMatchBean().get(0).getMatchStatus();
        if(matchStatus==1||matchStatus==2||matchStatus==3||matchStatus==4||matchStatus==-1){
            // Set on every tab iteration; the value from the last call is the one the logging code
            // reads.
            matchOpenStatus = AFT_MATCH;
            switch (i) {
                case 0:
                    tabTitle.setText("事件");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_EVENT);
                    break;
                case 1:
                    tabTitle.setText("统计");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_STATISTICS);
                    break;
                case 2:
                    tabTitle.setText("直播");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LIVE);
                    break;
                case 3:
                    tabTitle.setText("新闻");
                    createMenuFragment(H5_NEW);
                    break;
                case 4:
                    tabTitle.setText("阵容");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LINEUP);
                    break;
                case 5:
                    tabTitle.setText("战绩");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_PROSPECT);
                    break;
            }
        }else{
            matchOpenStatus = PRE_MATCH;
            switch (i) {
                case 0:
                    tabTitle.setText("战绩");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_PROSPECT);
                    break;
                case 1:
                    tabTitle.setText("阵容");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_LINEUP);
                    break;
                case 2:
                    tabTitle.setText("新闻");
                    createMenuFragment(H5_NEW);
                    break;
                // Pre-match tabs beyond index 2 are hidden; because they come after the visible
                // ones, each visible tab's tag still equals its pager position.
                default:
                    ((RelativeLayout) tabTitle.getParent()).setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void setBasketMenu(int i, TextView tabTitle) {
        int matchStatus = matchTimelyBean.getMatchBean().get(0).getMatchStatus();
        // Only status 0 counts as pre-match for basketball (two tabs); every other status shows
        // five tabs and hides any further ones.
        if(matchStatus==0){
            matchOpenStatus = PRE_MATCH;
            switch (i) {
                case 0:
                    tabTitle.setText("战绩");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT);
                    break;
                case 1:
                    tabTitle.setText("新闻");
                    createMenuFragment(H5_NEW);
                    break;
                default:
                    ((RelativeLayout) tabTitle.getParent()).setVisibility(View.GONE);
                    break;
            }
        }else{
            matchOpenStatus = AFT_MATCH;
            switch (i) {
                case 0:
                    tabTitle.setText("统计");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_STATISTICS);
                    break;
                case 1:
                    tabTitle.setText("对比");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_CONTRAST);
                    break;
                case 2:
                    tabTitle.setText("新闻");
                    createMenuFragment(H5_NEW);
                    break;
                case 3:
                    tabTitle.setText("直播");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_LIVE);
                    break;
                case 4:
                    tabTitle.setText("战绩");
                    createMenuFragment(UrlManager.getFeiJingH5Data() + H5_BASKET_PROSPECT);
                    break;
                default:
                    ((RelativeLayout) tabTitle.getParent()).setVisibility(View.GONE);
                    break;
            }

        }

    }

    /**
     * Appends one page per call, so the call order in the menu builders decides the pager order.
     */
    private void createMenuFragment(String H5Url) {
        if (menuFragments == null) {
            menuFragments = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(H5Url)) {
            UrlWebViewFragment urlWebViewFragment = new UrlWebViewFragment();
            Bundle args = new Bundle();
            // The match id is appended to the path, e.g. base + "soccer/event/" + matchId.
            args.putString("url", H5Url + matchId);
            urlWebViewFragment.setArguments(args);
            menuFragments.add(urlWebViewFragment);
        } else {
            SearchFragment searchFragment = new SearchFragment();
            Bundle bundle = new Bundle();
            // simpleName is set by initHanderSuccessData before initTabLayout runs; a league name
            // containing "CBA" searches just "CBA", otherwise the two team names joined by a
            // space, e.g. "A B".
            if (simpleName.contains("CBA")) {
                bundle.putString("searchWord", "CBA");
            } else {
                bundle.putString("searchWord", hostName + " " + guestName);
            }
            searchFragment.setArguments(bundle);
            menuFragments.add(searchFragment);
        }
    }


    /**
     * Creates both models here, so the timer and click handlers that use them work only after this
     * has run.
     */
    private void initHeadData() {
        matchRequestModel = new MatchRequestModel();
        matchDataParserModel = new MatchDataParserModel();

        matchRequestModel.requestSingleMatch(sportsType, matchId, new CustomCallback() {
            @Override
            public void success(Call call, String responseStr) {
                // On success the header is filled with isInit true, which also builds the tabs and
                // starts auto refresh.
                if (jugeMentData(responseStr)) {
                    initHanderSuccessData(matchTimelyBean.getMatchBean().get(0), true);
                }else{
                    // A rejected response or a network error logs the navigation-bar event with a
                    // null value and leaves the screen without tabs.
                    LogModel.getInstance().putLogToDb(context, matchOpenStatus==PRE_MATCH?LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR:LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR
                            ,null);
                }
            }

            @Override
            public void error(Call call, IOException e) {
                LogModel.getInstance().putLogToDb(context, matchOpenStatus==PRE_MATCH?LogIdEnum.MATCHDETAILPRE_NAVIGATIONBAR:LogIdEnum.MATCHDETAILAFTER_NAVIGATIONBAR
                        ,null);

            }
        });

    }

    /**
     * Called on each timer tick; merges the fresh fields into the existing MatchBean instead of
     * replacing it, so the object referenced elsewhere stays the same.
     */
    private void changeHeadData() {
        matchRequestModel.requestChangeSingleMatch(sportsType, matchId, new CustomCallback() {
            @Override
            public void success(Call call, String responseStr) {
                try {
                    // onDestroy sets the parser model to null, so a response arriving after the
                    // activity is gone is dropped here.
                    if(matchDataParserModel == null) return;
                    MatchResponseBean mMatchResponseBean = (MatchResponseBean) NetworkUtils.getInstance().sendSuccessBean(responseStr, MatchResponseBean.class);
                    if (mMatchResponseBean == null || mMatchResponseBean.getData()==null || mMatchResponseBean.getStatus() != 0) return;

                    MatchTimelyBean changeScoreBean = null;
                    if (TextUtils.equals(sportsType, "soccer") && mMatchResponseBean.getData().getSoccer() != null) {
                        changeScoreBean = matchDataParserModel.castScooreMatchBeanToTimelyBean("soccer", mMatchResponseBean.getData().getSoccer());
                    } else if (TextUtils.equals(sportsType, "basket") && mMatchResponseBean.getData().getBasket() != null) {
                        changeScoreBean = matchDataParserModel.castBasketMatchBeanToTimelyBean("basket", mMatchResponseBean.getData().getBasket());
                    }
                    if (changeScoreBean == null) return;
                    if (matchTimelyBean.getMatchBean() == null || matchTimelyBean.getMatchBean().size() == 0) return;
                    MatchTimelyBean.MatchBean mMatchBean = matchTimelyBean.getMatchBean().get(0);
                    if (mMatchBean == null) return;
                    // Any change in either score sets the home change flag, which makes
                    // initHanderSuccessData show the score in red for one second.
                    if (mMatchBean.getHomeScore() != changeScoreBean.getMatchBean().get(0).getHomeScore() || mMatchBean.getGuestScore() != changeScoreBean.getMatchBean().get(0).getGuestScore()) {
                        mMatchBean.setHomeScoreChange(true);
                    }
                    // An open time of 0 in the update keeps the previous value, so a missing field
                    // does not wipe the running clock.
                    if (changeScoreBean.getMatchBean().get(0).getOpenTimeLong() != 0)
                        mMatchBean.setOpenTimeLong(changeScoreBean.getMatchBean().get(0).getOpenTimeLong());
                    mMatchBean.setOpenTime(changeScoreBean.getMatchBean().get(0).getOpenTime());
                    mMatchBean.setHomeScore(changeScoreBean.getMatchBean().get(0).getHomeScore());
                    mMatchBean.setGuestScore(changeScoreBean.getMatchBean().get(0).getGuestScore());
                    mMatchBean.setStatgeLastTime(changeScoreBean.getMatchBean().get(0).getStatgeLastTime());
                    mMatchBean.setMatchStatus(changeScoreBean.getMatchBean().get(0).getMatchStatus());
                    // isInit false refreshes only the header; the tabs are not rebuilt and the
                    // timer is not restarted.
                    initHanderSuccessData(mMatchBean, false);
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(Call call, IOException e) {
            }
        });

    }

    /**
     * Returns true only when the response parses, has data with status 0 and converts to a bean
     * with at least one match; an empty or null body returns false without a toast.
     */
    private boolean jugeMentData(String responseStr) {
        if (responseStr != null && !responseStr.equals("")) {
            MatchResponseBean mMatchResponseBean = (MatchResponseBean) NetworkUtils.getInstance().sendSuccessBean(responseStr, MatchResponseBean.class);
            if (mMatchResponseBean == null || mMatchResponseBean.getData()==null || mMatchResponseBean.getStatus() != 0) {
                ToastUtils.getInstance().makeToast("数据请求失败");
                return false;
            }
            // If the sport type matches neither branch, matchTimelyBean keeps its old value, which
            // is null on the first load, and the check below rejects it.
            if (TextUtils.equals(mMatchResponseBean.getData().getSportType(), "soccer")&&mMatchResponseBean.getData().getSoccer()!=null) {
                matchTimelyBean = matchDataParserModel.castScooreMatchBeanToTimelyBean("soccer", mMatchResponseBean.getData().getSoccer());
            } else if (TextUtils.equals(mMatchResponseBean.getData().getSportType(), "basket")&&mMatchResponseBean.getData().getBasket()!=null) {
                matchTimelyBean = matchDataParserModel.castBasketMatchBeanToTimelyBean("basket", mMatchResponseBean.getData().getBasket());
            }
            if (matchTimelyBean == null || matchTimelyBean.getMatchBean() == null || matchTimelyBean.getMatchBean().size() == 0) {
                ToastUtils.getInstance().makeToast("数据请求失败");
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * Caches the names, ids, time and status that the click handlers and logging calls read, then
     * renders the header from data.
     */
    private void initHanderSuccessData(final MatchTimelyBean.MatchBean data, boolean isInit) {
        hostName = data.getHomeName();
        guestName = data.getGuestName();
        simpleName = data.getLeagueName();
        guestId=""+data.getGuestID();
        homeId=""+data.getHomeID();
        tvHostName.setText(data.getHomeName());
        tvGuestName.setText(data.getGuestName());
        matchTimeLong = data.getMatchTime();
        leagueName=data.getLeagueName();
        // The match time string must follow the pattern "yyyy-MM-dd HH:mm:ss"; it is shown as a
        // date part and a time part.
        tvMatchData.setText(DateFormedUtils.get_Long_MM_dd(DateFormedUtils.stringToLong(data.getMatchTime(), "yyyy-MM-dd HH:mm:ss")));//赛事时间MM-dd
        tvMatchTime.setText(DateFormedUtils.getTime_HH_MM(DateFormedUtils.stringToLong(data.getMatchTime(), "yyyy-MM-dd HH:mm:ss"))); //赛事时间HH：mm
        if(data.getMatchStatus()==0){
            tvMatchScore.setText("VS");
        }else {
            tvMatchScore.setText(data.getHomeScore() + "-" + data.getGuestScore());
        }
        matchStatus=data.getMatchStatus()+"";
        tvMatchStatue.setText(MatchStatusModel.getSoccerMatchStatus(data.getMatchStatus()));
        GlideUtils.loadImageView(this, data.getHomelogo(), ivHostIcon, R.mipmap.match_icon_default);
        GlideUtils.loadImageView(this, data.getGuestlogo(), ivGuestIcon, R.mipmap.match_icon_default);



        // This check decides the final score text: statuses 0, -14 and -10 show "VS", and anything
        // else shows "home - guest", e.g. "2 - 1".
        if (data.getMatchStatus() != 0 && data.getMatchStatus() != -14 && data.getMatchStatus() != -10) {
            tvMatchScore.setText(data.getHomeScore() + " - " + data.getGuestScore());
        } else {
            tvMatchScore.setText("VS");
        }
        // For soccer and basketball the status text set above is replaced by the sport-specific
        // text from setSoccerData or setBasketData.
        if (TextUtils.equals(data.getSportsType(), "soccer")) {
            setSoccerData(data);
        } else if (TextUtils.equals(data.getSportsType(), "basket")) {
            setBasketData(data);
        }

        // The score stays red for 1000 ms, then the flags are cleared so the next refresh colors
        // it again only if the score changes again.
        if (data.isHomeScoreChange() || data.isAwayScoreChange()) {
            tvMatchScore.setTextColor(Color.parseColor("#eb0000"));
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {

                    data.setHomeScoreChange(false);
                    data.setAwayScoreChange(false);
                    tvMatchScore.setTextColor(Color.parseColor("#ffffff"));
                }
            }, 1000);
        }
        if(isInit){
            initTabLayout();


            // Status -1 disables the timer; any other status starts timerUtil with 10 * 1000 as
            // its first argument, and each tick calls changeHeadData.
            if (data.getMatchStatus() != -1) {
                isCanAutoRefresh = true;
                timerUtil.startTime(10 * 1000, 0);
            } else {
                isCanAutoRefresh = false;
            }
        }
        if(data.getVideo()==1){
            videoIv.setVisibility(View.VISIBLE);
        }else{
            videoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the title from type, league, group and round, and the status text from the status
     * plus the open time.
     */
    private void setSoccerData(MatchTimelyBean.MatchBean data) {


        tvMatchNameTv.setText(MatchDataParserModel.getLeagueName(data.getType(), data.getLeagueName(), data.getGrouping(), data.getRound()));
        tvMatchStatue.setText(MatchDataParserModel.getSoccerMatchTime(data.getMatchStatus(), data.getOpenTimeLong()));
        // The status color comes from MatchDataParserModel.isSoccerStatusRed; the score color is
        // reset to white, and the score-change handling afterwards may override it.
        if (MatchDataParserModel.isSoccerStatusRed(data.getMatchStatus())) {
            tvMatchStatue.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.color_eb0000));
        } else {
            tvMatchStatue.setTextColor(TTApp.getApp().getApplication().getResources().getColor(R.color.text_color_tv_comment));
        }
        tvMatchScore.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Basketball shows the plain league name and a status built from the status and the remaining
     * stage time.
     */
    private void setBasketData(MatchTimelyBean.MatchBean data) {
        tvMatchNameTv.setText(data.getLeagueName());
        tvMatchStatue.setText(MatchDataParserModel.getBasketMatchTime(data.getMatchStatus(), data.getStatgeLastTime()));
        tvMatchScore.setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Every listed event and the default case only break, so no message changes this screen.
        switch (msg.getType()) {
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
            case REFRESH:
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.match_detail_back_lyt:

                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Restarts the timer only after the initial load has enabled auto refresh, so a paused
        // screen does not keep polling.
        if (isCanAutoRefresh) timerUtil.startTime(10 * 1000, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Stops the timer on every pause, whatever isCanAutoRefresh says.
        timerUtil.stopTime();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the models to null makes pending changeHeadData responses return early.
        matchRequestModel = null;
        matchDataParserModel = null;
        timerUtil.removeTimeDocallback();
        timerUtil = null;
    }


    /**
     * Turns a tab tap into a page change; onPageSelected then calls setTabSelected.
     */
    private class MenuClickLisitener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            TextView tabTitle = ((TextView) ((RelativeLayout) v).getChildAt(0));
            String viewTag = "" + tabTitle.getTag();
            if (viewTag == null) {
                ToastUtils.getInstance().makeToast("切换异常");
                return;
            }
            // The tag holds the tab index as text, e.g. "2", which is also that tab's pager
            // position.
            int tabPos = Integer.parseInt(viewTag + "");
            // Passing false switches pages without the smooth scroll animation.
            mViewpager.setCurrentItem(tabPos, false);
        }
    }
}
