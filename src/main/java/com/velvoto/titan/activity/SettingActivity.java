/*
 * Builds the settings screen and keeps each control in step with values stored through SPUtils and
 * the app object. onCreate calls init, which binds views, loads saved state into the switches and
 * the font preview, registers this activity as the click and push-toggle listener, and starts a
 * background cache-size scan; onStart then rereads the custom-home and fast-news switches each
 * time the screen becomes visible. Clicks go through the one onClick switch, which opens another
 * activity, saves a preference and tells the server, or opens the font-size popup. The popup field
 * pw is shared by several methods and is reset to null so the next opening builds a fresh window.
 * Night mode recolors group backgrounds and walks tagged child views, and leaving after a mode
 * change restarts MainActivity.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.CustomCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DensityUtils;
import com.velvoto.titan.utils.DownloadApkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the OnCheckedChangeListener for the push checkbox cb and the OnClickListener for
 * every row, switch and popup button, so onClick tells them apart by view id.
 */
public class SettingActivity extends BaseNonPercentActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String topTag = "设置";
    private LinearLayout layout_setting;
    private RelativeLayout layoutAboutUs, layoutVersion, layoutTextSize, layout_clean_cache, layout_push, layout_custom_index, layout_recommend, layout_account_manager, layout_topic_agreement;
    private TextView tvDemo, tvTopLogo, tvVersionCode, tv_clean_cache;
    private LinearLayout backLinLay;
    private String currentVersion;
    private String newVersion1;
    /**
     * Font-size popup, built lazily in showTextSizePopupWindow and set back to null by
     * onPopupWindowDismiss and setIsNight, so a non-null value means a window built since the last
     * reset.
     */
    private PopupWindow pw;
    /**
     * Marker view beside the version row, shown or hidden from the stored new version code.
     */
    private View newVersion;
    private CheckBox cb, cb_wifi, cb_custom_index, cb_show_fast_news, cb_night;
    private LinearLayout layout_group_top, layout_group_mid, layout_group_bottom;
    private ImageView iv_line, iv_switch;
    /**
     * Night flag captured once when the activity object is created; onBackPressed compares it with
     * the current app flag to tell whether the mode was switched while this screen was open.
     */
    private boolean night_type_change = TTApp.getApp().getIsNight();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seting);
        // Stored in the inherited iv_screen field before init runs, so it already exists by the
        // time the font popup can be opened.
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        init();
    }

    private void init() {

        layout_setting = (LinearLayout) findViewById(R.id.layout_setting);
        layout_group_top = (LinearLayout) findViewById(R.id.layout_group_top);
        layout_group_mid = (LinearLayout) findViewById(R.id.layout_group_mid);
        layout_group_bottom = (LinearLayout) findViewById(R.id.layout_group_bottom);
        iv_line = (ImageView) findViewById(R.id.iv_line);
        cb = (CheckBox) findViewById(R.id.cb_activity_setting);
        cb_wifi = (CheckBox) findViewById(R.id.cb_wifi);
        cb_night = (CheckBox) findViewById(R.id.cb_night);
        cb_custom_index = (CheckBox) findViewById(R.id.cb_activity_custom_index);
        cb_show_fast_news = (CheckBox) findViewById(R.id.cb_activity_show_fast_news);
        layout_custom_index = (RelativeLayout) findViewById(R.id.layout_custom_index_activity_setting);
        layout_push = (RelativeLayout) findViewById(R.id.layout_push);
        layout_account_manager = (RelativeLayout) findViewById(R.id.layout_account_manager);
        layout_recommend = (RelativeLayout) findViewById(R.id.layout_recommend);
        layoutTextSize = (RelativeLayout) findViewById(R.id.layout_text_size_activity_setting);
        layoutAboutUs = (RelativeLayout) findViewById(R.id.layout_about_us);
        layout_clean_cache = (RelativeLayout) findViewById(R.id.layout_clean_cache_activity_setting);
        layout_topic_agreement = (RelativeLayout) findViewById(R.id.layout_topic_agreement);
        layoutVersion = (RelativeLayout) findViewById(R.id.layout_version_activity_setting);
        // The back row id comes from com.allwin.sport.R rather than this app's R, and onClick
        // matches the same constant, so both places must change together.
        backLinLay = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        tvDemo = (TextView) findViewById(R.id.tv_demo_activity_setting);
        tvVersionCode = (TextView) findViewById(R.id.tv_version_code_activity_setting);
        tv_clean_cache = (TextView) findViewById(R.id.tv_clean_cache);
        iv_switch = (ImageView) findViewById(R.id.iv_switch);
        newVersion = findViewById(R.id.v_new_version);
        tvTopLogo.setText(topTag);

        // Both values are read once here; only currentVersion is displayed, in tvVersionCode.
        newVersion1 = SPUtils.getInstance().getNewVersion();
        currentVersion = PackageUtils.getVersionCode(this);
        // The marker is hidden only when the stored new version code equals 137 and shown for any
        // other value; onClick uses a strict greater-than against the same 137 to decide whether
        // to start an update check.
        if (137 == SPUtils.getInstance().getNewVersionCode()) {
            newVersion.setVisibility(View.GONE);
        } else {
            newVersion.setVisibility(View.VISIBLE);
        }
        tvVersionCode.setText(currentVersion);
        // The push switch reflects JPushInterface's own stopped state, not a stored preference,
        // and the listener is attached after setChecked so setting the initial value does not call
        // onCheckedChanged and re-save the push setting.
        cb.setChecked(!JPushInterface.isPushStopped(this));
        cb.setOnCheckedChangeListener(this);

        // Each change is written straight to SPUtils; nothing else in this class reads the value
        // back.
        cb_wifi.setChecked(SPUtils.getInstance().getWiFi());
        cb_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().setWiFi(isChecked);
            }
        });
        cb_night.setChecked(TTApp.getApp().getIsNight());
        // Order matters: any open font popup is dismissed first, then the in-memory app flag is
        // set, then it is persisted, then this screen is recolored; the app flag is what
        // onBackPressed compares with night_type_change.
        cb_night.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (pw != null) {
                    pw.dismiss();
                }
                TTApp.getApp().setIsNight(isChecked);
                SPUtils.getInstance().setIsNight(isChecked);
                setIsNight(isChecked);
            }
        });
        // These two checkboxes use click listeners instead of checked-change listeners, so the
        // setChecked calls in onStart and ChangeCustomStatus never loop back into onClick.
        layout_custom_index.setVisibility(View.VISIBLE);
        cb_custom_index.setOnClickListener(this);
        cb_show_fast_news.setOnClickListener(this);

        backLinLay.setOnClickListener(this);
        layoutTextSize.setOnClickListener(this);
        layout_push.setOnClickListener(this);
        layout_account_manager.setOnClickListener(this);
        layout_recommend.setOnClickListener(this);
        layout_clean_cache.setOnClickListener(this);
        layout_topic_agreement.setOnClickListener(this);
        layoutAboutUs.setOnClickListener(this);
        layoutVersion.setOnClickListener(this);
        // The stored size is cast to int and must equal one of the Constants.TEXT_SIZE_* values
        // for the preview label to change; any other value still resizes the demo text.
        setFontButtonSelected((int) SPUtils.getInstance().getFontSize());
        // Starts the asynchronous cache scan; the size label is filled in when it finishes.
        setCacheSize();
    }

    /**
     * Runs each time the screen becomes visible, so values changed on other screens, such as after
     * logging in, are reread here and not only once in init.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //定制首页
        if (!SPUtils.getInstance().isLogin()) {
            cb_custom_index.setChecked(false);
        } else {
            // A logged-out user always sees custom-home off; when logged in, only a stored value
            // of 1 turns it on and any other number turns it off.
            if (SPUtils.getInstance().get_custom_init() == 1) {
                cb_custom_index.setChecked(true);
            } else {
                cb_custom_index.setChecked(false);
            }
        }
        //快讯开关
        String has_literlive = SPUtils.getInstance().getHas_literlive();
        // "1" means on, and any other non-empty value, such as the "0" saved from onClick, means
        // off.
        if (has_literlive.equals("")) {  //默认值为开启
            cb_show_fast_news.setChecked(true);
        } else {
            if (has_literlive.equals("1")) {
                cb_show_fast_news.setChecked(true);
            } else {
                cb_show_fast_news.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The checkbox has already toggled when the click arrives; a logged-out user is forced
            // back to unchecked and sent to the login screen instead of a server request.
            case R.id.cb_activity_custom_index:  //定制人首页开关
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_CUSTOMETOHOME, null);
                if (SPUtils.getInstance().isLogin()) {
                    ChangeCustomStatus();
                } else {
                    cb_custom_index.setChecked(false);
                    login(RegisterOrLoginActivity.class);
                }
                break;
            case R.id.cb_activity_show_fast_news: //快讯开关
                // The checkbox has already flipped by the time onClick runs, so this branch reads
                // the new state; the local value is saved as "0" or "1" and the matching switch
                // value is logged.
                if (!cb_show_fast_news.isChecked()) {
                    cb_show_fast_news.setChecked(false);
                    SPUtils.getInstance().saveFastNewsStatus("0");
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_INCLUDEFLASHSWITCH, LogValueFactory.createFastNewsSwitchValue(LogValueFactory.ValueEnum.SWITCH_OFF));
                } else {
                    cb_show_fast_news.setChecked(true);
                    SPUtils.getInstance().saveFastNewsStatus("1");
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_INCLUDEFLASHSWITCH, LogValueFactory.createFastNewsSwitchValue(LogValueFactory.ValueEnum.SWITCH_ON));
                }
                // The server copy is updated only for logged-in users, but the local save and the
                // EventType.TOP message addressed to NewsListFragment happen either way.
                if (SPUtils.getInstance().isLogin()) {
                    saveToServer();
                }
                EventPost.postMainThread(new EventMessage(EventType.TOP, NewsListFragment.class));
                break;
            case R.id.layout_about_us: //关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.layout_text_size_activity_setting: //字体设置
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_FONTSIZE, null);
                // Each of the font-size, clean-cache and topic-agreement rows sends its own fixed
                // code string to sendEventLogs alongside the local log entry.
                NetworkUtils.getInstance().sendEventLogs("051204", "", context);
                showTextSizePopupWindow();
                break;
            case com.allwin.sport.R.id.layout_top_left: //返回上级
                onBackPressed();
                break;
            case R.id.layout_topic_agreement: //话题协议
                NetworkUtils.getInstance().sendEventLogs("051207", "", context);
                startActivity(TopicAgreementActivity.class);
                break;
            case R.id.layout_version_activity_setting: //检查版本更新
                // Only a stored version code strictly above 137 starts
                // DownloadApkUtils.checkVersion; for example 138 starts the check, while 137 or 0
                // shows the already-latest toast and hides the marker.
                if (137 < SPUtils.getInstance().getNewVersionCode()) {
                    DownloadApkUtils.checkVersion(this, true);
                } else {
                    ToastUtils.getInstance().makeToast("当前已是最新版本！");
                    newVersion.setVisibility(View.GONE);
                }
                break;
            // These five ids and the cancel id belong to views inside the popup, so they reach
            // this switch only after showTextSizePopupWindow registers this activity on them.
            case R.id.tv_min_activity_setting: //16sp
                setTextSize(Constants.TEXT_SIZE_MIN);
                break;
            case R.id.tv_mid_activity_setting: //18sp
                setTextSize(Constants.TEXT_SIZE_MID);
                break;
            case R.id.tv_max_activity_setting: //20sp
                setTextSize(Constants.TEXT_SIZE_MAX);
                break;
            case R.id.tv_super_activity_setting: //22sp
                setTextSize(Constants.TEXT_SIZE_SUPER);
                break;
            case R.id.tv_big_mac_activity_setting: //24sp
                setTextSize(Constants.TEXT_SIZE_BIG_MAC);
                break;
            // Cancel only dismisses; the dismiss listener then runs onPopupWindowDismiss, which
            // reverses the overlay and clears pw.
            case R.id.tv_cancel_activity_setting: //取消按钮
                if (pw != null) {
                    pw.dismiss();
                }
                break;
            case R.id.layout_push: //推送设置
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_PUSHSETUP, null);
                startActivity(PushSettingActivity.class);
                break;
            case R.id.layout_recommend:
                startActivity(RecommendGridActivity.class);
                break;
            case R.id.layout_account_manager:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_PRIVATESETUP, null);
                // Account management goes through login, the same helper used for a logged-out
                // custom-home click, rather than a plain startActivity.
                login(AccountManageActivity.class);
                break;
            case R.id.layout_clean_cache_activity_setting: //清理缓存
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SETUPLIST_CLEARCACHE, null);
                NetworkUtils.getInstance().sendEventLogs("051205", "", context);
                startActivity(ClearCacheActivity.class);
                break;

        }
    }

    //定制人首页切换
    private void ChangeCustomStatus() {
        // Sends the checkbox's current state as "true" or "false" to the set_custom_first
        // endpoint; the stored custom_init value that onStart reads changes only after the server
        // answers with type "success".
        try {
            String custom;
            if (cb_custom_index.isChecked() == false) {
                custom = "false";
            } else {
                custom = "true";
            }
            // The user id and flag are URL-encoded as UTF-8; any exception while building the URL
            // is caught by the outer catch and no request is sent.
            String encodeId = URLEncoder.encode(SPUtils.getInstance().getUid(), "UTF-8"); //编码
            String encodeCustom = URLEncoder.encode(custom, "UTF-8"); //编码
            // Unlike saveToServer, the base address is passed to get separately, so this string
            // holds only the endpoint and query.
            String URL = TTApp.getApp().initEntity.getApp().getUrls().getSet_custom_first() + "?userId=" + encodeId + "&first=" + encodeCustom;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), URL, new RequestUrlCallback<String>() {
                @Override
                public void success(String response) {
                    try {
                        JSONObject jsonContent = new JSONObject(response);
                        String type = jsonContent.getString("type");
                        // A success reply saves 1 or 0 to match the checkbox; any other type
                        // leaves the stored value alone, and a reply that is not JSON or lacks
                        // "type" shows the failure toast.
                        if (type.equals("success")) {
                            if (cb_custom_index.isChecked() == false) {
                                cb_custom_index.setChecked(false);
                                SPUtils.getInstance().save_custom_init(0);
                            } else {
                                cb_custom_index.setChecked(true);
                                SPUtils.getInstance().save_custom_init(1);
                            }
                        }
                    } catch (JSONException e) {
                        ToastUtils.getInstance().makeToast("设置失败！");
                        e.printStackTrace();
                    }
                }


                // A network failure does nothing, so the checkbox keeps the user's new state while
                // the stored value stays as before until onStart rereads it.
                @Override
                public void failed() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //保存是含快讯状态到服务器，仅登录后调用
    private void saveToServer() {
        // Builds one full URL from the base address plus the set_has_literal endpoint with encoded
        // userId and hasLiterlive, where the server gets "true" or "false" while the local value
        // is "1" or "0"; the reply is ignored and errors are only printed.
        try {
            String has_literlive;
            if (cb_show_fast_news.isChecked() == false) {
                has_literlive = "false";
            } else {
                has_literlive = "true";
            }
            String URL = TTApp.getApp().initEntity.getApp().getBase() + TTApp.getApp().initEntity.getApp().getUrls().getSet_has_literal()
                    + "?userId=" + URLEncoder.encode(SPUtils.getInstance().getUid(), "UTF-8")
                    + "&hasLiterlive=" + URLEncoder.encode(has_literlive, "UTF-8");
            NetworkUtils.getInstance().get(URL, new CustomCallback() {
                @Override
                public void success(Call call, String response) {
                }

                @Override
                public void error(Call call, IOException e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取缓存大小
    private long allCacheSize;
    private long systemCacheSize;
    private long pdfCacheSize;

    private void setCacheSize() {
        // The three totals are reset on the calling thread before the worker starts, so a repeat
        // call after a refresh notice counts again from zero.
        allCacheSize = 0;
        systemCacheSize = 0;
        pdfCacheSize = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The image_manager_disk_cache folder under the app cache directory is sized
                    // first; if that throws, systemCacheSize stays 0 and the PDF count still runs.
                    File file = new File(context.getCacheDir() + "/" + "image_manager_disk_cache");
                    systemCacheSize = GlideUtils.getFolderSize(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only direct children of TTPlus/pdf on external storage whose names contain
                // ".pdf" are counted, without entering subfolders; for example a.pdf of 2 MB and
                // b.pdf.tmp of 1 MB both match and give 3 MB.
                File file = new File(Environment.getExternalStorageDirectory() + "/TTPlus/pdf/");
                if (file.exists()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File file1 : files) {
                            if (file1.getName().contains(".pdf")) {
                                pdfCacheSize += file1.length();
                            }
                        }
                    }
                }
                allCacheSize = systemCacheSize + pdfCacheSize;
                // The label is a view, so the formatted sum is posted back to the UI thread
                // instead of being set from the worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_clean_cache.setText(GlideUtils.getFormatSize(allCacheSize));
                    }
                });

            }
        }).start();
    }


    //显示字体设置选择框
    private void showTextSizePopupWindow() {
        // The window is built only when pw is null; because dismissal and setIsNight both clear
        // pw, an opening after either builds a new window and registers the buttons again.
        if (pw == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_window_text_size_activity_setting, null);
            // Width is 95 percent of the display width, so a 1080 px wide display gives 1026 px;
            // height wraps the content.
            pw = new PopupWindow(view, (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.getContentView().findViewById(R.id.tv_min_activity_setting).setOnClickListener(this);
            pw.getContentView().findViewById(R.id.tv_mid_activity_setting).setOnClickListener(this);
            pw.getContentView().findViewById(R.id.tv_max_activity_setting).setOnClickListener(this);
            pw.getContentView().findViewById(R.id.tv_super_activity_setting).setOnClickListener(this);
            pw.getContentView().findViewById(R.id.tv_big_mac_activity_setting).setOnClickListener(this);
            pw.getContentView().findViewById(R.id.tv_cancel_activity_setting).setOnClickListener(this);
            pw.setAnimationStyle(R.style.PopupWindowAnim);
            pw.setOutsideTouchable(false);
            pw.setBackgroundDrawable(new BitmapDrawable());
            // Every dismissal, whether from Cancel, a size choice, onResume or onDestroy, runs
            // onPopupWindowDismiss.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    onPopupWindowDismiss();
                }
            });

        }
        // Backgrounds are reapplied on every showing, not only on creation, so they follow the
        // current night flag; the title, the four middle options, the last option and cancel each
        // use their own shape in a day and a night version.
        boolean isNight = TTApp.getApp().getIsNight();
        pw.getContentView().findViewById(R.id.tv_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_1_night : R.drawable.popup_window_text_size_background_shape_1);
        pw.getContentView().findViewById(R.id.tv_min_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_4_night : R.drawable.popup_window_text_size_background_shape_4);
        pw.getContentView().findViewById(R.id.tv_mid_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_4_night : R.drawable.popup_window_text_size_background_shape_4);
        pw.getContentView().findViewById(R.id.tv_max_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_4_night : R.drawable.popup_window_text_size_background_shape_4);
        pw.getContentView().findViewById(R.id.tv_super_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_4_night : R.drawable.popup_window_text_size_background_shape_4);
        pw.getContentView().findViewById(R.id.tv_big_mac_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_2_night : R.drawable.popup_window_text_size_background_shape_2);
        pw.getContentView().findViewById(R.id.tv_cancel_activity_setting).setBackgroundResource(isNight ? R.drawable.popup_window_text_size_background_shape_3_night : R.drawable.popup_window_text_size_background_shape_3);

        // The version row serves only as the parent view for showAtLocation; Gravity.BOTTOM with
        // zero offsets places the window at the bottom of the screen.
        pw.showAtLocation(layoutVersion, Gravity.BOTTOM, 0, 0);
        startIvScreenAnim(true);
    }

    //选择字体窗口关闭
    private void onPopupWindowDismiss() {
        // Reverses the overlay animation started when the popup opened and drops the window so the
        // next opening builds a new one.
        startIvScreenAnim(false);
        pw = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 设置字体大小
     */
    private void setTextSize(int textSize) {
        // The size is saved first, then the preview updates, then the popup closes, which in turn
        // runs onPopupWindowDismiss.
        SPUtils.getInstance().saveFontSize(textSize);
        setFontButtonSelected(textSize);
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    /**
     * 设置字体展示
     */
    private void setFontButtonSelected(int fontSize) {
        // The value goes straight to TextView.setTextSize, whose default unit is sp; a value
        // matching none of the five constants keeps the previous label text.
        tvDemo.setTextSize(fontSize);
        switch (fontSize) {
            case Constants.TEXT_SIZE_MIN:
                tvDemo.setText("小");
                break;

            case Constants.TEXT_SIZE_MID:
                tvDemo.setText("中");
                break;

            case Constants.TEXT_SIZE_MAX:
                tvDemo.setText("大");
                break;

            case Constants.TEXT_SIZE_SUPER:
                tvDemo.setText("超大");
                break;

            case Constants.TEXT_SIZE_BIG_MAC:
                tvDemo.setText("巨无霸");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume also closes any open popup and reapplies the colors for the app's current
        // night flag.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        if (pw != null) {
            pw.dismiss();
        }
        setIsNight(TTApp.getApp().getIsNight());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // If the night flag differs from the one captured at creation, the task is cleared and a
        // new MainActivity is started before this activity finishes; otherwise back only finishes
        // this screen.
        if (night_type_change != TTApp.getApp().getIsNight()) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The push choice is saved first and then applied through JPushUtils.changePush.
        SPUtils.getInstance().savePush(isChecked);
        JPushUtils.getInstance().changePush(this, isChecked);
    }

    private void setIsNight(boolean isNight) {
        // pw is cleared so the next font popup is rebuilt; the callers in this class dismiss any
        // open popup before calling this.
        pw = null;
        layout_setting.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_bg : R.color.layout_background_activity_setting));
        layout_group_top.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_list : R.color.white));
        layout_group_mid.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_list : R.color.white));
        layout_group_bottom.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_list : R.color.white));

        iv_line.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_line : R.color.color_DFDFDF));

        // Only the mid and bottom groups are walked for tagged views; the top group gets just its
        // background.
        setTextAndImage(layout_group_mid, isNight);
        setTextAndImage(layout_group_bottom, isNight);
    }

    /**
     * Walks the tree depth-first: TextViews tagged with tag_night_1 get the main text color, other
     * TextViews with a String tag get the secondary color, untagged TextViews are skipped, and
     * ImageViews tagged with tag_night_2 get the divider color.
     */
    private void setTextAndImage(View view, boolean isNight) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                setTextAndImage(child, isNight);
            }
        } else if (view instanceof TextView) {
            if (view.getTag() instanceof String) {
                if (((String) view.getTag()).equals(getResources().getString(R.string.tag_night_1))) {
                    ((TextView) view).setTextColor(getResources().getColor(isNight ? R.color.night_color_text : R.color.color_444444));
                } else {
                    ((TextView) view).setTextColor(getResources().getColor(isNight ? R.color.night_color_zhuang_shi : R.color.text_color_activity_setting));
                }
            }
        } else if (view instanceof ImageView && view.getTag() instanceof String) {
            if (((String) view.getTag()).equals(getResources().getString(R.string.tag_night_2))) {
                view.setBackgroundColor(getResources().getColor(isNight ? R.color.night_color_line : R.color.color_DFDFDF));
            }
        }
    }


    private void startSwitchAnim() {
        // Cuts a bitmap at iv_switch's position from the root view's drawing cache, shows it over
        // the screen, and after the slide animation ends hides it and calls recreate followed by
        // setTheme for the current night flag.
        final View rootView = layout_setting.getRootView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache(),
                (int) iv_switch.getX(),
                (int) iv_switch.getY() + DensityUtils.getTopBar(this),
                (int) (iv_switch.getX() + iv_switch.getWidth()),
                (int) (iv_switch.getY() + iv_switch.getHeight()));
        iv_switch.setImageBitmap(bitmap);
        iv_switch.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_menu_close);   //加载切换主题动画
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_switch.setVisibility(View.GONE);
                recreate();
                setTheme(TTApp.getApp().getIsNight() ? R.style.NightTheme : R.style.DayTheme);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_switch.startAnimation(animation);
    }

    @Override
    protected void onNotifyThisClass(EventMessage eventMessage) {
        // A NOTIFY_REFRESH message reruns the cache scan so the size label is counted again; every
        // other message type is ignored.
        switch (eventMessage.getType()) {
            case NOTIFY_REFRESH:
                setCacheSize();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a popup still showing when the activity is destroyed, which also runs
        // onPopupWindowDismiss.
        if (pw != null && pw.isShowing()) {
            pw.dismiss();
        }
    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }
}
