/*
 * Shows one live-news item with a video area on top and a tabbed area below holding live, chat and
 * detail pages, plus a news page when the item has a search word. The video area plays either a
 * live stream or a recorded replay. The item comes either as a serialized object in the intent or
 * is fetched by id and parsed from JSON. Both paths end in the same setup chain (videoStatus,
 * viewShowORHide, initTab, initListener), followed by registerReceiver and initVideo when there is
 * something to play. videoStatus then picks every later playback branch, while a main-thread
 * handler drives the one-second time refresh and the control-bar auto-hide, and the lifecycle
 * methods pause, resume and release the player.
 */
package com.velvoto.titan.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;
import com.velvoto.titan.adapter.FindTabAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.fragment.LiveDetailFragment;
import com.velvoto.titan.fragment.LiveNewsFragment;
import com.velvoto.titan.fragment.NewLiveChatFragment;
import com.velvoto.titan.fragment.NewsLiveFragment;
import com.velvoto.titan.ijkplayer.Settings;
import com.velvoto.titan.ijkplayer.media.IjkVideoView;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ScreenUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PopupWindowUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Playback state is spread over videoStatus, videoisPlaying, isInThisActivity and the checked
 * state of cb_play; the check box listener is where start and stop requests from the UI meet.
 */
public class NewsLiveActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private static final int REFRESH_PLAY_TIME = 1;//刷新播放时间
    private static final int HIDE_CONSOLE = 2;//隐藏底部布局
    private static final int HAS_LIVE_VIDEO = -50;//有直播地址
    private static final int HAS_RECYCLE_VIDEO = -60;//有回放视频
    private static final int NO_VIDEO = -70;//无视频
    /**
     * Holds one of the three video states once videoStatus() has run; before that it is 0, which
     * matches none of them, so the lifecycle checks treat an item that is not yet loaded as having
     * no video.
     */
    private int videoStatus;
    private TTNews ttNews;
    private LinearLayout layout_bottom;
    private RelativeLayout ivShowOrHide;
    /**
     * Set by startVideo, stopVideo and the play check box; onResume, onPause and the collapse
     * toggle read it to decide whether to restart or stop playback.
     */
    private boolean videoisPlaying = false;
    private ImageView ivTopBack;
    private IjkVideoView mVideoView;
    private CheckBox cb_play;
    private RelativeLayout rl_top_layout;
    private ProgressBar progress_bar;
    private RelativeLayout rl_title;
    private SeekBar seek_bar;
    private CheckBox cb_full_screen;
    private TextView tv_play_time;
    private TextView tv_video_time;
    private String tv_play_time_text = "00:00";//播放位置
    private String tv_video_time_text = "00:00";//视频总时长
    private RelativeLayout ly_floor;
    /**
     * True while the top video area is expanded; the iv_show_or_hide click flips it after starting
     * each collapse or expand animation.
     */
    private boolean isShow = true;
    private int seek_bar_progress = 0;
    private ImageView mTopImageView;
    private LinearLayout ll_content;
    private RelativeLayout rl_share;
    private ViewPager tabViewpager;
    private FindTabAdapter mFindTabAdapter;
    private List<String> tabDataList;
    private TextView tv_tag_comment;
    private TabLayout mTabLayout;
    private NewsLiveFragment mLiveFragment;
    private LiveDetailFragment mLiveDetailFragment;
    private NewLiveChatFragment mNewLiveChatFragment;
    FragmentManager manager;
    private ImageView ivBack;
    /**
     * Measured once by the global layout listener; the collapse animation moves ll_content's top
     * margin between this height and 0.
     */
    private int rl_top_layoutHeight;
    /**
     * True while the control bar ly_floor is on screen; hideFloor and showFloor set it, and the
     * video touch listener reads it to choose between hiding and showing.
     */
    private boolean isShowFloor = true;
    /**
     * True only for the in-place portrait full screen made by changeFull; rotating to landscape
     * does not set it.
     */
    private boolean isFull = false;
    private Settings mSettings;
    private LiveNewsFragment mLiveNewsFragment;
    /**
     * Checked in onPrepared so that a player which finishes preparing after onPause does not start
     * itself.
     */
    private boolean isInThisActivity = true;//在当前前台
    private ImageView iv_video_bg;
    /**
     * Created in onCreate on the main thread, so its messages run there; onDestroy clears and
     * nulls it, and the timer task checks for null before posting.
     */
    private NewsLiveHandler handler;
    private String whenJoinUrl;
    /**
     * At most one auto-hide is pending, because openTask cancels the previous timer before
     * scheduling a new one.
     */
    private Timer timer;
    private TimerTask tt;
    /**
     * Set only from a NOTIFY_INIT event; onCreate reads the intent extra into a local variable of
     * the same name instead.
     */
    private String liveid;
    public static int dataSates = 0;                    //监听数据刷新
    /**
     * Set once the user backs out, so destoryVideoView releases the player even when background
     * play is enabled.
     */
    private boolean mBackPressed;
    private String live_url;
    private String video_url;
    /**
     * The fragment currently shown in ll_fragment_group; switchContent hides it before showing
     * another, so initTab sets it to the live fragment before any tab change can happen.
     */
    private Fragment mContent;
    /**
     * Prevents a second registration of the connectivity receiver; unregisterReceiver does not
     * reset it.
     */
    private boolean isRegisterReceiver = false;
    /**
     * Built on the first mobile-network warning and reused for later ones.
     */
    private AlertDialog mIsPlayDialog;
    private NewsLiveConnectionChangeReceiver myReceiver;
    private TextView tv_title;

    /**
     * Takes one of three paths. A non-empty liveid extra fetches the item by id. Otherwise a
     * serialized TTNews is either set up directly or, when it came from a view pager or has no
     * roomId, refetched by its id. With no item at all, a toast is shown and the activity
     * finishes. The handler is created before any network call so later callbacks can post to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTransp(false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_live);
        handler = new NewsLiveHandler();
        String liveid = getIntent().getStringExtra("liveid");
        initView();
        if (liveid != null && liveid.length() > 0) {
            getTTNews(liveid);
        } else {
            ttNews = (TTNews) getIntent().getSerializableExtra("TTNews");
            if (ttNews != null) {
                // The news log upload runs only on the serialized-item path, not when the item is
                // fetched from the liveid extra.
                statisticsUpload();
                if (ttNews.go_from_viewpager || TextUtils.isEmpty(ttNews.roomId)) {
                    getTTNews(ttNews.id);
                } else {
                    // Same chain as the tail of whenGoFromViewPager, and the order matters:
                    // viewShowORHide, initListener and the check below all read videoStatus, which
                    // videoStatus() must set first, and initTab reads ttNews.
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_VIEW, LogValueFactory.createLivedetailViewValue(ttNews.id, ttNews.title));
                    whenJoinUse();
                    videoStatus();
                    GlideUtils.loadImageView(this, ttNews.imgurl, mTopImageView);
                    viewShowORHide();
                    tv_title.setText(ttNews.title);
                    initTab();
                    initListener();
                    // Receiver and player are set up only when there is a video. onDestroy
                    // unregisters whenever a receiver was registered.
                    if (videoStatus == HAS_LIVE_VIDEO || videoStatus == HAS_RECYCLE_VIDEO) {
                        registerReceiver();
                        initVideo();
                    }
                }
            } else {
                ToastUtils.getInstance().makeToast(null);
                finish();
            }
        }
    }

    /**
     * Reports a view of the current item; the uid is sent only when a user is logged in, otherwise
     * an empty string.
     */
    private void statisticsUpload() {
        if (ttNews != null) {
            NetworkUtils.getInstance().upLoadNewsLog
                    (ttNews.id, SPUtils.getInstance().isLogin() ? SPUtils.getInstance().getUid() : "", 8, 1, context);
        }
    }


    /**
     * The request URL is the configured find prefix followed by the id, for example the prefix
     * plus "123". The failure callback is empty, so on failure the screen keeps only what initView
     * bound and no tabs or player are set up.
     */
    private void getTTNews(String liveid) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCache_event_find() + liveid;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void failed() {
            }

            @Override
            public void success(String result) {
                whenGoFromViewPager(result);
            }
        });
    }

    /**
     * Copies the response JSON into a new TTNews, then runs the same setup chain as the direct
     * path in onCreate. Most fields use opt getters, so a missing key gives an empty string or 0;
     * the JSON key chatId is stored as chatRoomId.
     */
    private void whenGoFromViewPager(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            TTNews newsData = new TTNews();
            newsData.author = jsonObject.optString("author");
            newsData.authorAuthentication = jsonObject.optString("authorAuthentication");
            newsData.authorHeadImage = jsonObject.optString("authorHeadImage");
            newsData.authorName = jsonObject.optString("authorName");
            newsData.authorSubscribe = jsonObject.optString("authorSubscribe");
            newsData.autohrDescription = jsonObject.optString("autohrDescription");
            newsData.chatRoomId = jsonObject.optInt("chatId");
            newsData.detailurl = jsonObject.optString("detailurl");
            newsData.hot_count = jsonObject.optInt("hot_count");
            newsData.id = jsonObject.optString("id");
            newsData.imgurl = jsonObject.optString("imgurl");
            newsData.live_status = jsonObject.optInt("live_status");
            newsData.live_time = jsonObject.optLong("live_time");
            newsData.live_url = jsonObject.optString("live_url");
            newsData.search_word = jsonObject.optString("search_word");
            newsData.shareurl = jsonObject.optString("shareurl");
            newsData.summary = jsonObject.optString("summary");
            newsData.roomId = jsonObject.optString("roomId");
            // Third-party entries are read only when the array exists and is non-empty; otherwise
            // thirdPartyDatas keeps whatever TTNews gives it by default.
            JSONArray thirdArray = jsonObject.optJSONArray("third_party_data");
            if (thirdArray != null && thirdArray.length() > 0) {
                newsData.thirdPartyDatas = new ArrayList<>();
                for (int i = 0; i < thirdArray.length(); i++) {
                    TTNews.ThirdPartyData thirdPartyData = new TTNews.ThirdPartyData();
                    JSONObject jsonObject1 = thirdArray.optJSONObject(i);
                    thirdPartyData.thirdPartyName = jsonObject1.optString("thirdPartyName");
                    // Unlike its neighbours this uses getString, so an entry without thirdPartyUrl
                    // throws JSONException; the outer catch only logs it, and none of the setup
                    // below runs.
                    thirdPartyData.thirdPartyUrl = jsonObject1.getString("thirdPartyUrl");
                    thirdPartyData.sort = jsonObject1.optString("sort");
                    newsData.thirdPartyDatas.add(thirdPartyData);
                }
            }
            newsData.thumbnail = jsonObject.optString("thumbnail");
            newsData.title = jsonObject.optString("title");
            newsData.type = jsonObject.optString("type");
            newsData.video_url = jsonObject.optString("video_url");
            // ttNews is replaced only after the whole parse succeeds, so a parse that throws
            // leaves the earlier item in place.
            ttNews = newsData;
            LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_VIEW, LogValueFactory.createLivedetailViewValue(ttNews.id, ttNews.title));
            whenJoinUse();
            videoStatus();
            GlideUtils.loadImageView(this, ttNews.imgurl, mTopImageView);
            viewShowORHide();
            tv_title.setText(ttNews.title);
            initTab();
            initListener();
            if (videoStatus == HAS_LIVE_VIDEO || videoStatus == HAS_RECYCLE_VIDEO) {
                registerReceiver();
                initVideo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns null URLs into empty strings, then picks the state, and a replay takes precedence over
     * a live stream. Both need a live_url other than the bare "rtmp" and a live_status other than
     * 0. For example, video_url "a.mp4", live_url "x" and status 1 give HAS_RECYCLE_VIDEO, while
     * video_url "", live_url "x" and status 1 give HAS_LIVE_VIDEO. A live_url of "rtmp" or a
     * status of 0 always gives NO_VIDEO.
     */
    private void videoStatus() {
        live_url = ttNews.live_url;
        video_url = ttNews.video_url;
        if (live_url == null) {
            live_url = "";
        }
        if (video_url == null) {
            video_url = "";
        }
        //有直播和回放其中之一都显示
        if (!video_url.isEmpty() && video_url.length() > 0 && !live_url.equals("rtmp") && ttNews.live_status != 0) {
            videoStatus = HAS_RECYCLE_VIDEO;
        } else if (!live_url.isEmpty() && live_url.length() > 0 && !live_url.equals("rtmp") && ttNews.live_status != 0) {
            videoStatus = HAS_LIVE_VIDEO;
        } else {
            videoStatus = NO_VIDEO;
        }
    }

    /**
     * Calls the events_count endpoint with this item's id; both callbacks are empty, so the
     * response is not used.
     */
    private void whenJoinUse() {
        if (ttNews != null) {
            whenJoinUrl = TTApp.getApp().initEntity.getApp().getUrls().getEvents_count() + ttNews.id;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), whenJoinUrl, new RequestUrlCallback<String>() {
                @Override
                public void failed() {

                }

                @Override
                public void success(String result) {

                }
            });
        }
    }

    /**
     * Binds the views before any item is loaded, so only the two time labels get their initial
     * text here. The play box stays unclickable until the player reports it is prepared.
     */
    private void initView() {
        mTopImageView = (ImageView) findViewById(R.id.iv_top_pic);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ivTopBack = (ImageView) findViewById(R.id.iv_top_back);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        rl_share = (RelativeLayout) findViewById(R.id.layout_share_click);
        ivShowOrHide = (RelativeLayout) findViewById(R.id.iv_show_or_hide);
        iv_screen = (ImageView) findViewById(R.id.iv_screen);
        mVideoView = (IjkVideoView) findViewById(R.id.ijk_video_view);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        rl_top_layout = (RelativeLayout) findViewById(R.id.rl_top_layout);
        cb_full_screen = (CheckBox) findViewById(R.id.cb_full_screen);
        ly_floor = (RelativeLayout) findViewById(R.id.ly_floor);
        cb_play = (CheckBox) findViewById(R.id.cb_play);
        seek_bar = (SeekBar) findViewById(R.id.seek_bar);
        tv_play_time = (TextView) findViewById(R.id.tv_play_time);
        tv_video_time = (TextView) findViewById(R.id.tv_video_time);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabViewpager = (ViewPager) findViewById(R.id.tab_viewpager);
        tv_tag_comment = ((TextView) findViewById(R.id.tv_tag_comment));
        layout_bottom = ((LinearLayout) findViewById(R.id.layout_bottom));
        rl_title = ((RelativeLayout) findViewById(R.id.rl_title));
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_video_time.setText(tv_video_time_text);
        tv_play_time.setText(tv_play_time_text);
        iv_video_bg = (ImageView) findViewById(R.id.iv_video_bg);
        cb_play.setClickable(false);
    }

    /**
     * Tab titles are live, chat and details, plus news when search_word is set, and the page
     * listener logs titles by their index in tabDataList. The view pager only drives tab
     * selection; the page content goes into ll_fragment_group through fragment transactions,
     * starting with the live fragment.
     */
    private void initTab() {
        tabDataList = new ArrayList<>();
        tabDataList.add("直播");
        tabDataList.add("聊天");
        tabDataList.add("详情");
        if (ttNews != null) {
            if (ttNews != null && !TextUtils.isEmpty(ttNews.search_word)) {
                tabDataList.add("新闻");
            }
        }
        for (int i = 0; i < tabDataList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabDataList.get(i)));
        }
        tabViewpager.clearOnPageChangeListeners();
        mFindTabAdapter = new FindTabAdapter(getSupportFragmentManager(), tabDataList);
        tabViewpager.setAdapter(mFindTabAdapter);
        mTabLayout.setupWithViewPager(tabViewpager);
        if (mLiveFragment == null) {
            mLiveFragment = new NewsLiveFragment();
        }
        manager = getSupportFragmentManager();
        // The first call adds the live fragment and records it as mContent; a later call, such as
        // after a NOTIFY_INIT refetch, only asks the existing fragment to reload through setData.
        if (!mLiveFragment.isAdded()) {
            if (ttNews != null) {
                Bundle ttNewsBundle = new Bundle();
                ttNewsBundle.putSerializable("ttNews", ttNews);
                mLiveFragment.setArguments(ttNewsBundle);
            }
            FragmentTransaction fragmentTransactionLive = manager.beginTransaction();
            fragmentTransactionLive.add(R.id.ll_fragment_group, mLiveFragment);
            mContent = mLiveFragment;
            // commitAllowingStateLoss lets this run from a network callback even after the
            // activity state has been saved, but the change is then lost if the activity is
            // recreated.
            fragmentTransactionLive.commitAllowingStateLoss();
        } else {
            mLiveFragment.setData();
        }
        tabViewpager.setCurrentItem(0);
        // Logs the initial tab once here; later tab views are logged from onPageSelected.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR, LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(0),
                ttNews.id, ttNews.title));
        tabViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    if (mLiveFragment == null) {
                        mLiveFragment = new NewsLiveFragment();
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    switchContent(mLiveFragment, 0);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR, LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(0),
                            ttNews.id, ttNews.title));
                } else if (position == 1) {
                    if (mNewLiveChatFragment == null) {
                        mNewLiveChatFragment = new NewLiveChatFragment();
                    }
                    if (ttNews != null) {
                        Bundle ttNewsBundle = new Bundle();
                        ttNewsBundle.putSerializable("ttNews", ttNews);
                        mNewLiveChatFragment.setArguments(ttNewsBundle);
                    }
                    switchContent(mNewLiveChatFragment, 1);
                    layout_bottom.setVisibility(View.GONE);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR, LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(1),
                            ttNews.id, ttNews.title));
                } else if (position == 2) {
                    if (mLiveDetailFragment == null) {
                        mLiveDetailFragment = new LiveDetailFragment();
                    }
                    if (ttNews != null) {
                        Bundle ttNewsBundle = new Bundle();
                        ttNewsBundle.putSerializable("ttNews", ttNews);
                        mLiveDetailFragment.setArguments(ttNewsBundle);
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    switchContent(mLiveDetailFragment, 2);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR, LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(2),
                            ttNews.id, ttNews.title));
                } else {
                    if (mLiveNewsFragment == null) {
                        mLiveNewsFragment = new LiveNewsFragment();
                    }
                    if (ttNews != null) {
                        Bundle ttNewsBundle = new Bundle();
                        ttNewsBundle.putSerializable("ttNews", ttNews);
                        mLiveNewsFragment.setArguments(ttNewsBundle);
                    }
                    layout_bottom.setVisibility(View.VISIBLE);
                    switchContent(mLiveNewsFragment, 0);
                    HideSoftInputUtils.hideSoftInput(NewsLiveActivity.this);
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LIVEDETAIL_NAVIGATIONBAR, LogValueFactory.createLivedetailNavigationbarValue(tabDataList.get(3),
                            ttNews.id, ttNews.title));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Live hides the seek bar and both time labels, since a stream has no fixed length. Replay
     * shows the seek bar and hides rl_title. With no video, only the title bar is shown and the
     * video background hidden, and the cover image keeps its layout visibility.
     */
    private void viewShowORHide() {
        switch (videoStatus) {
            case HAS_LIVE_VIDEO:
                mTopImageView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                ly_floor.setVisibility(View.VISIBLE);
                seek_bar.setVisibility(View.GONE);
                tv_play_time.setVisibility(View.GONE);
                tv_video_time.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.VISIBLE);
                break;
            case HAS_RECYCLE_VIDEO:
                mTopImageView.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
                ly_floor.setVisibility(View.VISIBLE);
                seek_bar.setVisibility(View.VISIBLE);
                seek_bar.setProgress(seek_bar_progress);
                rl_title.setVisibility(View.GONE);
                progress_bar.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.VISIBLE);
                break;
            case NO_VIDEO:
                rl_title.setVisibility(View.VISIBLE);
                iv_video_bg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets fragments switch tabs; it goes through the pager, so a changed position still reaches
     * onPageSelected for the fragment swap and logging.
     */
    public void setTopTitleSelected(int position) {
        tabViewpager.setCurrentItem(position);
    }

    /**
     * Attaches the click, touch, seek, completion, layout and info listeners; it runs once per
     * setup, after videoStatus is known.
     */
    private void initListener() {
        rl_share.setOnClickListener(this);
        ivTopBack.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivShowOrHide.setOnClickListener(this);
        cb_full_screen.setOnClickListener(this);
        rl_top_layout.setOnClickListener(this);
        tv_tag_comment.setOnClickListener(this);
        // A tap on the video toggles the control bar. When the bar is shown it is hidden at once;
        // when hidden it slides back and a new five-second auto-hide is scheduled. Returning false
        // leaves the event to the video view.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (isShowFloor) {
                        handler.sendEmptyMessage(HIDE_CONSOLE);
                    } else {
                        showFloor(ly_floor);
                        openTask();
                    }
                }
                return false;
            }
        });
        // When onPrepared checks this box, startVideo returns early because the player is already
        // running, so only the flag changes.
        cb_play.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                LogUtils.logE(TAG, "onCheckedChanged b = " + b);
                if (b) {
                    videoisPlaying = true;
                    startVideo();
                } else {
                    videoisPlaying = false;
                    stopVideo();
                }
            }
        });
        // Progress is in milliseconds, because onPrepared sets the max to the duration and the
        // refresh loop sets the current position. Only user drags seek, so the handler's own
        // updates do not feed back into seekTo.
        seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mVideoView.seekTo(progress);
                    set_tv_play_time_progress(progress, tv_play_time);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Unchecking the box stops playback through the check box listener. After 300 ms the
        // position resets to 1 ms and the label reads 00:00, leaving the replay ready to start
        // again.
        mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                cb_play.setChecked(false);
                handler.removeMessages(REFRESH_PLAY_TIME);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        seek_bar.setProgress(1);
                        set_tv_play_time_progress(1, tv_play_time);
                        mVideoView.seekTo(1);
                    }
                }, 300);
            }
        });

        // Removes itself on the first layout pass, so the height is read only once; that value is
        // what the collapse and expand animations move between.
        rl_top_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_top_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                rl_top_layoutHeight = rl_top_layout.getHeight();
            }
        });
        //当视频开始播放时候，调用该方法，来使封面隐藏，显示出视频的第一帧画面
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Registered only above API 17. Rendering start clears the view background so the
            // first frame shows, and buffering start and end toggle the spinner. Returning true
            // marks every info event as handled.
            mVideoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {

                    switch (what) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                            try {
                                mVideoView.setBackgroundColor(Color.TRANSPARENT);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                            try {
                                LogUtils.logE(TAG, "缓冲开始");
                                progress_bar.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                            try {
                                LogUtils.logE(TAG, "缓冲结束");
                                progress_bar.setVisibility(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * A live stream is stopped and its player released unless background play is on, so restarting
     * it needs initVideo again. A replay is only paused, which keeps its position, and its time
     * refresh is cancelled. The flag is cleared in both cases.
     */
    private void stopVideo() {
        if (videoStatus == HAS_LIVE_VIDEO) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                mVideoView.stopPlayback();
                mVideoView.release(true);
                mVideoView.stopBackgroundPlay();
            }
            IjkMediaPlayer.native_profileEnd();
        } else if (videoStatus == HAS_RECYCLE_VIDEO) {
            mVideoView.pause();
            handler.removeMessages(REFRESH_PLAY_TIME);
        }
        videoisPlaying = false;
    }

    /**
     * Does nothing if the player is already running. A live stream restarts through initVideo
     * because stopVideo released the player; a replay resumes in place and the refresh loop starts
     * again after one second.
     */
    private void startVideo() {
        if (mVideoView.isPlaying()) {
            return;
        }
        if (videoStatus == HAS_LIVE_VIDEO) {
            initVideo();
        } else if (videoStatus == HAS_RECYCLE_VIDEO) {
            mVideoView.start();
            handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
        }
        videoisPlaying = true;
    }


    /**
     * Schedules a single hide of the control bar five seconds from now. The timer runs on its own
     * thread, so it only posts HIDE_CONSOLE to the main-thread handler and does not touch views
     * itself.
     */
    private void openTask() {
        cancelTimer();
        timer = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                // The handler is null after onDestroy, so a timer that fires late does nothing.
                if (handler != null) {
                    handler.sendEmptyMessage(HIDE_CONSOLE);
                }
            }
        };
        timer.schedule(tt, 5000);
    }

    /**
     * Cancelling drops any pending hide, and both references are cleared so the next openTask
     * starts fresh.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            tt = null;
        }
    }

    /**
     * Sets the path chosen by videoStatus and registers the prepared callback. It runs on first
     * setup, on a live restart, when the network turns to Wi-Fi and from the dialog's continue
     * button. With NO_VIDEO no path is set.
     */
    private void initVideo() {
        mSettings = new Settings(this);
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        if (videoStatus == HAS_LIVE_VIDEO) {
            mVideoView.setVideoPath(ttNews.live_url);
        } else if (videoStatus == HAS_RECYCLE_VIDEO) {
            mVideoView.setVideoPath(ttNews.video_url);
        }
        mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Ignored while the activity is not in the foreground; onResume later restarts
                // playback through startVideo.
                if (isInThisActivity) {
                    progress_bar.setVisibility(View.GONE);
                    if (videoStatus == HAS_RECYCLE_VIDEO) {
                        // For a replay the seek bar spans the duration in milliseconds, for
                        // example 90000 for a 1:30 clip, and the total-time label is set from the
                        // same value.
                        int mVideoTotalTime = mVideoView.getDuration();
                        seek_bar.setMax(mVideoTotalTime);
                        set_tv_play_time_progress(mVideoTotalTime, tv_video_time);
                    }
                    mVideoView.start();
                    cb_play.setClickable(true);
                    // Checking the box fires its listener, which sets videoisPlaying; startVideo
                    // then returns early because start() has already run.
                    cb_play.setChecked(true);
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                    openTask();
                }
            }
        });
    }

    /**
     * Hides the current fragment, then adds or shows the target, each in its own transaction, and
     * does nothing when the target is already current. A target that was added before gets setData
     * first so it reloads with the current item. The position selects the cast, and position 0 is
     * checked with instanceof because the news tab also passes 0.
     */
    public void switchContent(Fragment to, int position) {
        if (mContent != to) {
            if (!to.isAdded()) {   // 先判断是否被add过
                getSupportFragmentManager().beginTransaction().hide(mContent).commitAllowingStateLoss(); // 隐藏当前的fragment
                getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment_group, to).commitAllowingStateLoss(); // 添加下一个到Activity中
            } else {
                getSupportFragmentManager().beginTransaction().hide(mContent).commitAllowingStateLoss(); // 隐藏当前的fragment
                if (position == 0 && to instanceof NewsLiveFragment) {
                    ((NewsLiveFragment) to).setData();
                } else if (position == 1) {
                    ((NewLiveChatFragment) to).setData();
                } else if (position == 2) {
                    ((LiveDetailFragment) to).setData();
                }
                getSupportFragmentManager().beginTransaction().show(to).commitAllowingStateLoss(); // 显示下一个
            }
            mContent = to;
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    /**
     * NOTIFY_INIT stores the new id, increments the shared dataSates counter and refetches, which
     * runs the whole setup again; the popup events animate iv_screen in or out.
     */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        switch (eventMessage.getType()) {
            case NOTIFY_INIT:
                String liveId = liveid = (String) eventMessage.getData("liveid");
                dataSates++;
                getTTNews(liveId);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            default:
                break;

        }
    }

    /**
     * Click listeners are attached only after ttNews is set, so the share popup always has an item
     * to use. iv_top_back has no break: outside landscape it falls into the iv_back case and
     * finishes the activity.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_share_click:
                PopupWindowUtils popupWindowUtils = new PopupWindowUtils(this, 21);
                popupWindowUtils.setShareContent(ttNews.title, ttNews.summary, ttNews.imgurl, ttNews.shareurl, null, ttNews.id);
                popupWindowUtils.getSharePopupWindow(rl_share);
                break;
            case R.id.iv_top_back:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
            case R.id.iv_back:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                this.finish();
                break;
            case R.id.tv_tag_comment:
                setTopTitleSelected(1);
                break;
            // Collapses or expands the top area by animating ll_content's top margin over 400 ms
            // between rl_top_layoutHeight and 0; with a height of 600 px, a value of 0.5 gives a
            // margin of 300. Collapsing stops playback and shows the small back button, while
            // expanding restarts playback and hides it.
            case R.id.iv_show_or_hide:
                final RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Keeps the content above the bottom bar while its top margin changes.
                params1.addRule(RelativeLayout.ABOVE, layout_bottom.getId());
                if (isShow) {
                    if (videoisPlaying) {
                        stopVideo();
                    }
                    ivTopBack.setVisibility(View.INVISIBLE);
                    ivShowOrHide.setActivated(true);
                    ValueAnimator va = ObjectAnimator.ofFloat(1f, 0f).setDuration(400);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float cVal = (Float) animation.getAnimatedValue();
                            int top = (int) (rl_top_layoutHeight * cVal);
                            params1.setMargins(0, top, 0, 0);
                            ll_content.setLayoutParams(params1);
                        }
                    });
                    va.start();
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    if (!videoisPlaying) {
                        startVideo();
                    }
                    ivTopBack.setVisibility(View.VISIBLE);
                    ivShowOrHide.setActivated(false);
                    ValueAnimator va = ObjectAnimator.ofFloat(0f, 1f).setDuration(400);
                    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float cVal = (Float) animation.getAnimatedValue();
                            int top = (int) (rl_top_layoutHeight * cVal);
                            params1.setMargins(0, top, 0, 0);
                            ll_content.setLayoutParams(params1);
                        }
                    });
                    va.start();
                    ivBack.setVisibility(View.GONE);
                }
                isShow = !isShow;
                break;
            // A video taller than it is wide is enlarged in place by resizing the top layout,
            // keeping portrait; any other video rotates the screen instead.
            case R.id.cb_full_screen:
                if (mVideoView.getmVideoHeight() > mVideoView.getmVideoWidth()) {
                    if (isFull) {
                        changeNoFull();
                    } else {
                        changeFull();
                    }
                } else {
                    fullChangeScreen();
                }
                break;
        }
    }

    /**
     * Hides the bottom bar and the tab content, hides the status bar, and sizes the top layout to
     * the whole screen.
     */
    private void changeFull() {
        layout_bottom.setVisibility(View.GONE);
        ll_content.setVisibility(View.GONE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        rl_top_layout.setLayoutParams(layoutParams);
        isFull = true;
    }

    /**
     * Restores the bottom bar, content and status bar, and sets the top layout back to 200 dp at
     * full width, the same size onConfigurationChanged uses for portrait.
     */
    private void changeNoFull() {
        layout_bottom.setVisibility(View.VISIBLE);
        ll_content.setVisibility(View.VISIBLE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
        layoutParams.height = DensityUtils.dip2px(200);
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        rl_top_layout.setLayoutParams(layoutParams);
        isFull = false;
    }

    /**
     * In landscape the top layout fills the screen and the content is hidden; in portrait the 200
     * dp layout comes back. layout_bottom visibility is left to fullChangeScreen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ll_content.setVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenHeight(this);
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            rl_top_layout.setLayoutParams(layoutParams);
        } else {
            ll_content.setVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top_layout.getLayoutParams();
            layoutParams.height = DensityUtils.dip2px(200);
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            rl_top_layout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Flips between landscape and portrait based on the requested orientation and hides
     * layout_bottom for landscape; the resize itself happens in onConfigurationChanged.
     */
    private void fullChangeScreen() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            layout_bottom.setVisibility(View.VISIBLE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            layout_bottom.setVisibility(View.GONE);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Back first leaves landscape, then leaves the in-place full screen, and only then finishes.
     * mBackPressed is set after super.onBackPressed but before onStop runs, so onStop still sees
     * it.
     */
    @Override
    public void onBackPressed() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            if (isFull) {
                changeNoFull();
            } else {
                super.onBackPressed();
                mBackPressed = true;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoStatus == HAS_RECYCLE_VIDEO || videoStatus == HAS_LIVE_VIDEO) {
            destoryVideoView();
        }
    }

    /**
     * Keeps the player alive only when background play is enabled and the user has not pressed
     * back.
     */
    private void destoryVideoView() {
        if (mVideoView != null && (mBackPressed || !mVideoView.isBackgroundPlayEnabled())) {
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView.stopBackgroundPlay();
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Unregisters the receiver, cancels the auto-hide timer, and clears and nulls the handler so
     * neither the refresh loop nor a late timer task runs; then it leaves the chat room and closes
     * the chat connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoStatus == HAS_RECYCLE_VIDEO || videoStatus == HAS_LIVE_VIDEO || isRegisterReceiver) {
            // unregisterReceiver checks isRegisterReceiver itself, so a video state without a
            // registered receiver skips the actual unregistration.
            unregisterReceiver();
        }
        cancelTimer();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        XmppConnection.getInstance().leaveChatRoom();
        XmppConnection.getInstance().closeConnection();
    }

    /**
     * Restarts playback when there is a video and nothing is playing, then marks the activity as
     * in the foreground so a later onPrepared may start the player.
     */
    @Override
    protected void onResume() {
        LogUtils.logE(TAG, "onResume");
        super.onResume();
        MobclickAgent.onResume(this);
        if ((videoStatus == HAS_RECYCLE_VIDEO || videoStatus == HAS_LIVE_VIDEO) && videoisPlaying == false) {
            startVideo();
        }
        HideSoftInputUtils.hideSoftInput(this);
        isInThisActivity = true;
    }

    /**
     * Stops playback if it was running and clears isInThisActivity, so a player that prepares
     * while the activity is paused stays idle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if ((videoStatus == HAS_RECYCLE_VIDEO || videoStatus == HAS_LIVE_VIDEO) && videoisPlaying == true) {
            stopVideo();
        }
        isInThisActivity = false;
    }

    /**
     * Passes results on to the share SDK so share flows started from the popup can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logE(TAG, "onActivityResult");
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Slides the control bar down by 50 dp over 400 ms, plus the status bar height from KitKat on.
     * For example, with 50 dp at 150 px and a 72 px status bar, the bar ends 222 px below its
     * place.
     */
    public void hideFloor(final View v) {
        isShowFloor = false;
        ValueAnimator va = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            va = ValueAnimator.ofFloat(0f, DensityUtils.dip2px(50) + DensityUtils.getStatusHeight(this));
        } else {
            va = ValueAnimator.ofFloat(0f, DensityUtils.dip2px(50));
        }
        va.setTarget(v);
        va.setDuration(400).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                v.setTranslationY(cVal);
            }
        });
    }

    /**
     * Slides the bar back from 50 dp below its place to 0 over 400 ms and marks it as shown.
     */
    public void showFloor(final View v) {
        isShowFloor = true;
        ValueAnimator va = ValueAnimator.ofFloat(DensityUtils.dip2px(50), 0f);
        va.setTarget(v);
        va.setDuration(400).start();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                v.setTranslationY(cVal);
            }
        });
    }


    /**
     * REFRESH_PLAY_TIME updates the label and seek bar from the current position and re-posts
     * itself one second later, so it loops until removeMessages or onDestroy clears it.
     * HIDE_CONSOLE slides the control bar away.
     */
    private class NewsLiveHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_PLAY_TIME://刷新播放时间
                    set_tv_play_time_progress(mVideoView.getCurrentPosition(), tv_play_time);
                    seek_bar.setProgress(mVideoView.getCurrentPosition());
                    handler.sendEmptyMessageDelayed(REFRESH_PLAY_TIME, 1000);
                    break;
                case HIDE_CONSOLE://隐藏操作条
                    hideFloor(ly_floor);
                    break;
            }
        }
    }

    /**
     * Formats milliseconds as mm:ss, or as hh:mm:ss from one hour on, with integer division
     * dropping the remainder. For example, 65,000 ms gives 01:05, and 3,725,000 ms is 3,725 s,
     * which gives 01:02:05.
     */
    private void set_tv_play_time_progress(int progress, TextView textView) {
        int tempTime = progress / 1000;
        int hour = tempTime / 60 / 60;
        int min = tempTime / 60 % 60;
        int sec = tempTime % 60;
        if (hour > 0) {
            textView.setText(String.format("%02d:%02d:%02d", hour, min, sec));
        } else {
            textView.setText(String.format("%02d:%02d", min, sec));
        }
    }

    /**
     * Registers a connectivity listener only once; later calls return early on the flag.
     */
    private void registerReceiver() {
        if (isRegisterReceiver) {
            return;
        }
        isRegisterReceiver = true;
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        //创建广播接收器对象
        myReceiver = new NewsLiveConnectionChangeReceiver();
        // 注册广播接收器
        registerReceiver(myReceiver, intentFilter);
    }

    private void unregisterReceiver() {
        if (isRegisterReceiver) {
            // 注销广播接收器
            unregisterReceiver(myReceiver);
        }
    }

    /**
     * On Wi-Fi the player is set up again. On any other active connection playback stops and the
     * mobile-data warning is shown. With no connection only a toast appears and the player is left
     * as it is.
     */
    class NewsLiveConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.getInstance().isWifi(NewsLiveActivity.this)) {
                initVideo();
            } else if (NetworkUtils.getInstance().checkConnection(context)) {
                stopVideo();
                showDialog();
            } else {
                ToastUtils.getInstance().makeToast("网络连接断开，请查看网络！");
            }
        }
    }

    /**
     * Skipped while the activity is finishing. The dialog is created on the first call, and later
     * calls only show it again if it is hidden. Stop keeps playback stopped, while continue sets
     * the player up again through initVideo.
     */
    public void showDialog() {
        if (isFinishing()) {
            return;
        }
        if (mIsPlayDialog == null) {
            mIsPlayDialog = new AlertDialog.Builder(this)
                    .setTitle("网络连接提醒")
                    .setMessage("您现在使用的是运营商网络，继续观看可能会被运营商收取流量费用")
                    .setPositiveButton("停止播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            stopVideo();
                        }
                    })
                    .setNegativeButton("继续播放", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            initVideo();
                        }
                    })
                    .show();
        } else if (!mIsPlayDialog.isShowing()) {
            mIsPlayDialog.show();
        }
    }
}
