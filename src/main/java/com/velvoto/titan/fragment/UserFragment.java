/*
 * Builds the user profile tab of the main screen: it shows the profile, level, coin balances,
 * counts, sign-in state and unread badges, and routes taps to other screens. Login state and
 * profile fields come from SPUtils. Most figures arrive through asynchronous NetworkUtils requests
 * whose callbacks write straight into the views. Login, logout and refresh events reach
 * onNotifyThisClass, which re-runs the same refresh methods, and some results are broadcast onward
 * with EventPost. onCreateView must set activity and run init before any other method, because
 * every later method reads those fields. QR codes scanned from this tab are checked before a QR
 * login screen is opened.
 */
package com.velvoto.titan.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountManageActivity;
import com.velvoto.titan.activity.CollectNewActivity;
import com.velvoto.titan.activity.FeedBackActivity;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.MyCommentRecordActivity;
import com.velvoto.titan.activity.MyCurrencyListActivity;
import com.velvoto.titan.activity.QRActivity;
import com.velvoto.titan.activity.QrLoginActivity;
import com.velvoto.titan.activity.RechargeActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.SettingActivity;
import com.velvoto.titan.activity.TTVedioActivity;
import com.velvoto.titan.activity.TaskEveryDayActivity;
import com.velvoto.titan.activity.UserMsgActivity;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.coupon.CouponActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.activity.starcard.MyStarCardActivity;
import com.velvoto.titan.activity.subscribe.MySubscribeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.LazyLoadingFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.ui.intelligence.intelligencedetail.IntelligenceDetailActivity;
import com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.MineIntelligenceActivity;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.mask.MaskManager;
import com.velvoto.titan.view.mask.MaskView;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFragment extends LazyLoadingFragment implements View.OnClickListener {

    private LinearLayout layout_user_message;
    private LinearLayout layout_user_sub;
    private LinearLayout layout_user_collect;
    private View          layout_user_setting;
    private RelativeLayout layout_user_loacl_pdf;
    private RelativeLayout layout_feed_back;
    private RelativeLayout layout_user_level;
    private RelativeLayout layout_user_msg;
    /**
     * Every view field is bound once in init from root_view. All click handling goes through this
     * fragment's onClick.
     */
    private View           layout_currency_t;
    /** 金币 */
    private View          layout_currency_gold;
    /** 我的评论 */
    private View          layout_comment;
    /**
     * Shown only while logged out; isLevelUIShow swaps it with layout_user_message.
     */
    private TextView      tv_login;
    private ImageView     iv_user_icon;
    private TextView      tv_user_name;
    private TextView      tv_my_sub_num;
    private TextView user_intelligence_tip_tv;
    private TextView      layout_user_collect_sum;
    private TextView      tv_comment_num;
    private TextView      tv_currency_num_t;
    private TextView      tv_currency_num_gold;
    private TextView      tv_user_level;
    private TextView      tv_user_experience;
    private ImageView     iv_level_icon;
    private ImageView     iv_sign;

    /**
     * WHAT_COMMENT is not assigned anywhere in this class; WHAT_LEVEL and WHAT_REGISTER are stored
     * into what by the level and recharge clicks.
     */
    private static final int WHAT_COMMENT  = 1;
    /** 等级 */
    private static final int WHAT_LEVEL    = 3;
    private static final int WHAT_REGISTER = 4;
    /**
     * Holds the last WHAT_* code set by a click; logout resets it to -1.
     */
    private int what;
    /**
     * Cached result of the last sign-in status check; refreshIvSign turns it into the sign button
     * image.
     */
    private boolean isSign = false;
    private MainActivity activity;
    /**
     * The inflated layout; it is the parent for every findViewById call and the target of post in
     * isMaskUIShow.
     */
    private View       root_view;
    /**
     * Unread badge for replies and notices; infoMsg below is the separate badge for new
     * intelligence items.
     */
    private View       vNewMsg;
    private View       infoMsg;
    /** 默认显示 */
    private static String DEFAULT_SHOW      = "—";
    /**
     * Placeholder shown in user_intelligence_tip_tv when there are no new items or nobody is
     * logged in.
     */
    private static String DEFAULT_INGO_SHOW ="暂无新情报";
    /** VIP会员 */
    private RelativeLayout layout_user_member;
    private TextView       tv_member_data;
    private RelativeLayout layout_user_card;
    private ImageView      iv_member_icon;
    /**
     * Member decoration image that logout hides together with iv_member_icon.
     */
    private ImageView      iv_;
    //消息组
    private RelativeLayout layout_user_msg_group;
    //登录扫码
    private ImageView          scan_qrcode_login;
    //扫码
    private final static int REQUEST_CODE = 1001;
    //我的情报
    private View user_intelligence_lyt;
    //我的优惠券
    private RelativeLayout layout_user_coupon;
    //新版本
    private View newSetting;
    //服务器新版本
    private String            newVersion;
    //程序内版本号
    private String            currentVersion;
    //userid
    private String            userId;
    /**
     * Public and static, so every instance in the process shares the T-coin balance string.
     * initDataSuccess sets it and logout resets it to "0".
     */
    public static  String tGold = "0";
    /**
     * Cached T-coin text. It is written to tv_currency_num_t after each level fetch, so a response
     * without point data re-shows the previous value.
     */
    private String currency_t = DEFAULT_SHOW;
    //金币
    private String currency_gold = DEFAULT_SHOW;

    /**
     * Empty no-argument constructor that the system uses when it re-creates the fragment.
     */
    public UserFragment() {
    }

    /**
     * The lint suppression is needed because a fragment with a non-default constructor triggers
     * the ValidFragment check; the int argument is ignored.
     */
    @SuppressLint("ValidFragment")
    public UserFragment(int i) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cast to MainActivity because later code calls getMainLayout and the startActivity(Class)
        // overload on it; hosting this fragment in another activity would throw ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        root_view = inflater.inflate(R.layout.fragment_user, null);

        // init must run first: initUserMessage, setListener and the refresh calls all dereference
        // the views it binds.
        init();
        initUserMessage();
        setListener();
        initData();
        // The comment count is requested here only; onResume refreshes counts through hasNewMsg,
        // which also writes tv_comment_num.
        refreshCommentNum();
        isSign();
        return root_view;
    }

    @Override
    public void onResume() {
        // Each return to this screen re-fetches counts and badges, level and coin data, and the
        // sign-in state, so changes made on other screens show up.
        super.onResume();
        hasNewMsg();
        initData();
        isSign();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onVisibleToUserChanged(boolean visible, boolean first) {
        // On becoming hidden nothing is refreshed; on becoming visible only the counts and badges
        // are re-fetched, not the level data.
        if (visible) {
            hasNewMsg();
        }
    }

    private void init() {
        layout_user_message = root_view.findViewById(R.id.layout_user_message);
        iv_user_icon = root_view.findViewById(R.id.iv_user_icon);
        tv_login = root_view.findViewById(R.id.tv_login);
        tv_user_name = root_view.findViewById(R.id.tv_user_name);
        tv_my_sub_num = root_view.findViewById(R.id.tv_my_sub_num);
        user_intelligence_tip_tv = root_view.findViewById(R.id.user_intelligence_tip_tv);
        layout_user_collect_sum = root_view.findViewById(R.id.layout_user_collect_sum);
        layout_user_sub = root_view.findViewById(R.id.layout_user_sub);
        layout_user_collect = root_view.findViewById(R.id.layout_user_collect);
        layout_user_setting = root_view.findViewById(R.id.layout_user_setting);
        layout_user_loacl_pdf = root_view.findViewById(R.id.layout_user_loacl_pdf);
        layout_user_level = root_view.findViewById(R.id.layout_user_level);
        layout_user_msg = root_view.findViewById(R.id.layout_user_msg);
        layout_feed_back = root_view.findViewById(R.id.layout_feed_back);
        tv_comment_num = root_view.findViewById(R.id.tv_comment_num);
        tv_currency_num_t = root_view.findViewById(R.id.tv_currency_num_t);
        tv_currency_num_gold = root_view.findViewById(R.id.tv_currency_num_gold);
        layout_comment = root_view.findViewById(R.id.layout_comment);
        layout_currency_t = root_view.findViewById(R.id.layout_currency_t);
        layout_currency_gold = root_view.findViewById(R.id.layout_currency_gold);
        tv_user_level = root_view.findViewById(R.id.tv_user_level);
        tv_user_experience = root_view.findViewById(R.id.tv_user_experience);
        iv_level_icon = root_view.findViewById(R.id.iv_level_icon);
        iv_sign = root_view.findViewById(R.id.iv_sign);
        newSetting = root_view.findViewById(R.id.v_new_setting);
        iv_ = root_view.findViewById(R.id.iv_);
        iv_member_icon = root_view.findViewById(R.id.iv_member_icon);
        layout_user_msg_group = root_view.findViewById(R.id.layout_user_msg_group);

        tv_member_data = root_view.findViewById(R.id.tv_member_data);
        layout_user_member = root_view.findViewById(R.id.layout_user_member);
        layout_user_card = root_view.findViewById(R.id.layout_user_card);
        user_intelligence_lyt = root_view.findViewById(R.id.user_intelligence_lyt);
        layout_user_coupon = root_view.findViewById(R.id.layout_user_coupon);
        scan_qrcode_login = root_view.findViewById(R.id.scan_qrcode_login);
        // 登录前默认显示
        tv_comment_num.setText(DEFAULT_SHOW);
        tv_my_sub_num.setText(DEFAULT_SHOW);

        user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
        layout_user_collect_sum.setText(DEFAULT_SHOW);
        tv_currency_num_gold.setText(DEFAULT_SHOW);
        tv_currency_num_t.setText(DEFAULT_SHOW);
         // The cached coin strings are reset as well; otherwise the next initDataSuccess without
         // point data would show older values.
         currency_gold = currency_t = DEFAULT_SHOW;

        newVersion = SPUtils.getInstance().getNewVersion();
        // activity must already be set, since the version code is read through it.
        currentVersion = PackageUtils.getVersionCode(activity);


        // Shows the new-version dot unless the installed version code equals the one stored in
        // preferences. A missing stored value counts as different, so the dot is shown.
        if (currentVersion.equals(newVersion)) {
            newSetting.setVisibility(View.GONE);
        } else {
            newSetting.setVisibility(View.VISIBLE);
        }
        vNewMsg = root_view.findViewById(R.id.v_new_msg);
        infoMsg = root_view.findViewById(R.id.info_new_msg);
        // Badges at creation time use only flags already held by TTApp, without a request. They
        // are shown only when logged in and on Wi-Fi; otherwise both are hidden until hasNewMsg
        // runs.
        if (SPUtils.getInstance().isLogin()) {
            if (CommonUtils.isWifiConnected(context)) {
                vNewMsg.setVisibility(TTApp.getApp().isHasNewNotice() || TTApp.getApp().isHasNewReply() ? View.VISIBLE : View.GONE);
                infoMsg.setVisibility(TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);
            } else {
                vNewMsg.setVisibility(View.GONE);
                infoMsg.setVisibility(View.GONE);
            }
        } else {
            vNewMsg.setVisibility(View.GONE);
            infoMsg.setVisibility(View.GONE);
        }

        //刷新币
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);
    }

    /** 是否登录显示UI */
    private void isLevelUIShow() {
        // Logged out, the level row uses INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift at login. The user info block uses GONE and is replaced by
        // tv_login.
        if (SPUtils.getInstance().isLogin()) {
            // 等级栏显示
            tv_login.setVisibility(View.GONE);
            layout_user_message.setVisibility(View.VISIBLE);
            tv_user_level.setVisibility(View.VISIBLE);
            tv_user_experience.setVisibility(View.VISIBLE);
            iv_level_icon.setVisibility(View.VISIBLE);
        } else {
            // 等级栏 未登录隐藏；点击登录
            tv_user_level.setVisibility(View.INVISIBLE);
            tv_user_experience.setVisibility(View.INVISIBLE);
            iv_level_icon.setVisibility(View.INVISIBLE);
            layout_user_message.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
        }
    }

    /** 是否显示遮罩 */
    private void isMaskUIShow(final ViewGroup targetView) {
        // The seen flag is stored before the mask is shown, so the guide is attempted at most once
        // per stored preferences even if showing it fails.
        if (SPUtils.getInstance().isLogin() && !SPUtils.getInstance().isEverSeeMaskUser()) { // 已登录，且没有看过引导
            SPUtils.getInstance().setAlreadySeeMaskUser();
            // Deferred with post so the target view has been measured; before layout,
            // getMeasuredWidth would return 0.
            root_view.post(new Runnable() {
                @Override
                public void run() {
                    // Integer math multiplies before dividing: a target width of 90 gives 90*5 =
                    // 450, then 450/3 = 150.
                    MaskView.offSet = targetView.getMeasuredWidth() * 5 / 3;
                    MaskManager.getInstance().setViews(targetView, R.id.main_activity_layout, activity.getMainLayout(), activity, R.layout.view_mask_user, 4, null, new MaskManager.OnMaskClickListener() {
                        @Override
                        public void onHighLightClick() {

                        }

                        @Override
                        public void onTextClick() {

                        }
                    });

                }
            });

        }
    }

    private void setListener() {
        layout_user_message.setOnClickListener(this);
        layout_user_sub.setOnClickListener(this);
        layout_user_collect.setOnClickListener(this);
        layout_user_setting.setOnClickListener(this);
        layout_user_loacl_pdf.setOnClickListener(this);
        layout_user_level.setOnClickListener(this);
        layout_user_msg.setOnClickListener(this);
        layout_feed_back.setOnClickListener(this);
        layout_comment.setOnClickListener(this);
        layout_currency_t.setOnClickListener(this);
        layout_currency_gold.setOnClickListener(this);
        // layout_money has no field and is looked up only here; its click is routed through
        // onClick like the rest.
        root_view.findViewById(R.id.layout_money).setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_user_icon.setOnClickListener(this);
        iv_sign.setOnClickListener(this);
        layout_user_member.setOnClickListener(this);
        user_intelligence_lyt.setOnClickListener(this);
        layout_user_card.setOnClickListener(this);
        layout_user_coupon.setOnClickListener(this);
        scan_qrcode_login.setOnClickListener(this);
    }

    /** 显示用户登录信息 */
    private void initUserMessage() {
        if (SPUtils.getInstance().isLogin()) {
            try {
                String headImgUrl = SPUtils.getInstance().getHeadImgUrl();
                // An empty stored URL leaves the current avatar in place instead of asking Glide
                // to load nothing. Errors from the load call are caught and printed so the
                // nickname below is still set.
                if (!"".equals(headImgUrl)) {
                    GlideUtils.loadCircleImageView(this,headImgUrl, iv_user_icon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            tv_user_name.setText(SPUtils.getInstance().getNickName());
        } else {
            // Logged out, the default avatar replaces any earlier circle image and the name line
            // becomes a fixed login prompt.
            iv_user_icon.setImageResource(R.mipmap.avatar);
            tv_user_name.setText("点击登录");
        }
    }

    /** 处理通知事件 */
    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        LogUtils.logE(TAG, "onNotifyThisClass type = " + eventMessage.getType());
        // Events with a type not listed here are logged and ignored.
        switch (eventMessage.getType()) {
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
            case LOGIN_FOR_QQ:
            case LOGIN_FOR_SINA:
                // Any of the five login types runs the same full refresh: profile, level and
                // coins, level row visibility, comment count, sign state and badges. It then
                // broadcasts a general refresh and a targeted one to RecommendFragment.
                initUserMessage();
                initData();
                isLevelUIShow();
                refreshCommentNum();
                isSign();
                hasNewMsg();
                EventPost.post(EventType.REFRESH);
                EventPost.post(EventType.NOTIFY_REFRESH, RecommendFragment.class);
                break;

            case LOGIN_EXIT:
                // Logout makes no requests for figures. It resets every count and coin view to
                // placeholders, clears the cached coin strings and the shared tGold, and removes
                // the member decoration. isSign and hasNewMsg take their logged-out branches, so
                // the sign button resets and both badges hide.
                initUserMessage();
                isLevelUIShow();
                tv_comment_num.setText(DEFAULT_SHOW);
                tv_my_sub_num.setText(DEFAULT_SHOW);
                user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                layout_user_collect_sum.setText(DEFAULT_SHOW);
                tv_currency_num_gold.setText(DEFAULT_SHOW);
                tv_currency_num_t.setText(DEFAULT_SHOW);
                currency_gold = currency_t = DEFAULT_SHOW;

                iv_.setVisibility(View.GONE);
                iv_member_icon.setVisibility(View.GONE);
                tv_member_data.setText("开通会员");
                what = -1;
                tGold = "0";
                isSign();
                hasNewMsg();
                // IntelligenceDetailActivity is told to refresh because it depends on the login
                // state.
                EventPost.post(EventType.REFRESH, IntelligenceDetailActivity.class);
                break;
            case REFRESH_USER_MESSAGE:
                initUserMessage();
                break;
            case GUESS_SUCCESS:
            // GUESS_SUCCESS shares this branch, so it also re-fetches level and coin data.
            case REFRESH_GOLD://刷新金币
                initData();
                break;
            case HAS_NEW_MSG://新消息
                // Shows the badge directly from the event without asking the server.
                vNewMsg.setVisibility(View.VISIBLE);
                break;
            case IS_SIGN://签到
                isSign();
                break;
            case REFRESH_NOTICE_TYPE:
                //提醒
                hasNewMsg();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Logs the avatar tap, then falls through on purpose into the shared handling of the
            // user info block and the login prompt.
            case R.id.iv_user_icon://我的-用户头像
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_PROFILEPHOTO, null);
            case R.id.layout_user_message://我的-用户信息
            case R.id.tv_login://用户未登录登录
                NetworkUtils.getInstance().sendEventLogs("0501", "", context);
                // Only the account path checks for fast double taps, after the event log has
                // already been sent.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                startIfLoggedIn(AccountManageActivity.class);
                break;
            case R.id.iv_sign://签到
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_SIGNIN, null);
                NetworkUtils.getInstance().sendEventLogs("0502", "", context);
                if (SPUtils.getInstance().isLogin()) {
                    // The sign page gets the user id as a query parameter. Two seconds later the
                    // sign state and coin data are re-fetched so the button and balances catch up
                    // with what the page changed. The Handler is created on the click thread, so
                    // the runnable runs there.
                    TTVedioActivity.toTTVedioActivity(activity, "签到", false, UrlManager.get_signin_index() + "?id=" + NetworkUtils.getInstance().getUserId());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isSign();
                            initData();
                        }
                    }, 2000);
                } else {
                    // When logged out, the redirect source is recorded after the login screen has
                    // been launched.
                    activity.startActivity(RegisterOrLoginActivity.class);
                    TTApp.setRedirectSource("mysign");
                }
                break;
            case R.id.layout_user_sub://我的-我的订阅
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYSUBSCRIBE, null);
                NetworkUtils.getInstance().sendEventLogs("0503", "", context);
                startIfLoggedIn(MySubscribeActivity.class);
                break;
            case R.id.user_intelligence_lyt://情报
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYINFO, null);
                if (SPUtils.getInstance().isLogin()) {
                    // Opening intelligence clears the new-item badge at once and tells the server
                    // to drop the flag through canelInfoNew; the tip text is reset only when that
                    // request succeeds.
                    if (infoMsg.getVisibility() == View.VISIBLE) {
                        canelInfoNew();
                        infoMsg.setVisibility(View.GONE);
                    }
                    MineIntelligenceActivity.Companion.launch(getActivity());
                } else {
                    // The intelligence entry opens login through IntentUtils, unlike most entries,
                    // which use RegisterOrLoginActivity directly or through startIfLoggedIn.
                    IntentUtils.openLogin(getActivity());
                }
                break;
            //我的卡券
            case R.id.layout_user_card://我的-星卡
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYSTARCARD, null);
                startIfLoggedIn(MyStarCardActivity.class);
                break;
            case R.id.layout_user_collect://我的-我的收藏
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYCOLLECT, null);
                NetworkUtils.getInstance().sendEventLogs("0510", "", context);
                // Collections, settings, offline papers and feedback open without a login check.
                activity.startActivity(CollectNewActivity.class);
                break;
            case R.id.layout_user_coupon://我的卡券-卡券
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYCOUPON, null);
                startIfLoggedIn(CouponActivity.class);
                break;
            case R.id.layout_user_setting://我的-设置
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_SETUP, null);
                // Hides the new-version dot only for this view; init recomputes it from
                // preferences the next time the view is created.
                newSetting.setVisibility(View.GONE);
                NetworkUtils.getInstance().sendEventLogs("0512", "", context);
                activity.startActivity(SettingActivity.class);
                break;
            case R.id.layout_user_loacl_pdf://我的-离线报纸
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_LOCALNEWSPAPER, null);
                IntentUtils.openPdfOffline(activity);
                break;
            case R.id.layout_user_msg://我的-我的消息
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYMESSAGE, null);
                NetworkUtils.getInstance().sendEventLogs("0506", "", context);

                // Opens MyCommentRecordActivity without the tag extra; the comment entry below
                // opens the same activity with tag 1.
                startIfLoggedIn(MyCommentRecordActivity.class);
                break;
            case R.id.layout_feed_back://我的-意见反馈
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_FEEDBACK, null);
                NetworkUtils.getInstance().sendEventLogs("0511", "", context);
                activity.startActivity(FeedBackActivity.class);
                break;
            //我的评论
            case R.id.layout_comment://我的-我的评论
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYCOMMENT, null);
                NetworkUtils.getInstance().sendEventLogs("0505", "", context);
                if (SPUtils.getInstance().isLogin()) {
                    Intent intent = new Intent(activity, MyCommentRecordActivity.class);
                    intent.putExtra("tag", 1);
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
            case R.id.layout_user_level://我的-等级
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_DAILYTASK, null);
                NetworkUtils.getInstance().sendEventLogs("0507", "", context);
                // The code is stored before the login check, so it is set even when the user is
                // sent to login instead.
                what = WHAT_LEVEL;
                startIfLoggedIn(TaskEveryDayActivity.class);
                break;
            case R.id.layout_currency_t://我的-T币
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_TGOLD, null);
                if (SPUtils.getInstance().isLogin()) {
                    activity.startActivity(MyTBillActivity.class);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }

                break;
            case R.id.layout_currency_gold://我的-金币
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_GOLD, null);
                if (SPUtils.getInstance().isLogin()) {
                    MyCurrencyListActivity.intent(activity, MyCurrencyListActivity.CURRENCY_GOLD);
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
            case R.id.layout_money:
                what = WHAT_REGISTER;
                startIfLoggedIn(RechargeActivity.class);
                break;
            case R.id.layout_user_member://vip
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_MYMEMBER, null);
                startIfLoggedIn(MyVipActivity.class);
                break;
            //扫码登录
            case R.id.scan_qrcode_login:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.MY_SCAN, null);
                if (SPUtils.getInstance().isLogin()) {
                    // The ZXing integrator is tied to the host activity, with QRActivity as the
                    // capture screen, free rotation, and REQUEST_CODE so onActivityResult can
                    // match the result.
                    IntentIntegrator integrator = new IntentIntegrator(activity);
                    integrator.setOrientationLocked(false);
                    integrator.setCaptureActivity(QRActivity.class);
                    integrator.setRequestCode(REQUEST_CODE);
                    integrator.initiateScan();
                } else {
                    activity.startActivity(RegisterOrLoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful scan with this fragment's request code is handled; cancelled scans and
        // other codes pass through silently.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            IntentResult scanResult = IntentIntegrator.parseActivityResult(resultCode, data);
            String url = scanResult.getContents();
            if (url != null && !url.equals("")) {
                // A scan opens QR login only when it is a URL, contains one of two fixed
                // substrings, and passes the UrlManager host check. Any other content, and empty
                // content, shows the unsupported-format dialog.
                if (com.velvoto.titan.utils.TextUtils.isURL(url) && (url.contains("ttplus") || url.contains("titan")) && isTrustedQrHost(url)) {

                    Intent intent = new Intent(context, QrLoginActivity.class);
                    intent.putExtra("url", url);
                    // The QR login screen receives the scanned URL and the stored uid as extras.
                    intent.putExtra("userId", SPUtils.getInstance().getUid());
                    startActivity(intent);
                } else {
                    showDialog();
                }
            } else {
                showDialog();
            }
        }
    }

    /**
     * Delegates host validation entirely to UrlManager.isAppHost.
     */
    private boolean isTrustedQrHost(String url) {
        return UrlManager.isAppHost(url);
    }

    /**
     * The dialog has only a positive button with a null listener, so tapping it just dismisses.
     */
    private void showDialog() {
        new AlertDialog.Builder(context)
                .setTitle("提示").setMessage("不支持的二维码格式")
                .setPositiveButton(R.string.dialog_sure, null)
                .show();
    }

    /**
     * Opens cls when logged in, otherwise the login screen. For UserMsgActivity it also hides the
     * reply badge and tells MainActivity through NEW_MSG_GONE before starting.
     */
    private void startIfLoggedIn(Class cls) {
        if (SPUtils.getInstance().isLogin()) {
            if (cls == UserMsgActivity.class) {
                vNewMsg.setVisibility(View.GONE);
                EventPost.post(EventType.NEW_MSG_GONE, MainActivity.class);
            }
            activity.startActivity(cls);
        } else {
            activity.startActivity(RegisterOrLoginActivity.class);
        }
    }

    /** 加载等级和币数据 */
    private void initData() {
        // Skipped when logged out or offline; the views then keep their placeholder or last
        // values. Failures are ignored in the same way.
        if (SPUtils.getInstance().isLogin() && NetworkUtils.isNetworkConnected()) {
            // The uid is DES-encrypted through SecurityUtil before it goes into the query, and the
            // encrypted form is kept in userId.
            userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
            // Both the path and the base URL come from TTApp's initEntity, so that configuration
            // must be loaded before this runs.
            String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2() + "?userid=" + userId;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    initDataSuccess(result);
                }

                @Override
                public void failed() {
                }
            });

        }
    }

    private void initDataSuccess(String result) {
        // Example: point data with grade 3, userpoint 120 and pointmax 200 shows "LV3:" and
        // "120/200". Its tgold and gold become the cached coin strings, and tgold is also copied
        // into the shared tGold.
        TTNews myLevelDatas = JsonParserUtils.getMyLevelDatas(result);
        if (myLevelDatas != null && myLevelDatas.point != null) {
            tv_user_level.setText("LV" + String.valueOf(myLevelDatas.point.grade) + ":");
            tv_user_experience.setText(myLevelDatas.point.userpoint + "/" + myLevelDatas.point.pointmax);
            currency_t = myLevelDatas.point.tgold + "";
            tGold = currency_t;
            currency_gold = myLevelDatas.point.gold + "";
            // IntelligenceDetailActivity is notified only when point data was present.
            EventPost.post(EventType.REFRESH_GOLD, IntelligenceDetailActivity.class);
        }
        // Runs even when parsing failed, re-showing the cached coin strings so the views never
        // stay blank.
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);
        // A null parse result stops here, before the member section, so member views and the
        // stored member type keep their previous state.
        if (myLevelDatas == null) {
            return;
        }
        /** VIP */
        SPUtils.getInstance().save_my_member_type_id(myLevelDatas.new_vip_id);
        // Only is_new_vip equal to 1 counts as a member. Members get the name with the VIP icon
        // and an expiry line built from new_vip_expire; everyone else gets the open-membership
        // prompt and a plain nickname, which removes any earlier icon.
        if (myLevelDatas.is_new_vip == 1) {//会员
            //显示会员图标
            addMemberIcon();

            tv_member_data.setText(myLevelDatas.new_vip_expire + "到期");
        } else {
            tv_member_data.setText("开通会员");
            tv_user_name.setText(SPUtils.getInstance().getNickName());
        }

    }

    /** 添加会员图标 */
    private void addMemberIcon() {
        // The name is the nickname plus a space, followed by a four-character placeholder that the
        // ImageSpan replaces with the VIP image on the text baseline.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString nameString = new SpannableString(SPUtils.getInstance().getNickName() + " ");
        SpannableString spannableString = new SpannableString("icon");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the placeholder outside
        // the image span.
        spannableString.setSpan(new ImageSpan(context, R.mipmap.icon_vip_g, DynamicDrawableSpan.ALIGN_BASELINE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(nameString).append(spannableString);
        tv_user_name.setText(builder);

    }

    /** 刷新我的评论数 */
    private void refreshCommentNum() {
        // Same login and network guard as initData; on failure or bad JSON the view keeps its
        // current text.
        if (SPUtils.getInstance().isLogin() && NetworkUtils.isNetworkConnected()) {
            String url = TTApp.getApp().initEntity.getApp().getUrls().getComment_user_count() + "?userid=" + NetworkUtils.getInstance().getUserId();
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    JSONArray jsonArray = null;
                    try {
                        // Expects a JSON array whose first object has commentcount. For example,
                        // [{"commentcount":7}] shows "7"; a missing key shows 0 via optInt; an
                        // empty array leaves the text unchanged.
                        jsonArray = new JSONArray(result);
                        JSONObject jsonObject = jsonArray.optJSONObject(0);
                        if (jsonObject != null) {
                            // hasNewMsg also writes tv_comment_num, so whichever of the two
                            // responses arrives last decides the shown count.
                            tv_comment_num.setText(jsonObject.optInt("commentcount") + "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void failed() {
                }
            });

        }
    }

    /** 是否签到 */
    private void isSign() {
        // Unlike initData, this sends the request without checking connectivity first; a failed
        // request leaves isSign and the button as they were.
        if (SPUtils.getInstance().isLogin()) {
            String url = TTApp.getApp().initEntity.getApp().getUrls().getSignin_status() + "?userid=" + NetworkUtils.getInstance().getUserId();
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    // JsonParserUtils.isSuccess decides the signed state from the response, and
                    // the button image is updated straight away.
                    isSign = JsonParserUtils.isSuccess(result);
                    refreshIvSign();
                }

                @Override
                public void failed() {
                }
            });

        } else {
            // Logged out, the state resets to unsigned locally with no request.
            isSign = false;
            refreshIvSign();
        }

    }

    private void refreshIvSign() {
        iv_sign.setImageResource(isSign ? R.mipmap.btn_signed : R.mipmap.btn_sign);
    }

    /**
     * 取消情报推送
     */
    private void canelInfoNew() {
        // Builds the full URL itself, base plus path, and uses the other NetworkUtils.get
        // overload. The current time in milliseconds is appended, so each request URL differs.
        String url = TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getNew_cancel() +
                "?userId=" + SPUtils.getInstance().getUid() + "&cancel=hasNewInfo" + "&date=" + System.currentTimeMillis();
        NetworkUtils.getInstance().get(url, new CustomCallback() {
            @Override
            public void success(Call call, String result) {
                // Only a successful response resets the tip and re-queries counts; the badge
                // itself was already hidden by the click handler.
                user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                hasNewMsg();
            }
        });
    }

    /**
     * 是否有新消息
     */
    private void hasNewMsg() {
        if (SPUtils.getInstance().isLogin()) {
            // Queries by the stored uid in plain form, unlike initData, which sends the encrypted
            // uid.
            String url = TTApp.getApp().initEntity.getApp().getUrls().getMy_info() + "?userId=" + SPUtils.getInstance().getUid();
            LogUtils.logE(TAG, "hasNewMsg url = " + url);
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    // A null parse result leaves every count and badge untouched.
                    TTNews news = JsonParserUtils.parseUserCount(result);
                    if (news != null) {
                        //我的订阅
                        tv_my_sub_num.setText(news.subscribeCount + "");
                        //我的评论
                        tv_comment_num.setText(news.commentCount + "");
                        //我的收藏
                        layout_user_collect_sum.setText(news.favoriteCount + "");
                        //我的情报

                        if (news.newInfoCount == 0) {
                            user_intelligence_tip_tv.setText(DEFAULT_INGO_SHOW);
                        } else {
                            user_intelligence_tip_tv.setText(news.newInfoCount + "" + "条新情报");
                        }

                        // The counts are handed to TTApp before the broadcast to MainActivity and
                        // MyCommentRecordActivity. The badge flags below are also read after this
                        // call.
                        TTApp.getApp().setNotice(news);
                        EventPost.post(EventType.REFRESH_NOTICE_TYPE, MainActivity.class, MyCommentRecordActivity.class);
                        //我的界面显示
                        vNewMsg.setVisibility(TTApp.getApp().isHasNewReply() || TTApp.getApp().isHasNewLike() ? View.VISIBLE : View.GONE);
                        infoMsg.setVisibility(TTApp.getApp().isHasNewInfo() ? View.VISIBLE : View.GONE);

                    }
                }

                @Override
                public void failed() {
                }
            });
        } else {
            // Logged out, both badges are hidden without a request.
            vNewMsg.setVisibility(View.GONE);
            infoMsg.setVisibility(View.GONE);
        }


    }

    @Override
    protected boolean onFirstVisibleToUser() {
        // Returns false to the LazyLoadingFragment hook for first visibility; no first-visit work
        // is done here.
        return false;
    }

    @Override
    protected void onVisibleToUser() {
        // Starts MobclickAgent page tracking under the class's simple name. onInvisibleToUser ends
        // it under the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onInvisibleToUser() {
        // The page end is reported only when isStartPage, a flag from the base class, is true.
        if (isStartPage) {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }
}
