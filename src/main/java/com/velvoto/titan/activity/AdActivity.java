/*
 * Runs the launch screen: it gets storage and phone permissions, loads the remote start-up config,
 * shows an optional open-screen ad, and then hands off to MainActivity or to a guide pager. The
 * chain starts in setListener, either directly or after the permission callbacks, and then runs
 * createDbPath, initData, the NOTIFY_INIT event, initAdvertisingState, initComponet, then
 * miaoZhenOpenAd or defaultOpenAd, and then isFrist. isFrist either shows the guide, reloads the
 * menu, or calls redirectTo, whose Timer tasks end in intent(). Shared fields such as delayed, bd,
 * mOpenAd and startAd carry state between these steps. The timer is cancelled and nulled once
 * intent() runs, on back press, or on destroy.
 */
package com.velvoto.titan.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventFragment;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.ad.OpenAd;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.dialog.PermissionTipDialog;
import com.velvoto.titan.dialog.PermissionWranDialog;
import com.velvoto.titan.fragment.AdFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.listener.NoDoubleClickListener;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.CommonRepo;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.AdInfoUploadUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.ImageUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.MD5Util;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.StatusBarUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.CustomViewPager;
import com.velvoto.titan.view.PromptPoppupWindow;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActivity extends BaseNonPercentActivity {
    private static final String TAG = "AdActivity";
    /**
     * Read once when the class loads, from the system property titan.initUrl, with the built-in
     * address used when the property is unset.
     */
    public static String initUrl = System.getProperty("titan.initUrl", "https://resource.sportsnews.example/init.json");
    /**
     * Counts menu-load retries after ON_LOAD_MENU_ERROR; see onNotifyThisClass.
     */
    private int refresh_count = 0;
    /**
     * Guards redirectTo so its timers are scheduled at most once per activity instance.
     */
    private boolean main_is_running = false;
    /**
     * Once true, intent() no longer starts MainActivity. It is set when the hand-off happens or
     * when the user taps an ad that opens in the app.
     */
    private boolean startAd = false;
    /**
     * Stays true until a cached ad bitmap is decoded into bd. While true, redirectTo skips showing
     * the ad and hands off after 2000 ms instead of 5000 ms.
     */
    private boolean delayed = true;
    /**
     * Runs the delayed ad reveal and hand-off on its own background thread. It is set to null once
     * cancelled, because a cancelled Timer cannot schedule again; code checks for null and calls
     * intent() directly instead.
     */
    private Timer timer = new Timer();
    /**
     * Deep-link target passed to MainActivity. It comes from the launch intent or from a later
     * PUSH event, and is forwarded only if activity is also non-null.
     */
    private String detailurl = null;
    private String activity = null;
    /**
     * Set when the app-details settings screen is opened, so onResume knows to re-check
     * permissions. onResume clears it every time.
     */
    private boolean isOpenSetting = false;
    /**
     * Makes sure NOTIFY_INIT is posted only once, even if the config callback succeeds more than
     * once.
     */
    boolean isInitComponent = false;
    /**
     * Decoded ad image, shown in ad_img by redirectTo's first timer task. A null value leaves the
     * ad image empty.
     */
    private BitmapDrawable bd;
    private Uri mUridata;
    private ImageView lanucher_iv;
    private ImageView ad_img;
    private TextView tv_next;
    private TextView tv_next_act;
    private TextView tv_enter;
    private CustomViewPager view_pager;
    private View layout_frist_install;
    private PromptPoppupWindow ppw;
    /**
     * Lets the first config-parsing failure show a "please wait" toast, while a second failure
     * finishes the activity.
     */
    boolean isFristData = true;
    /**
     * Set when the stored preference for the ad image URL is non-empty. redirectTo then keeps
     * lanucher_iv visible alongside the ad.
     */
    private boolean isShowLogo;

    /**
     * Requested as one group under request code 101, which routes the outcome to getLocationYes or
     * getLocationNo.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen mode is set before super.onCreate so the window flags apply before any
        // content is laid out.
        StatusBarUtil.setFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        mUridata = getIntent().getData();
        detailurl = getIntent().getStringExtra("detailurl");
        activity = getIntent().getStringExtra("activity");
        // A failure while binding views is only logged. Any view that stays null is skipped later
        // by the ad_img null checks.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Two hashed forms of the MAC address are computed: an uppercased MD5 of the raw address,
        // and an MD5 of the address with colons removed and letters uppercased. Each falls back to
        // a fixed placeholder string when hashing returns null. These strings are later
        // substituted into third-party monitoring URLs.
        mMac = PhoneInfoUtils.getMacAddress();
        String macMD5 = MD5Util.MD5(mMac);
        mNoColonMacMD5Up = MD5Util.MD5(mMac.replace(":", "").toUpperCase());
        if (macMD5 != null) {
            macMD5Up = macMD5.toUpperCase();
        } else {
            // The fallback equals the token that miaoZhenShowMonitoring looks for under &m6=, so
            // that substitution leaves the URL unchanged.
            macMD5Up = "__MAC1__";
        }
        if (mNoColonMacMD5Up == null) {
            mNoColonMacMD5Up = "__MAC__";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MobclickAgent.setCheckDevice(false);
        }

        // The shield flag is reset to false on every launch. Only a successful pkgShieldCheck
        // response sets it again.
        SPUtils.getInstance().setShieldCheck(Boolean.valueOf("false"));
        // iv_screen is an inherited field that receives a black background image view created for
        // this activity.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        SPUtils.getInstance().isUpdate();
        JPushUtils.getInstance().changePush(TTApp.c(), SPUtils.getInstance().getPush());
        isLiveCameraRunning();
        setListener();
    }

    /**
     * Posts fixed channel, version and sn form fields to the package shield-check endpoint, using
     * the base URL from the loaded init config. It runs only after NOTIFY_INIT, because it reads
     * TTApp's initEntity. On failure the false value set in onCreate stays in place.
     */
    private void pkgShieldCheck() {
        String pkg_shield_check = TTApp.getApp().initEntity.getPkg().getUrls().getPkg_shield_check();
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("channel_code", "baidu");
        builder.add("version", "1.10.9");
        builder.add("sn", String.valueOf(137));
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), pkg_shield_check, builder.build(), new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                boolean shieldCheck = JsonParserUtils.getShieldCheck(json);
                SPUtils.getInstance().setShieldCheck(shieldCheck);
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * All three buttons share one pattern: clear the redirect source and rebuild the top and
     * bottom menu lists. If no menu is stored, they request the menu again; otherwise they hand
     * off at once. After wiring the buttons, this method also starts the launch chain, depending
     * on whether the permissions are already granted.
     */
    private void setListener() {
        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The skip button also writes a local log entry and sends event code 000101 after
                // starting navigation. The button below sends 000201.
                TTApp.clearRedirectSource();//清除重定向地址
                List<Menu> menus = DbUtils.getInstance().getMenuList();
                set24hMenu(menus);
                if (menus == null || menus.size() == 0) {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    intent();
                }

                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_SKIPBUTTON, null);
                NetworkUtils.getInstance().sendEventLogs("000101", "", context);
            }
        });

        // The enter button only becomes visible on the last guide page, and NoDoubleClickListener
        // keeps a quick double tap from triggering the hand-off twice.
        tv_enter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                TTApp.clearRedirectSource();//清除重定向地址
                List<Menu> menus = DbUtils.getInstance().getMenuList();
                set24hMenu(menus);
                if (menus == null || menus.size() == 0) {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    intent();
                }
            }
        });

        tv_next_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_SKIPBUTTON, null);
                NetworkUtils.getInstance().sendEventLogs("000201", "", context);
                List<Menu> menus = DbUtils.getInstance().getMenuList();
                set24hMenu(menus);
                TTApp.clearRedirectSource();//清除重定向地址
                if (menus == null || menus.size() == 0) {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    intent();
                }
            }
        });

        // With permissions missing, an explanation dialog is shown first and the system request
        // follows when it is dismissed. When permissions are granted but the storage directory
        // cannot be created, only a toast is shown and the chain stops here.
        if (!AndPermission.checkPermission(this, PERMISSIONS)) {
            openPermissionTipDialog();
        } else if (createDbPath()) {
            initData();
        } else {
            ToastUtils.getInstance().makeToast("无法写入本地文件");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission dispatches the result to the methods annotated with the matching request
        // code, which here is 101.
        AndPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 允许后的回调方法
     */
    @PermissionYes(101)
    private void getLocationYes() {
        // The prompt window may still be on screen from earlier, so it is closed before loading
        // continues.
        if (ppw != null && ppw.isShowing()) {
            ppw.dismiss();
        }

        if (createDbPath()) {
            initData();
        } else {
            ToastUtils.getInstance().makeToast("无法写入本地文件");
        }
    }

    /**
     * 拒绝后的回调方法
     */
    @PermissionNo(101)
    private void getLocationNo() {
        // Any denial, even a partial one, leads to the warning dialog instead of continuing
        // without permissions.
        openPermissionWranDialog();
    }

    private void openSetting() {
        Intent intent = new Intent();
        // NEW_TASK opens the settings screen in its own task. startActivity is used here, so
        // onActivityResult does not get a result; the return is noticed through isOpenSetting in
        // onResume.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);

        isOpenSetting = true;
    }

    private void openPermissionTipDialog() {
        PermissionTipDialog dialog = new PermissionTipDialog();
        dialog.addMyDialogDismissCallback(new PermissionTipDialog.MyDialogDismissCallback() {
            @Override
            public void dismiss() {
                AndPermission.with(AdActivity.this)
                        .requestCode(101)
                        .permission(PERMISSIONS)
                        .send();
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    private void openPermissionWranDialog() {
        PermissionWranDialog dialog = new PermissionWranDialog();
        dialog.addMyDialogOnclickCallback(new PermissionWranDialog.MyDialogOnclickCallback() {
            @Override
            public void onClick(int button_id) {
                // Button 1 means retry; any other button exits the whole app.
                // shouldShowRequestPermissionRationale returns false after a permanent denial. So
                // when none of the permissions can be asked again, or all are already granted, the
                // user is sent to settings instead of re-requesting.
                if (button_id == 1) {
                    boolean shouldRationale = false;
                    for (String permission : PERMISSIONS) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(AdActivity.this, permission)) {
                            shouldRationale = true;
                            break;
                        }
                    }
                    if (AndPermission.checkPermission(AdActivity.this, PERMISSIONS) || !shouldRationale) {
                        openSetting();
                    } else {
                        AndPermission.with(AdActivity.this)
                                .requestCode(101)
                                .permission(PERMISSIONS)
                                .send();
                    }
                } else {
                    ActivityManager.getInstance().exit();
                }
            }
        });
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 判断是否需要发送分析
     */
    private void isFristSendAnalysis() {
        // Sends analysis type 5 with the stored uid only for returning installs, and only when the
        // configured analysis URL starts with http.
        if (!SPUtils.getInstance().isFirstInstall()) {
            if (UrlManager.getAnalysis() != null && UrlManager.getAnalysis().startsWith("http")) {
                NetworkUtils.getInstance().sendAnalysisInfo("5", SPUtils.getInstance().getUid(), context);
            }
        }
    }

    /**
     * Decides the launch path. A first install saves default settings, reports analysis type 0
     * with uid -1, requests the menu, and either shows the guide or marks the install as no longer
     * first. A returning install shows the guide after a version change. Otherwise it checks the
     * stored menu, reloading it when the menu is empty or the user is logged in, or continuing to
     * redirectTo.
     */
    private void isFrist() {
        LogUtils.logI(TAG, "Product Model: " + Build.MODEL + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE);
        if (SPUtils.getInstance().isFirstInstall()) {//首次安装
            SPUtils.getInstance().saveInstallDate();
            SPUtils.getInstance().savePush(true);
            SPUtils.getInstance().setWiFi(false);
            NetworkUtils.getInstance().sendAnalysisInfo("0", "-1", context);
            SPUtils.getInstance().saveFontSize(Constants.TEXT_SIZE_MID);//默认的文字大小
            TTApp.getApp().setIsFirst(true);
            NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);

            // When the guide is shown, the first-install flag stays set and is cleared later by
            // intent(). While that flag is set, ON_LOAD_MENU_SUCCESS calls intent() rather than
            // redirectTo.
            if (SPUtils.getInstance().showGuide()) {
                showViewPager();
                SPUtils.getInstance().cancelShowGuide();
            } else {
                SPUtils.getInstance().noFirstInstall();
            }
        } else {
            if (SPUtils.getInstance().isNewVersion()) {
                showViewPager();
            } else {
                List<Menu> menu_list = DbUtils.getInstance().getMenuList();
                set24hMenu(menu_list);
                if (menu_list == null || menu_list.size() <= 0 || SPUtils.getInstance().isLogin()) {
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    redirectTo();
                }
            }
        }
    }

    /**
     * Splits the stored menus into TTApp's top list (selected == 1) and bottom list (selected ==
     * 0). It only does this for logged-out users with more than two menus. Example: selected
     * values 1, 0, 1, 2 put items 0 and 2 on top and item 1 at the bottom, and item 3 goes to
     * neither list.
     */
    private void set24hMenu(List<Menu> menus) {
        if (menus != null && menus.size() > 2 && !SPUtils.getInstance().isLogin()) {
            Menu menu24 = menus.get(2);
            ArrayList<Menu> datasTop = new ArrayList<>();
            ArrayList<Menu> datasBottom = new ArrayList<>();
            for (int i = 0; i < menus.size(); i++) {
                Menu menu = menus.get(i);
                if (menu.selected == 1) {
                    datasTop.add(menu);
                }
                if (menu.selected == 0) {
                    datasBottom.add(menu);
                }
            }

            TTApp.getApp().setListTop(datasTop);
            TTApp.getApp().setListBottom(datasBottom);
        }
    }

    private void showViewPager() {
        List<EventFragment> fragments = new ArrayList<>();
        // Each of the four guide images becomes an AdFragment page.
        int[] imagIds = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3, R.mipmap.guide_4};
        for (int imagId : imagIds) {
            AdFragment adFragment = new AdFragment();
            adFragment.setImagRes(imagId);
            fragments.add(adFragment);
        }
        view_pager.setAdapter(getSupportFragmentManager(), fragments);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 3 is the fourth and last page, so the enter button appears only there.
                tv_enter.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int event) {

            }
        });
        // Reveals the first-install layout three seconds after the pager is set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layout_frist_install.setVisibility(View.VISIBLE);
            }
        }, 3000);
    }

    //开机广告是根据返回的图片地址缓存的
    public void initComponet() {
        // 广告开关和开机广告开关都打开时才请求开机广告信息
        if (SPUtils.getInstance().getAdState() == 1 && SPUtils.getInstance().getOpenAdState() == 1) {
            // The device ID is appended as a query parameter to the advertisement-info path from
            // the init config, along with fixed input_goal and mobile_type values.
            String url = TTApp.getApp().initEntity.getApp().getUrls().getAdvertisement_info() +
                    "?input_goal=0&mobile_type=2&dev_id=" + NetworkUtils.getInstance().getDeviceId(context);
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String json) {
                    // When no open-ad image URL has been cached yet, the fresh response is saved
                    // as the last open-ad JSON and parsed right away, so there is an ad object
                    // even before any image exists.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getOneUrl("openAdImg")))
                    {
                        SPUtils.getInstance().saveLastOpenAdJson(json);
                        mOpenAd = JsonParserUtils.saveOpenAdInfo(json, macMD5Up, mNoColonMacMD5Up);
                    }
                    try {
                        JSONObject response = new JSONObject(json);
                        if ("success".equals(response.optString("type"))) {
                            JSONObject jsonObject = response.optJSONObject("content");
                            if (jsonObject != null) {
                                JSONObject opens = jsonObject.optJSONObject("opens");
                                if (opens != null && opens.length() > 0) //<! 开机页面开关打开并且有数据
                                {
                                    // A changed image URL means the new image may not be on disk
                                    // yet. The ad is therefore parsed from the previously saved
                                    // JSON, whose image is cached. The new JSON is kept in
                                    // newOpenAdJson and stored by miaoZhenOpenAd after this
                                    // launch's ad has been set up.
                                    if (!SPUtils.getInstance().getOneUrl("openAdImg").equals(opens.optString("imgurl"))) {//<! 如果图片地址不一样
                                        newOpenAdJson = json;
                                        mOpenAd = JsonParserUtils.getOpenAd(SPUtils.getInstance().getLastOpenAdJson(), macMD5Up, mNoColonMacMD5Up);
                                        isNewOpenAd = true;
                                    } else { //<! 判断缓存内是否有改图片
                                        isNewOpenAd = false;
                                        // open_ad_img is only assigned below, so on the first
                                        // response it is still null and this branch parses the ad.
                                        if (TextUtils.isEmpty(open_ad_img))
                                        {
                                            mOpenAd = JsonParserUtils.saveOpenAdInfo(json, macMD5Up, mNoColonMacMD5Up);
                                        }
                                    }
                                }
                            }
                            open_ad_img = SPUtils.getInstance().getOpenAdImgUrl();
                        }
                        // 秒针广告走新的加载显示逻辑 否则走默认逻辑
                        if (mOpenAd != null) {
                            miaoZhenOpenAd();
                        } else {
                            defaultOpenAd();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        defaultOpenAd();
                    }
                }

                @Override
                public void failed() {
                    defaultOpenAd();
                }
            });
        } else {
            defaultOpenAd();
        }
    }

    /**
     * Loads the generic start-page ad image from the album directory, using the file name saved in
     * preferences. A missing bitmap starts a reload through SDUtil and leaves bd null, so this
     * launch shows no ad image and keeps the short 2000 ms hand-off. isFrist runs at the end, even
     * when ad_img is null.
     */
    private void defaultOpenAd() {
        String adImgUrl = SPUtils.getInstance().getAdImgUrl();
        LogUtils.logI(TAG, "local_url ==" + adImgUrl);
        if (ad_img != null) {
            if (!TextUtils.isEmpty(adImgUrl)) {
                try {
                    if (!TextUtils.isEmpty(SPUtils.getInstance().getOneUrl(adImgUrl))) {
                        isShowLogo = true;
                    }
                    Bitmap bitmap = ImageUtil.getAdImg(SDUtil.ALBUM_PATH + "/" + SPUtils.getInstance().getAdImgUrl());
                    if (bitmap != null) {
                        bd = new BitmapDrawable(getResources(), bitmap);
                    } else {
                        bd = null;
                        SDUtil.getInstance().loadAdImg(null);
                    }
                    if (bd != null) {//有数据
                        delayed = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The ad is only clickable when its stored target is an http(s) address. A tap opens
            // it in TTVedioActivity and finishes this screen.
            if (!"".equals(SPUtils.getInstance().getAd()) && SPUtils.getInstance().getAd().startsWith("http")) {
                ad_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_CLICK, null);
                        TTVedioActivity.toTTVedioActivity(AdActivity.this, "推广", SPUtils.getInstance().getAd(), TTVedioActivity.TYPE_AD);
                        finish();
                    }
                });
            }
        }
        isFrist();
    }

    /**
     * Parsed open-screen ad from the ad-info response. It stays null when no ad was parsed, and
     * then redirectTo skips impression reporting and intent() ignores web_open.
     */
    private OpenAd mOpenAd;
    /**
     * 秒针开机广告
     * 点击时根据后台返回的 web_open 判断应用内打开还是浏览器打开
     */
    private void miaoZhenOpenAd() {
        // Works like defaultOpenAd, but with the open-ad image URL and loader. When no image URL
        // is known yet, it starts the image loader without trying to decode anything.
        if (ad_img != null) {
            if (!TextUtils.isEmpty(open_ad_img)) {
                try {
                    Bitmap bitmap = ImageUtil.getAdImg(SDUtil.ALBUM_PATH + "/" + SPUtils.getInstance().getOpenAdImgUrl());
                    if (bitmap != null) {
                        bd = new BitmapDrawable(getResources(), bitmap);
                    } else {
                        bd = null;
                        SDUtil.getInstance().loadOpenAdImg();
                    }
                    if (bd != null) {//有数据
                        delayed = false;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                SDUtil.getInstance().loadOpenAdImg();
            }

            // Where a tap goes depends on the ad fields. With monitor_provider 1 and jump_type 0,
            // the third-party click URL itself is opened. With monitor_provider 1 and another
            // jump_type, the click URL is requested in the background and the ad url is opened.
            // Any other provider opens the ad url directly. In every case, web_open 0 opens it in
            // the app and finishes this screen; other values open a browser, and only if an app
            // can handle the intent.
            if (!TextUtils.isEmpty(SPUtils.getInstance().getOpenAdUrl()) && SPUtils.getInstance().getOpenAdUrl().startsWith("http")) {
                ad_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String LogUpUrl = mOpenAd.third_clickcode;
                        LogModel.getInstance().putLogToDb(TTApp.c(), LogIdEnum.STARTPAGE_CLICK, null);
                        if (mOpenAd.monitor_provider == 1) {
                            if (mOpenAd.jump_type == 0) {
                                if (mOpenAd.web_open == 0) { //<! 0-应用内打开,1-浏览器内打开
                                    TTVedioActivity.toTTVedioActivity(AdActivity.this, "", LogUpUrl, TTVedioActivity.TYPE_AD);
                                    finish();
                                } else {//<! 缺省默认是自带浏览器打开
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(LogUpUrl));
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            } else {
                                NetworkUtils.getInstance().get(LogUpUrl, new CustomCallback() {
                                    @Override
                                    public void error(Call call, IOException e) {
                                    }

                                    @Override
                                    public void success(Call call, String json) {
                                    }
                                });
                                if (mOpenAd.web_open == 0) { //<! 0-应用内打开,1-浏览器内打开
                                    TTVedioActivity.toTTVedioActivity(AdActivity.this, "", mOpenAd.url, TTVedioActivity.TYPE_AD);
                                    finish();
                                } else {//<! 缺省默认是自带浏览器打开
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(mOpenAd.url));
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            if (mOpenAd.web_open == 0) {
                                TTVedioActivity.toTTVedioActivity(AdActivity.this, "", mOpenAd.url, TTVedioActivity.TYPE_AD);
                                finish();
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(mOpenAd.url));
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent);
                                }
                            }
                        }
                        // Reports the click with type 2; the impression upload uses type 1.
                        // For an in-app opening, startAd then stops intent() from launching
                        // MainActivity on top of the opened ad.
                        AdInfoUploadUtils.unLoadAdInfo(String.valueOf(mOpenAd.ad_id), mOpenAd.ad_source, 2, context);
                        if (mOpenAd.web_open == 0) {
                            startAd = true;
                        }
                    }
                });
            }
            // The stored ad JSON is replaced only after this launch's ad, parsed from the older
            // cache, has been set up. Later launches then use the newer response.
            if (isNewOpenAd) {
                JsonParserUtils.saveOpenAdInfo(newOpenAdJson,macMD5Up,mNoColonMacMD5Up);
                SPUtils.getInstance().saveLastOpenAdJson(newOpenAdJson);
            }
        }
        isFrist();
    }

    /**
     * 创建数据存储路径
     */
    private Boolean createDbPath() {
        // Returns true when the storage directory already exists or mkdirs creates it. False stops
        // the launch chain with a toast.
        File file = new File(SDUtil.getInstance().getPDFPassWord_StorageDirectory());
        if (!file.exists()) {
            return file.mkdirs();
        } else {
            return true;
        }
    }

    public void initData() {
        // Fetches the remote start-up config (RequestUrl). On success it is stored in TTApp and
        // parsed, subscriptions are refreshed for MainActivity, analysis may be sent, and
        // NOTIFY_INIT is posted once on the main thread to continue into the ad and menu steps.
        CommonRepo.Companion.getInstanse().fetchRequestUrl(new RequestUrlCallback<RequestUrl>() {

            @Override
            public void success(RequestUrl config) {
                try {
                    TTApp.getApp().initEntity = config;
                    JsonParserUtils.loadInitData(config);
                    TTApp.getApp().refresh_my_sub(MainActivity.class);
                    isFristSendAnalysis();//判断是否需要发送分析信息
                    if (!isInitComponent) {
                        isInitComponent = true;
                        EventMessage mEventMessage = new EventMessage(EventType.NOTIFY_INIT);
                        mEventMessage.putClass(AdActivity.class);
                        EventPost.postMainThread(mEventMessage);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (isFristData) {
                        isFristData = false;
                        ToastUtils.getInstance().makeToast("初始化中...请稍后...");
                    } else {
                        ToastUtils.getInstance().makeToast("初始化失败...请稍后再试");
                        finish();
                    }
                }
            }

            @Override
            public void failed() {
                // Without a config, a first install cannot continue, so it gets the no-network
                // dialog. A returning install hands off straight away.
                if (SPUtils.getInstance().isFirstInstall()) {
                    noNetwork();
                } else {
                    intent();
                }
            }
        }, true);
    }

    @Override
    protected void noNetwork() {
        // The dialog appears after 2500 ms. Its button finishes a first install and hands off any
        // other install, the same rule used on return from settings.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NetworkUtils.getInstance().showNoNetWorkDlg(AdActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (SPUtils.getInstance().isFirstInstall()) {
                            finish();
                        } else {
                            intent();
                        }
                    }
                });
            }
        }, 2500);
    }

    private void redirectTo() {
        if (!main_is_running) { //防止重复调用
            main_is_running = true;
            // With a decoded ad image, the ad is shown after 2000 ms and the hand-off runs at 5000
            // ms, giving it about three seconds on screen. Without one, only the hand-off runs, at
            // 2000 ms.
            if (!delayed) {//有广告数据，并且数据已经加载完成
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the Timer's own thread, so view updates and intent()
                        // are posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The impression is reported only when both ad switches are 1, an
                                // open-ad image URL is stored, and an ad was parsed. Third-party
                                // show monitoring is added only when monitor_provider is 1. Upload
                                // type 1 marks an impression; the click handler uses type 2.
                                if (SPUtils.getInstance().getAdState() == 1
                                        && SPUtils.getInstance().getOpenAdState() == 1
                                        && !TextUtils.isEmpty(SPUtils.getInstance().getOpenAdImgUrl())
                                        && mOpenAd != null) {
                                    if (mOpenAd.monitor_provider == 1) {
                                        miaoZhenShowMonitoring();
                                    }
                                    AdInfoUploadUtils.unLoadAdInfo(String.valueOf(mOpenAd.ad_id), mOpenAd.ad_source, 1, context);
                                }

                                ad_img.setImageDrawable(bd);
                                tv_next.setVisibility(View.VISIBLE);
                                if (!isShowLogo) {
                                    lanucher_iv.setVisibility(View.GONE);
                                } else {
                                    lanucher_iv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                };
                if (timer != null) {
                    timer.schedule(timerTask, 2000);
                }
            }
            // A null timer means intent() has already cancelled it, so the hand-off runs
            // immediately.
            if (timer != null) {
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                intent();
                            }
                        });
                    }
                }, delayed ? 2000 : 5000);
            } else {
                intent();
            }
        }
    }

    private String mMac;

    private String macMD5Up;
    private String mNoColonMacMD5Up;

    /**
     * 秒针广告监测上报
     * 1、监测链接替换参数
     * 2、上报监测
     */
    private void miaoZhenShowMonitoring() {
        // Substitutes device values into the show-monitoring URL. Each placeholder is replaced
        // only when its parameter key is present, then a GET is fired whose outcome is ignored.
        // Example: with &m6=__MAC1__ present and macMD5Up holding a hash, the token becomes that
        // hash.
        String showCode = mOpenAd.third_showcode;
        if (showCode.contains("&mo=")) {
            showCode = showCode.replace("__OS__", "0");
        }

        if (showCode.contains("&m1=")) {
            showCode = showCode.replace("__ANDROIDID1__", NetworkUtils.getInstance().getDeviceId());
        }

        if (showCode.contains("&m1a=")) {
            String md5DeviceId = MD5Util.MD5(NetworkUtils.getInstance().getDeviceId());
            // When hashing the device ID yields null, the URL keeps its placeholder for this
            // parameter.
            showCode = md5DeviceId != null ? showCode.replace("__ANDROIDID__", md5DeviceId) : showCode;
        }

        if (showCode.contains("&m2=")) {
            String md5DeviceId = MD5Util.MD5(NetworkUtils.getInstance().getDeviceId());
            showCode = showCode.replace("__IMEI__", md5DeviceId);
        }

        if (showCode.contains("&m6=")) {
            showCode = showCode.replace("__MAC1__", macMD5Up);
        }

        if (showCode.contains("&m6a=")) {
            showCode = showCode.replace("__MAC__", mNoColonMacMD5Up);
        }

        //上报监测
        final String finalShowCode = showCode;
        NetworkUtils.getInstance().get(finalShowCode, new CustomCallback() {
            @Override
            public void error(Call call, IOException e) {

            }

            @Override
            public void success(Call response, String json) {

            }
        });
    }

    /**
     * Ends the launch screen. It cancels pending timers, clears the first-install flag, and on the
     * first call that is not blocked by startAd or background running, starts MainActivity before
     * finishing. MainActivity is started only when the app's activity count is at most one;
     * otherwise this screen just finishes.
     */
    private void intent() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long sysTime = System.currentTimeMillis();
        SPUtils.getInstance().noFirstInstall();

        if (!startAd && !isBackgroundRunning()) {
            startAd = true;
            if (ActivityManager.getInstance().getActivityCount() <= 1) {
                Intent intent = new Intent(AdActivity.this, MainActivity.class);
                if (detailurl != null && activity != null) {
                    intent.putExtra("detailurl", detailurl);
                    intent.putExtra("activity", activity);
                }
                startActivity(intent);
            }

            LogUtils.logE(TAG, "time = " + (System.currentTimeMillis() - sysTime));
            finish();
        } else if (mOpenAd != null && startAd && mOpenAd.web_open == 0) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The return from the settings screen is handled the same way as the no-network dialog: a
        // first install finishes, otherwise the hand-off goes ahead.
        if (requestCode == Constants.ADACTIVITY_SETTING_REQUEST) {
            if (SPUtils.getInstance().isFirstInstall()) {
                finish();
            } else {
                intent();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The result of the running-activity check is not used here; only the call itself is made.
     */
    private void isLiveCameraRunning() {
        PackageUtils.isActivityRunning(this);
    }

    /**
     * Handles events posted for this class. NOTIFY_INIT starts the ad and shield steps. Menu
     * events continue or retry the launch. PUSH updates the deep-link target for the hand-off, and
     * the login events hand off at once.
     */
    @Override
    protected void onNotifyThisClass(EventMessage mEventMessage) {
        switch (mEventMessage.getType()) {
            case NOTIFY_INIT:
                initAdvertisingState();
                pkgShieldCheck();
                break;
            case ON_LOAD_MENU_SUCCESS:
                TTApp.getApp().saveMenus();
                // A returning install goes through redirectTo so a cached ad can still be shown. A
                // first install hands off straight away.
                if (!SPUtils.getInstance().isFirstInstall()) {
                    redirectTo();
                } else {
                    intent();
                }
                break;
            case ON_LOAD_MENU_ERROR:
                // Allows three reloads: errors seen with counts 0, 1 and 2 retry, and the fourth
                // error shows a toast and finishes the screen.
                if (refresh_count < 3) {
                    refresh_count++;
                    NetworkUtils.getInstance().load_news_bottom_menu(AdActivity.class);
                } else {
                    ToastUtils.getInstance().makeToast("服务器又开小差了，请稍后再试~");
                    finish();
                }
                break;
            case ON_USER_MENU_IS_NULL:
                // When the user's menu is empty, the menu3 endpoint from the config is fetched and
                // parsed for this class. A failure closes the screen.
                String menu_url = TTApp.getApp().initEntity.getWww().getUrls().getMenu3();
                NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getWww().getBase(), menu_url, new RequestUrlCallback<String>() {
                    @Override
                    public void success(String json) {
                        JsonParserUtils.getMenuListDatas(json, AdActivity.class);
                    }

                    @Override
                    public void failed() {
                        ToastUtils.getInstance().makeToast("服务器又开小差了，请稍后再试~");
                        finish();
                    }
                });
                break;
            case PUSH:
                detailurl = (String) mEventMessage.getData("detailurl");
                activity = (String) mEventMessage.getData("activity");
                break;
            case LOGIN_FOR_PHONE_NUM:
            case LOGIN_FOR_SINA:
            case LOGIN_FOR_QQ:
            case LOGIN_SUCCESS:
            case LOGIN_FOR_WEI_XIN:
                intent();
                break;
        }
    }

    /**
     * Loads the ad switches before any ad request, because initComponet reads them from
     * preferences. If loading fails, no ad is tried and the launch goes straight to isFrist.
     */
    private void initAdvertisingState() {
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getAd_idx(), new RequestUrlCallback<String>() {
            @Override
            public void success(String json) {
                //保存广告开关
                JsonParserUtils.saveAdvertisingState(json);
                //广告图片
                initComponet();
            }

            @Override
            public void failed() {
                isFrist();
            }
        });
    }

    /**
     * Latest ad-info response whose image URL differs from the cached one. It is stored only when
     * isNewOpenAd is set.
     */
    private String newOpenAdJson;
    private boolean isNewOpenAd;
    /**
     * Cached open-ad image URL. It stays null until the first successful ad-info response sets it.
     */
    private String open_ad_img;

    @Override
    protected void onResume() {
        super.onResume();
        /** 如果是从设置页回到此页面，需要重新判断权限问题**/
        if (isOpenSetting) {
            if (!AndPermission.checkPermission(this, PERMISSIONS)) {
                AndPermission.with(this)
                        .requestCode(101)
                        .permission(PERMISSIONS)
                        .send();
            } else if (createDbPath()) {
                initData();
            } else {
                ToastUtils.getInstance().makeToast("无法写入本地文件");
            }
        }

        /**
         * 友盟统计页面开始
         */
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        isOpenSetting = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps scheduled tasks from running intent() or touching views after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (ppw != null && ppw.isShowing()) {
            // The prompt window is left alone only when the activity is both destroyed and
            // finishing.
            if (isDestroyed() && isFinishing()) {
                return;
            }
            ppw.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // The timer is stopped before leaving, so the scheduled hand-off does not start
        // MainActivity after the user backs out.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isSwipeBack() {
        return false;
    }
}
