/*
 * Shows the push-notification settings screen. It has a master switch saved through SPUtils and
 * JPushUtils, and sound, vibration and do-not-disturb options kept in a NotificationStatusModel.
 * It also shows a paged list of subscribed authors, each with a push toggle that calls a server
 * endpoint. onCreate builds the header and footer views, wires the listeners and attaches the
 * adapter, and onResume calls resetUi to match the controls to the saved flag and the system
 * notification permission. Pages come through initData, guarded by is_loading and page:
 * refreshData restarts at page 0 and loadMore advances when the list is scrolled to its end.
 */
package com.velvoto.titan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.custom.CustomViewHolder;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.jpush.NotificationStatusModel;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.SoundHelper;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 类说明：推送设置
 */
public class PushSettingActivity extends BaseNonPercentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageButton iv_top_left;
    private TextView tv_top_logo;

    private ListView list_view;
    protected ProgressBar pb_loading;
    protected TextView tv_loading;
    protected View footer_view;
    /**
     * Feeds the list rows below the header; initDataSuccess resets or appends to it, and the
     * cb_all handler clears it when push is turned off or blocked.
     */
    private PushSettingAdapter adapter;
    /**
     * Zero-based page number sent as pagenum: refreshData sets it to 0, loadMore increments it,
     * and a failed request steps it back by one.
     */
    private int page = 0;
    /**
     * 是否正在加载数据
     */
    protected boolean is_loading = false;
    private View layout_top_left;
    protected CheckBox cb_all;
    private CheckBox cb_reply;
    private CheckBox cb_guess;
    private View layout_sub;
    private View layout_reply;
    private View layout_guess;
    protected View header_view;
    private View layout_header;
    private View layout_other;
    protected View layout_bottom;
    protected CheckBox vibratCk;
    protected CheckBox soundCk;
    protected RadioGroup soundRg;
    protected RelativeLayout soundListLyt;
    protected RadioButton defaultRbtn;
    protected RadioButton shaoZitRbtn;

    protected LinearLayout allSettingLyt;
    protected RelativeLayout soundLyt;
    protected CheckBox undisturbCk;
    protected RelativeLayout vibratLyt;
    /**
     * Holds the sound, vibration, do-not-disturb and sound-file choices; resetUi reads it to set
     * the controls, and the check and radio listeners write back to it.
     */
    protected NotificationStatusModel notificationStatusModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_setting);
        // A failure here is only printed, and startup continues into init.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // init must run before setListener and initAdapterView, because it inflates header_view
        // and footer_view and finds the header controls that those two methods use.
        init();
        setListener();
        initAdapterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on every return to the screen, so the controls follow any change the user made in
        // the system settings page opened by showTipDialog.
        resetUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
    }

    /**
     * Inflates the header (master switch, sound, vibration and do-not-disturb rows) and the footer
     * (spinner and text). It starts the first page fetch only when the saved push flag is on and
     * system notifications are allowed.
     */
    private void init() {
        notificationStatusModel = new NotificationStatusModel();
        tv_top_logo.setText("推送设置");
        list_view.setDividerHeight(0);
        header_view = getLayoutInflater().inflate(R.layout.header_view_push_author, list_view, false);
        cb_all = header_view.findViewById(R.id.cb_all);
        layout_bottom = header_view.findViewById(R.id.layout_bottom);

        vibratCk = header_view.findViewById(R.id.cb_vibrat);
        soundCk = header_view.findViewById(R.id.cb_sound);

        soundRg = header_view.findViewById(R.id.sound_rg);
        soundListLyt = header_view.findViewById(R.id.layout_sound_list);
        defaultRbtn = header_view.findViewById(R.id.sound_default);
        shaoZitRbtn = header_view.findViewById(R.id.sound_shaozi);

        soundLyt = header_view.findViewById(R.id.layout_sound);
        allSettingLyt = header_view.findViewById(R.id.all_push_setting_lyt);
        undisturbCk = header_view.findViewById(R.id.cb_undisturb);
        vibratLyt = header_view.findViewById(R.id.layout_vibrat);
        // The author list area is shown up front only if the saved push flag is on;
        // initDataSuccess and the cb_all handler later show or hide it again.
        layout_bottom.setVisibility(SPUtils.getInstance().getPush() ? View.VISIBLE : View.GONE);
        text_no_more = "已显示全部";
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, list_view, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading = footer_view.findViewById(R.id.pb_loading);
        tv_loading.setText(text_loading);

        // The footer stays hidden until a page arrives, so an empty screen shows no loading row.
        footer_view.setVisibility(View.GONE);
        if (SPUtils.getInstance().getPush()
                && JPushUtils.getInstance().isNotificationEnabled(context)) {
            refreshData();
        }
    }

    /**
     * Shows the detailed options only when system notifications and the saved push flag are both
     * on. Otherwise it unchecks the master switch and hides them.
     */
    private void resetUi() {
        if (JPushUtils.getInstance().isNotificationEnabled(context) && SPUtils.getInstance().getPush()) {
            allSettingLyt.setVisibility(View.VISIBLE);
            vibratLyt.setVisibility(View.VISIBLE);
            soundLyt.setVisibility(View.VISIBLE);
            // The listener is detached so that setChecked does not run the cb_all handler.
            cb_all.setOnCheckedChangeListener(null);
            cb_all.setChecked(SPUtils.getInstance().getPush());
            cb_all.setOnCheckedChangeListener(this);
            if (notificationStatusModel.getEnableSound()) {//开启声音
                soundCk.setChecked(true);
                soundListLyt.setVisibility(View.VISIBLE);
                // A sound file that matches neither constant leaves both radio buttons as they
                // were.
                if (notificationStatusModel.getSoundFile().equals(NotificationStatusModel.DEFAULT_SOUND)) {
                    defaultRbtn.setChecked(true);
                } else if (notificationStatusModel.getSoundFile().equals(NotificationStatusModel.SHAOSHENG_SOUND)) {
                    shaoZitRbtn.setChecked(true);
                }
            } else {//关闭声音
                soundCk.setChecked(false);
                soundListLyt.setVisibility(View.GONE);
            }
            if (notificationStatusModel.getEnableVibrat()) {//震动
                vibratCk.setChecked(true);
            } else {
                vibratCk.setChecked(false);
            }
            if (notificationStatusModel.getUndisturb()) {//免打扰模式
                undisturbCk.setChecked(true);
            } else {
                undisturbCk.setChecked(false);
            }
        } else {
            // The listener is still attached here, so if cb_all was checked, this change runs the
            // cb_all branch of onCheckedChanged.
            cb_all.setChecked(false);
            allSettingLyt.setVisibility(View.GONE);
        }
    }

    /**
     * A single activity-level handler serves all six check boxes, telling them apart by view id in
     * onCheckedChanged.
     */
    private void setListener() {
        cb_all.setOnCheckedChangeListener(this);
        cb_reply.setOnCheckedChangeListener(this);
        cb_guess.setOnCheckedChangeListener(this);
        vibratCk.setOnCheckedChangeListener(this);
        soundCk.setOnCheckedChangeListener(this);
        undisturbCk.setOnCheckedChangeListener(this);

        layout_top_left.setOnClickListener(this);
        // Any radio selection, including the setChecked calls in resetUi, stores the matching
        // sound file in the model.
        soundRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.sound_default://默认
                        notificationStatusModel.setSoundFile(NotificationStatusModel.DEFAULT_SOUND);
                        break;
                    case R.id.sound_shaozi://哨子
                        notificationStatusModel.setSoundFile(NotificationStatusModel.SHAOSHENG_SOUND);
                        break;
                }
            }
        });
        // A click only plays a preview of the sound; the stored choice is set by the radio group
        // listener above.
        defaultRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundHelper.get().startAlarm(context, Uri.parse(NotificationStatusModel.DEFAULT_SOUND));
            }
        });
        shaoZitRbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundHelper.get().startAlarm(context, Uri.parse(NotificationStatusModel.SHAOSHENG_SOUND));
            }
        });
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean isLastItemVisible;

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling has stopped and the last rows were on
                // screen at the latest onScroll.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLastItemVisible) {
                    loadMore();
                }
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                View firstVisibleItemView = list_view.getChildAt(firstVisibleItem);
                // The item count includes the header and footer rows. Example: first=5, visible=6,
                // total=12 gives 11 >= 11, so this is true as soon as the row before the last is
                // on screen.
                isLastItemVisible = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
                //判断是否滚动到顶部
                if (firstVisibleItem == 0) {
                    if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                    }
                }
            }
        });
    }

    /**
     * Header and footer are added before setAdapter, which older ListView versions require.
     */
    private void initAdapterView() {
        adapter = new PushSettingAdapter(this);
        list_view.addHeaderView(header_view);
        list_view.addFooterView(footer_view);
        list_view.setAdapter(adapter);
    }

    /**
     * Requests one page of the user's subscribed authors, with page as pagenum. Success goes to
     * initDataSuccess, and failure clears is_loading.
     */
    private void initData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_findeditbyuser()
                + "?userid=" + NetworkUtils.getInstance().getUserId() + "&pagenum=" + page;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String ret) {
                initDataSuccess(ret);
            }

            @Override
            public void failed() {
                // Clearing the flag lets the next scroll or switch toggle retry. Stepping page
                // back makes a retried loadMore ask for the same page: page 2 fails, page becomes
                // 1, and the next loadMore requests 2 again.
                is_loading = false;
                if (page > 0) {
                    page--;
                }
            }
        });
    }

    private void refreshData() {
        // Ignored while a request is running, so toggling the master switch during a load does not
        // restart from page 0.
        if (is_loading) {
            return;
        }
        is_loading = true;
        page = 0;
        tv_loading.setText(text_loading);
        initData();
    }

    private void loadMore() {
        // Same guard as refreshData, so repeated idle scroll events while a request is running
        // cannot skip page numbers.
        if (is_loading) {
            return;
        }
        is_loading = true;
        page++;
        initData();
    }

    /**
     * A non-empty page replaces the list when page is 0 and appends otherwise. A page of fewer
     * than 10 items is treated as the last one.
     */
    private void initDataSuccess(String ret) {
        is_loading = false;
        pb_loading.setVisibility(View.VISIBLE);
        footer_view.setVisibility(View.VISIBLE);
        List<TTNews> dataList = JsonParserUtils.parserPushAutherList(ret);
        if (dataList != null && dataList.size() > 0) {
            if (page == 0) {
                layout_bottom.setVisibility(View.VISIBLE);
                adapter.resetDataList(dataList);
            } else {
                adapter.appendDataList(dataList);
            }
            // Example: page 0 returns 7 items, so the list is reset and the footer switches to the
            // no-more text with its spinner hidden.
            if (dataList.size() < 10) {
                noMore();
            }
        } else {
            // An empty reply with no rows shown hides the list area and footer; with rows already
            // shown, it only marks the end.
            if (adapter.getCount() == 0) {
                layout_bottom.setVisibility(View.GONE);
                footer_view.setVisibility(View.GONE);
            } else {
                noMore();
            }
        }
    }

    /**
     * 没有更多数据
     */
    private void noMore() {
        // The footer stays visible with its spinner hidden. initDataSuccess shows the spinner
        // again on each reply, so a later load can bring it back.
        pb_loading.setVisibility(View.GONE);
        tv_loading.setText(text_no_more);
    }

    /**
     * Makes layout_other visible before animating it in. When hiding, the view stays visible until
     * the animation ends and the listener in createAnim sets it to GONE.
     */
    private void startAnim(boolean is_show) {
        if (is_show)
            layout_other.setVisibility(View.VISIBLE);
        layout_other.startAnimation(createAnim(is_show));
    }

    /**
     * Loads item_show or item_hide and sets the final visibility in onAnimationEnd, so the view is
     * not removed in the middle of the animation.
     */
    private Animation createAnim(final boolean is_show) {
        Animation anim = AnimationUtils.loadAnimation(this, is_show ? R.anim.item_show : R.anim.item_hide);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layout_other.setVisibility(is_show ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        return anim;
    }

    @Override
    public void onClick(View view) {
        // layout_top_left is the only view registered with this click listener in setListener.
        switch (view.getId()) {
            case com.allwin.sport.R.id.layout_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_all:
                // When system notifications are blocked, the switch cannot turn on. The dialog is
                // shown, and the box is forced back to unchecked with its listener detached so
                // this branch does not run again. Then the list and its footer are cleared.
                if (!JPushUtils.getInstance().isNotificationEnabled(context)) {//系统通知未开启
                    showTipDialog();
                    cb_all.setOnCheckedChangeListener(null);
                    cb_all.setChecked(false);
                    cb_all.setOnCheckedChangeListener(this);
                    adapter.clearDataList();
                    footer_view.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.GONE);
                    return;
                }
                // The flag is saved before resetUi runs, because resetUi reads it from SPUtils to
                // decide what to show.
                SPUtils.getInstance().savePush(isChecked);
                JPushUtils.getInstance().changePush(PushSettingActivity.this, isChecked);
                if (isChecked) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_PUSHSETUPSWITCH,
                            LogValueFactory.createPushsetupdetailPushsetupswitchValue(LogValueFactory.ValueEnum.SWITCH_ON));
                    // Reloads the author list from page 0 unless a load is already in progress;
                    // resetUi then reveals the detailed options.
                    refreshData();
                    resetUi();
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_PUSHSETUPSWITCH,
                            LogValueFactory.createPushsetupdetailPushsetupswitchValue(LogValueFactory.ValueEnum.SWITCH_OFF));
                    resetUi();
                    adapter.clearDataList();
                    footer_view.setVisibility(View.GONE);
                    layout_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_vibrat://震动
                if (isChecked) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_SHAKESWITCH,
                            LogValueFactory.createPushsetupdetailShakeswitchValue(LogValueFactory.ValueEnum.SWITCH_ON));
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_SHAKESWITCH,
                            LogValueFactory.createPushsetupdetailShakeswitchValue(LogValueFactory.ValueEnum.SWITCH_OFF));
                }
                notificationStatusModel.setEnableVibrat(isChecked);
                break;
            case R.id.cb_sound:
                // The logged sound value is DEFAULT when the stored file equals DEFAULT_SOUND and
                // SHAOZI for any other file, whether the switch turns on or off.
                notificationStatusModel.setEnableSound(isChecked);
                if (isChecked) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_SOUNDSWITCH,
                            LogValueFactory.createPushsetupdetailSoundswitchValue(LogValueFactory.ValueEnum.SWITCH_ON,
                                    notificationStatusModel.getSoundFile().equals(NotificationStatusModel.DEFAULT_SOUND) ? LogValueFactory.ValueEnum.SOUND_DEFAULT : LogValueFactory.ValueEnum.SOUND_SHAOZI));
                    soundListLyt.setVisibility(View.VISIBLE);
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_SOUNDSWITCH,
                            LogValueFactory.createPushsetupdetailSoundswitchValue(LogValueFactory.ValueEnum.SWITCH_OFF,
                                    notificationStatusModel.getSoundFile().equals(NotificationStatusModel.DEFAULT_SOUND) ? LogValueFactory.ValueEnum.SOUND_DEFAULT : LogValueFactory.ValueEnum.SOUND_SHAOZI));
                    soundListLyt.setVisibility(View.GONE);
                }
                break;
            case R.id.cb_undisturb:
                if (isChecked) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_NODISTURBINGSWITCH,
                            LogValueFactory.createPushsetupdetailNodisturbingswitchValue(LogValueFactory.ValueEnum.SWITCH_ON));
                } else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.PUSHSETUPDETAIL_NODISTURBINGSWITCH,
                            LogValueFactory.createPushsetupdetailNodisturbingswitchValue(LogValueFactory.ValueEnum.SWITCH_OFF));
                }
                notificationStatusModel.setUndisturb(isChecked);
                break;
        }
    }

    /**
     * 系统通知关闭时提示并跳转到设置页面
     */
    private void showTipDialog() {
        // The positive button opens the app's notification settings; the negative button only
        // dismisses the dialog.
        new AlertDialog.Builder(PushSettingActivity.this)
                .setIcon(R.mipmap.tt_plus_logo_144)
                .setTitle(R.string.app_name)
                .setMessage("系统推送通知被关闭，请将系统推送打开")
                .setPositiveButton("去打开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // The package and uid go in under both the Settings extra names and
                            // the plain app_package and app_uid keys.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);

                            intent.putExtra("app_package", getPackageName());
                            intent.putExtra("app_uid", getApplicationInfo().uid);

                            // 小米6 特殊处理
                            if ("MI 6".equals(Build.MODEL)) {
                                // On that model the action is set twice, ending as the
                                // com.android.settings/.SubSettings string, with a package URI as
                                // data.
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                intent.setAction("com.android.settings/.SubSettings");
                            }
                            // If no activity accepts the intent, startActivity throws, and the
                            // catch opens the app details settings page instead.
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // 出现异常则跳转到应用设置界面
                            Intent intent = new Intent();

                            //下面这种方案是直接跳转到当前应用的设置界面。
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                })
                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Shows one row per subscribed author: avatar, name and a push check box that is checked when
     * pushstatus is 1.
     */
    public class PushSettingAdapter extends CustomAdapter<TTNews, ViewHolder> {

        public PushSettingAdapter(EventActivity activity) {
            super(activity);
        }

        @Override
        protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return new ViewHolder(inflater.inflate(R.layout.list_item_push_author, parent, false));
        }

        @Override
        protected void onBindViewHolder(ViewHolder holder, final TTNews item, int position) {
            GlideUtils.loadCircleImageView(PushSettingActivity.this, item.headimage, holder.iv_aughor_icon);
            holder.tv_author_name.setText(item.name);
            holder.cb_activity_setting.setChecked(item.pushstatus == 1);

            holder.cb_activity_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // By the time onClick runs, the CheckBox has already toggled, so this holds
                    // the state before the tap. Example: the box was off and is now on, so
                    // isChecked is false, addpush is called, and success sets pushstatus to 1.
                    final boolean isChecked = !((CheckBox) view).isChecked();
                    String url = (!isChecked ? TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_addpush()
                            : TTApp.getApp().initEntity.getApp().getUrls().getSubscribe_removepush())
                            + "?userid=" + NetworkUtils.getInstance().getUserId()
                            + "&editorid=" + SecurityUtil.encryptByteDES(item.id);
                    NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                        @Override
                        public void success(String ret) {
                            // pushstatus changes only when JsonParserUtils.isSuccess accepts the
                            // reply; the next bind of this row sets the box from pushstatus.
                            if (JsonParserUtils.isSuccess(ret)) {
                                item.pushstatus = !isChecked ? 1 : 0;
                            }
                        }

                        @Override
                        public void failed() {

                        }
                    });
                }
            });
        }
    }

    /**
     * Holds the avatar, name and push check box views that onBindViewHolder fills for each row.
     */
    public class ViewHolder extends CustomViewHolder {

        ImageView iv_aughor_icon;
        TextView tv_author_name;
        CheckBox cb_activity_setting;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the notification status once as the screen is destroyed, after every sound,
        // vibration and do-not-disturb change made here.
        NetworkUtils.getInstance().uploadNotificationStatus();

    }
}
