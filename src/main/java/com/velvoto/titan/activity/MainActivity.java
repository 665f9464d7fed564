/*
 * Hosts the app's main screen: a bottom tab bar that switches a five-page CustomViewPager with
 * swiping disabled, plus a header whose icons change per tab. Each launch path runs onCreate,
 * which may forward a notification's detail link, starts startup side jobs, builds the pages in
 * init(), wires clicks in setListener() and selects the first tab. Tab switches from clicks,
 * onResume and posted events all go through setBottomTabSelected. That method briefly disables the
 * tabs, updates the selection and header, then re-enables the tabs after a delay. Incoming
 * EventMessages are mostly relayed to the fragments. Back-key handling needs two presses within
 * two seconds to quit.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.fragment.FindFragment;
import com.velvoto.titan.fragment.LiveTextFragment;
import com.velvoto.titan.fragment.MainFragment;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.NewMatchFragment;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.NewsPaperReadFragment;
import com.velvoto.titan.fragment.PerusalFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.handler.MainHandler;
import com.velvoto.titan.im.XmppConnection;
import com.velvoto.titan.model.NewPdfRequestModel;
import com.velvoto.titan.model.OfflinePdfModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.DownloadApkUtils;
import com.velvoto.titan.utils.FileUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UploadLogManager;
import com.velvoto.titan.view.CustomViewPager;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private LinearLayout layout_bottom_tab;
    private RelativeLayout layout_news, layout_match, layout_live, layout_find, layout_user;
    private CustomViewPager layout_fragment_group;
    private ImageView iv_news, iv_match, iv_live, iv_find, iv_user, iv_switch;
    private TextView tv_news, tv_match, tv_live, tv_find, tv_user, tv_top_right, tv_top_logo;
    private RelativeLayout layout_header;
    //悬浮窗广告
    private ImageView iv_screen;

    /**
     * Guards the tab-disabling step in setBottomTabSelected: while true, the first selection
     * leaves the tab layouts enabled; the method and onResume clear it afterwards.
     */
    private boolean isFirst = true;
    private ImageView iv_top_left, iv_top_right, iv_top_logo;
    private RelativeLayout main_activity_layout;
    /**
     * Reset to false in onRestart; nothing else in this class reads it.
     */
    private boolean to_video_pager = false;

    private MainFragment main_fragment;
    private NewsPaperReadFragment newsPaperReadFragment;
    private NewMatchFragment match_fragment;
    private FindFragment findFragment;
    private UserFragment user_fragment;
    private NewPdfRequestModel newPdfRequestModel;

    private View v_has_new_msg;
    private View v_has_new_msg_find;
    private ImageView iv_pdf_shelf_guide;
    /**
     * The extras read from the launching intent; both are nulled once handled so the forwarding in
     * onCreate happens only once per intent.
     */
    private String detailurl;
    private String activity;

    @Override
    protected boolean isSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        //判断启动app的意图
        detailurl = getIntent().getStringExtra("detailurl");
        activity = getIntent().getStringExtra("activity");
        if (null!=detailurl&&null!=activity){
            if (activity.equals("videoDetail")){
                startActivity(VideoDetailActivity.class, "detailurl", detailurl);
            }else if (activity.equals("newsDetail")||activity.equals("TestNewsDetailActivity")){

                Intent intent = new Intent(this,NewsDetailActivity.class);
                intent.putExtra("detailurl",detailurl);
                startActivity(intent);
            }
            detailurl = null;
            activity = null;
        }
        // Presetting this flag means the video player treats its Wi-Fi warning as already shown.
        JCVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
        //app启动的时间
        TTApp.setStartTime(System.currentTimeMillis());
        //获取推送极光id
        TTApp.getApp().setAlias(SPUtils.getInstance().isLogin());
        //检测本地pdf的密码并进行存储
        OfflinePdfModel.getInstance().checkLocalPdfPwd();
        //开启日志上传
        UploadLogManager.getInstance().startUpload();
        //开启注册推送时候刷新时间监听，在登录状态上传极光id
        NetworkUtils.getInstance().uploadRegistaionId();
        isFirst = true;
        // The view fields are assigned nowhere else in this class, so init(), setListener() and
        // every tab method depend on this call having filled them; a failure is only printed.
        try {
            //当Activity再次被初始化的时候，可以通过该工具类避免重复的id查找省略强转的过程
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The update check runs only when the app reports a first start, and the false argument is
        // passed through to the version check.
        if (TTApp.getApp().isFirst_star()) {
            DownloadApkUtils.checkVersion(this, false);//检测版本更新
        }
        //更新用户信息
        LevelUtils.loginTask();
        init();
        //刷新广告
        loadAdImg();
        // The id here is not one of the five tab layout ids, so setBottomTabSelected switches no
        // page; the pager stays on its default item and the header keeps the state changeTitle
        // gives it.
        setBottomTabSelected(R.id.iv_news);
        setListener();
        SPUtils.getInstance().saveVersion();
        refreshMsgNum();
        // Removing the old PDF folder is file I/O, so it runs on a plain background thread; the
        // shared-preference flag set afterwards keeps it from running again on later launches.
        if (!SPUtils.getInstance().isHasDeleteOldPdf()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deleteOldPdf();
                }
            }).start();
        }
    }

    private void deleteOldPdf() {
        // Builds the legacy folder path under the root of external storage; deleting it and then
        // recording the flag means a failed delete still marks it done.
        String oldPdfPath = Environment.getExternalStorageDirectory().getPath() + "/TTPlus/pdf";
        FileUtils.deleteDir(oldPdfPath);
        SPUtils.getInstance().hasDeleteOldPdf();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Resyncs the tab bar with the page the pager is showing. isFirst is cleared first, so
        // this reselection also disables the tabs for the delay in setBottomTabSelected.
        if (layout_fragment_group != null) {
            isFirst = false;
            switch (layout_fragment_group.getCurrentItem()) {
                case 0:
                    setBottomTabSelected(R.id.layout_news);
                    break;
                case 1:
                    setBottomTabSelected(R.id.layout_match);
                    break;
                case 2:
                    setBottomTabSelected(R.id.layout_live);
                    break;
                case 3:
                    setBottomTabSelected(R.id.layout_find);
                    break;
                case 4:
                    setBottomTabSelected(R.id.layout_user);
                    break;
            }

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        to_video_pager = false;
    }

    @Override
    public void onTrimMemory(int i) {
        super.onTrimMemory(i);
    }

    /**
     * Builds the fragments once and hands them to the pager; the list order fixes the page index
     * each tab later passes to setCurrentItem, from 0 for main_fragment to 4 for user_fragment.
     */
    private void init() {
        iv_screen.setVisibility(View.GONE);
        v_has_new_msg_find.setVisibility(View.GONE);
        newPdfRequestModel = new NewPdfRequestModel();
        // Starts the check for new PDFs; its result later shows up as TTApp.isHasNewPdf(), which
        // refreshMsgNum reads for the Find red dot.
        newPdfRequestModel.isHasNewPdf();
        match_fragment = new NewMatchFragment();
        main_fragment = new MainFragment();
        main_fragment.setCustonTabLisitener(new MainFragment.CustomTabListener() {
            @Override
            public void OnCustomTabSelect() {
            }

            @Override
            public void OnCustomTabShow(final View view) {
                //初始化完成后再显示
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SPUtils.getInstance().isEverSeeMask()) {
                        } else {
                            SPUtils.getInstance().setAlreadySeeMask();
                            showGuideView(view);
                        }


                    }
                });

            }
        });

        newsPaperReadFragment = new NewsPaperReadFragment();
        user_fragment = new UserFragment();
        findFragment = new FindFragment();
        List<EventFragment> fragmentList = new ArrayList<>();
        fragmentList.add(main_fragment);
        fragmentList.add(match_fragment);
        fragmentList.add(findFragment);
        fragmentList.add(newsPaperReadFragment);
        fragmentList.add(user_fragment);
        layout_fragment_group.setAdapter(getSupportFragmentManager(), fragmentList);
        layout_fragment_group.setCanScrollHorizontal(false);
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // re-creates one and loses its state.
        layout_fragment_group.setOffscreenPageLimit(4);
    }

    private void setListener() {
        layout_news.setOnClickListener(this);
        layout_match.setOnClickListener(this);
        layout_live.setOnClickListener(this);
        layout_find.setOnClickListener(this);
        layout_user.setOnClickListener(this);
        iv_top_left.setOnClickListener(this);
        iv_top_right.setOnClickListener(this);
        iv_top_logo.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
    }

    /**
     * Central tab switch. The four non-news tabs are disabled, selection states updated and
     * POPUP_SHOW posted. The red dots refresh for the user or find tab, the tabs re-enable after
     * 300 ms, the header is set by changeTitle, then the page changes. The news tab is never
     * disabled here, so it can still take a second tap that scrolls to the top.
     */
    private void setBottomTabSelected(int id) {
        try {
            if (!isFirst) {
                layout_match.setEnabled(false);
                layout_live.setEnabled(false);
                layout_find.setEnabled(false);
                layout_user.setEnabled(false);
            }
            iv_news.setSelected(id == R.id.layout_news);
            iv_match.setSelected(id == R.id.layout_match);
            iv_find.setSelected(id == R.id.layout_find);
            iv_user.setSelected(id == R.id.layout_user);
            iv_live.setSelected(id == R.id.layout_live);
            tv_live.setSelected(id == R.id.layout_live);
            tv_news.setSelected(id == R.id.layout_news);
            tv_match.setSelected(id == R.id.layout_match);
            tv_find.setSelected(id == R.id.layout_find);
            tv_user.setSelected(id == R.id.layout_user);
            EventPost.post(EventType.POPUP_SHOW);
            if (id == R.id.layout_user || id == R.id.layout_find) {
                refreshMsgNum();
            }
            // Re-enabling after 300 ms blocks rapid double taps from starting a second switch
            // mid-transition; setBottomTabEnable leaves the chosen tab disabled, so tapping it
            // again does nothing.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setBottomTabEnable(id);
                }
            }, 300);
            //页面显示控制
            layout_header.setVisibility(View.VISIBLE);
            changeTitle(id);
            isFirst = false;
            switch (id) {
                case R.id.layout_news:
                    layout_fragment_group.setCurrentItem(0, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_match:
                    layout_fragment_group.setCurrentItem(1, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_live:
                    layout_fragment_group.setCurrentItem(2, false);
                    layout_header.setVisibility(View.GONE);
                    break;
                case R.id.layout_find:
                    // Opening Find while its red dot shows clears the new-PDF mark through the
                    // request model.
                    if (v_has_new_msg_find.getVisibility() == View.VISIBLE) {
                        newPdfRequestModel.cancelNewPdf();
                    }
                    layout_header.setVisibility(View.GONE);
                    layout_fragment_group.setCurrentItem(3, false);
                    break;
                case R.id.layout_user:
                    layout_fragment_group.setCurrentItem(4, false);
                    layout_header.setVisibility(View.GONE);
                    break;
            }
            // Any exception in this method is printed and swallowed, so a null view leaves the tab
            // bar partly updated rather than crashing.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToTop() {
        // Sends TOP to the listed feed fragments so whichever is showing scrolls back to its
        // start.
        EventPost.post(EventType.TOP, NewHeadlinesFragment.class, RecommendFragment.class, LiveTextFragment.class, NewsListFragment.class, PerusalFragment.class);
    }


    /**
     * Enables every tab except the selected one; with id R.id.layout_match, only layout_match
     * stays disabled.
     */
    private void setBottomTabEnable(int id) {
        layout_match.setEnabled(id != R.id.layout_match);
        layout_live.setEnabled(id != R.id.layout_live);
        layout_find.setEnabled(id != R.id.layout_find);
        layout_user.setEnabled(id != R.id.layout_user);
    }

    /**
     * In night mode only the news tab gets the night background color; every other tab, and day
     * mode, uses white. The news tab shows the left icon and image logo, the text logo shows on
     * every other tab, and the right icon shows on news and find.
     */
    private void changeTitle(int id) {
        if (TTApp.getApp().getIsNight()) {
            layout_header.setBackgroundColor(ContextCompat.getColor(this, id == R.id.layout_news ? R.color.night_color_bg : R.color.white));
        } else {
            layout_header.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        layout_header.setVisibility(id == R.id.layout_user ? View.GONE : View.VISIBLE);
        iv_top_left.setVisibility(id == R.id.layout_news ? View.VISIBLE : View.GONE);
        iv_top_logo.setVisibility(id == R.id.layout_news ? View.VISIBLE : View.GONE);
        iv_top_right.setVisibility(id == R.id.layout_news || id == R.id.layout_find ? View.VISIBLE : View.GONE);
        tv_top_logo.setVisibility(id == R.id.layout_news ? View.GONE : View.VISIBLE);

    }

    //读取广告数据
    private void loadAdImg() {

        // Fetches the startup config from the base and path held in TTApp's init entity. A success
        // hands the raw string to the boot-init parser, and a failure is ignored, keeping whatever
        // was loaded before.
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(), TTApp.getApp().initEntity.getWww().getUrls().getBootup_init(), new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                JsonParserUtils.parserBootInit(s);
            }

            @Override
            public void failed() {

            }
        });
    }

    public void showGuideView(View view) {
        // Sets the mask's static offset to twice the highlighted tab's measured width; a width of
        // 120 px gives 240.
        MaskView.offSet = view.getMeasuredWidth() * 2;
        MaskManager.getInstance().setViews(view, R.id.main_activity_layout, main_activity_layout, this, R.layout.view_mask, 4, null, new MaskManager.OnMaskClickListener() {
            @Override
            public void onHighLightClick() {
                // Tapping the highlight forwards 1 to whatever listener was registered through
                // setCustomTabSelectListener.
                mCustomTabSelectListener.OnCustomTabSelect(1);
            }

            @Override
            public void onTextClick() {
            }
        });
    }

    public ViewGroup getMainLayout() {
        return main_activity_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv_top_right and iv_top_logo only post events to the feed fragments; iv_top_right
            // opens the bookshelf when logged in and the login page otherwise.
            case R.id.tv_top_right:
                EventPost.post(EventType.SWITCH, NewHeadlinesFragment.class);
                break;
            case R.id.iv_top_logo:
                EventPost.post(EventType.TOP, NewHeadlinesFragment.class, LiveTextFragment.class, NewsListFragment.class);
                break;
            case R.id.iv_top_right:
                if (SPUtils.getInstance().isLogin()) {
                    startActivity(new Intent(MainActivity.this, BookShelfActivity.class));
                } else {
                    startActivity(RegisterOrLoginActivity.class);
                }
                break;
            // Each tab click first logs the click locally and sends its two-digit event code, then
            // switches the tab.
            case R.id.layout_find:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.NEWSPAPER_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("04", "", context);
                setBottomTabSelected(v.getId());
                // The shelf hint shows for 2 s on each Find click until the preference is set; it
                // is set only when the delayed hide runs.
                if (!SPUtils.getInstance().isShowPdfShelfGuide()) {
                    iv_pdf_shelf_guide.setVisibility(View.VISIBLE);
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            iv_pdf_shelf_guide.setVisibility(View.GONE);
                            SPUtils.getInstance().hasShowPdfShelfGuide();
                        }
                    }, 2000);
                }
                break;
            case R.id.layout_live:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.FIND_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("02", "", context);
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_match:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MATCH_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("03", "", context);
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_news:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.HOME_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("01", "", context);
                // A tap on news while page 0 is already showing also scrolls the feeds to the top
                // before the reselect.
                if (layout_fragment_group.getCurrentItem() == 0) {
                    scrollToTop();
                }
                setBottomTabSelected(v.getId());
                break;
            case R.id.layout_user:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_CLICK, null);
                NetworkUtils.getInstance().sendEventLogs("05", "", context);
                setBottomTabSelected(v.getId());
                break;
        }
    }

    /**
     * Red dots show only for a logged-in user. The user-tab dot shows if any of the five new-like,
     * new-reply or new-info flags in TTApp is set; the Find dot follows the new-PDF flag. Logging
     * out hides both.
     */
    private void refreshMsgNum() {
        if (SPUtils.getInstance().isLogin()){
            v_has_new_msg.setVisibility(TTApp.getApp().isHasNewTopicLike() ||
                    TTApp.getApp().isHasNewTopicReply() ||
                    TTApp.getApp().isHasNewLike() ||
                    TTApp.getApp().isHasNewReply() ||
                    TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);
            v_has_new_msg_find.setVisibility(TTApp.getApp().isHasNewPdf() ? View.VISIBLE : View.GONE);
        }else {
            v_has_new_msg.setVisibility(View.GONE);
            v_has_new_msg_find.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share API and then to user_fragment, whatever its request code.
        // Only code 100 with RESULT_OK also asks UserFragment to refresh its gold value.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    EventPost.post(EventType.REFRESH_GOLD, UserFragment.class);
                }
                break;
        }
        user_fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Asks the feed fragments to save their read-news ids each time this screen pauses.
        EventPost.post(EventType.SAVE_READ_NEWS_ID, NewHeadlinesFragment.class, NewsListFragment.class, RecommendFragment.class);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // mIsBackground comes from the base activity; when it is set the startup config is fetched
        // again on stop.
        if (mIsBackground) {
            loadAdImg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases video players and closes the IM connection held by the XmppConnection singleton
        // when the main screen is destroyed.
        JCVideoPlayer.releaseAllVideos();
        XmppConnection.getInstance().closeConnection();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first goes to the video player, which consumes it when it is full screen; otherwise
        // exit() decides between the warning toast and quitting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Time of the last back press that showed the toast; 0 means the first press always warns.
     */
    private long exitTime = 0;

    /**
     * 在app没删除的情况下，退出activity的方法
     */
    public void exit() {
        // Presses more than 2000 ms apart only warn. With exitTime 0, a press at 10000 warns and
        // stores 10000; a press at 11500 is 1500 ms later, so the app quits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            //点击后退键，上传日志
            UploadLogManager.getInstance().startUpload();
            ToastUtils.getInstance().makeToast("再按一次退出体坛+", false);
            exitTime = System.currentTimeMillis();
        } else {
            // Records the exit time, clears the app cache and reports online time before
            // ActivityManager closes the activities.
            TTApp.setExitTime(System.currentTimeMillis());

            TTApp.getApp().ClearCache();

            //线上用户数统计
            NetworkUtils.getInstance().sendOnLineTime(context);
            ActivityManager.getInstance().exit();
        }
    }

    long firstTime = 0;

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case SAVE_READ_NEWS_ID:
                saveReadNewsId((String) message.getData("id"));
                break;
            case TO_LIVE_MATCH:
                setBottomTabSelected(R.id.layout_match);
                EventPost.post(EventType.TO_LIVE_MATCH, NewMatchFragment.class);
                break;
            case TO_LIVE_VIDEO:
                setBottomTabSelected(R.id.layout_live);
                break;
            case POPUP_HIDE:
                startIvScreenAnim(false);
                break;
            case POPUP_SHOW:
                startIvScreenAnim(true);
                break;
            case PUSH:
                startActivity(NewsDetailActivity.class, "detailurl", message.getData("detailurl"));
                break;
            case LOGIN_CANCEL:
                EventPost.post(EventType.LOGIN_CANCEL, RecommendFragment.class);
                break;
            case HAS_NEW_MSG:
                // These casts unbox the stored values, so the sender must put Integer values for
                // both keys; null or another type throws here.
                int position = (int) message.getData("position");
                int recommendId = (int) message.getData("recommendId");
                EventMessage eventMessage = new EventMessage(EventType.HAS_NEW_MSG, RecommendFragment.class);
                eventMessage.putData("position", position);
                eventMessage.putData("recommendId", recommendId);
                // The relayed message is sent through postMainThread, unlike the other relays in
                // this switch.
                EventPost.postMainThread(eventMessage);
                break;
            case REFRESH_ALL_TYPE:
                EventPost.post(EventType.REFRESH_ALL_TYPE, RecommendFragment.class);
                break;
            case LOGIN_EXIT:
                EventPost.post(EventType.LOGIN_EXIT, RecommendFragment.class, NewHeadlinesFragment.class);
                break;
            case REFRESH_NOTICE_TYPE:
            // Both notice refresh and plain refresh only redraw the red dots from TTApp's flags.
            case REFRESH:
                refreshMsgNum();
                break;
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_QQ:
            // Every login route leads to the same two posts: LOGIN_SUCCESS to the user and
            // recommend fragments, then the daily-task event to UserFragment.
            case LOGIN_SUCCESS:
                EventPost.post(EventType.LOGIN_SUCCESS, UserFragment.class, RecommendFragment.class);
                EventPost.post(EventType.EVERY_DAY_TASK, UserFragment.class);
                break;
        }
    }

    /**
     * Callback used by the guide mask's highlight click; it stays null until
     * setCustomTabSelectListener is called.
     */
    public interface CustomTabSelectListener {
        void OnCustomTabSelect(int count);
    }

    private CustomTabSelectListener mCustomTabSelectListener = null;

    public void setCustomTabSelectListener(CustomTabSelectListener customTabSelectListener) {
        mCustomTabSelectListener = customTabSelectListener;
    }
}
