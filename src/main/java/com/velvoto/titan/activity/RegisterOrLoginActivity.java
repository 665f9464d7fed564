/*
 * Runs a login screen that offers a phone-number-and-password form and third-party login through
 * the share SDK for QQ, Sina and WeChat. A phone login validates the input and posts encrypted
 * credentials to the login path from the app's init config. A third-party login forwards the
 * platform's user map to a second path. Both routes end in phoneLoginSuccess, which stores the
 * returned profile, notifies other screens and calls onBackPressed. The caller's class and
 * hashCode arrive through a NOTIFY_INIT event, and onBackPressed sends them back with the current
 * eventType before the activity finishes after a short delay.
 */
package com.velvoto.titan.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.fragment.NewsListFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UMUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 用户登录页面
 */
public class RegisterOrLoginActivity extends BaseNonPercentActivity implements View.OnClickListener, UMUtils.OnComplete {
    private ImageView isShow, account_delete_icon, img_weixin_login, img_qq_login, img_sina_login;
    /**
     * True while the password field shows plain text; the isShow click flips it together with the
     * icon and the transformation method.
     */
    private boolean isShows = false;
    private ProgressBar pb;
    private LinearLayout login_go;
    private TextView login_reset_pwd, tv_regin, tv_sms_login;
    private EditText login_phonenum, login_pwd;
    private ProgressDialog dialog;
    /**
     * Class that sent NOTIFY_INIT; onBackPressed reports a result only when this is non-null.
     */
    private Class classes;
    /**
     * Starts as LOGIN_CANCEL, so leaving without a successful login reports a cancel to the
     * caller.
     */
    private EventType eventType = EventType.LOGIN_CANCEL;
    /**
     * Set only by the third-party success callback; it stays null for phone login, so
     * phoneLoginSuccess then uses the one-argument profile sign-in.
     */
    private SHARE_MEDIA loginType;
    private View third_login_weixin, third_login_qq, third_login_sina;
    private ImageView iv_top_back;
    private Map<String, String> userInfo;
    /**
     * Received with NOTIFY_INIT and echoed back unchanged in the result message.
     */
    private int hashCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_login);
        try {
            // The view fields that init() and setListener() dereference have to be bound here
            // before those two calls run.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        pb = ProgressBarUtils.createProgressBar(this, null);
        init();
        setListener();
    }

    private void init() {
        UMShareAPI mShareAPI = UMShareAPI.get(TTApp.getAppContext());
        // Back can cancel the dialog but an outside touch cannot; it is dismissed on third-party
        // results, on a successful login and in onRestart.
        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        String message = "正在登录，请稍候...";
        dialog.setMessage(message);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // Each third-party entry is shown only when the SDK reports that platform's app as
        // installed; otherwise it is GONE and takes no space.
        third_login_qq.setVisibility(mShareAPI.isInstall(this, SHARE_MEDIA.QQ) ? View.VISIBLE : View.GONE);
        third_login_sina.setVisibility(mShareAPI.isInstall(this, SHARE_MEDIA.SINA) ? View.VISIBLE : View.GONE);
        third_login_weixin.setVisibility(mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN) ? View.VISIBLE : View.GONE);
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        img_qq_login.setOnClickListener(this);
        img_sina_login.setOnClickListener(this);
        img_weixin_login.setOnClickListener(this);
        tv_regin.setOnClickListener(this);
        login_go.setOnClickListener(this);
        // Starts disabled; the text watcher enables it once both fields hold non-blank text.
        login_go.setEnabled(false);
        isShow.setOnClickListener(this);
        login_reset_pwd.setOnClickListener(this);
        tv_sms_login.setOnClickListener(this);
        account_delete_icon.setOnClickListener(this);
        //注册监听事件
        login_phonenum.addTextChangedListener(mTextWatcher);
        //电话号码输入框获得焦点时埋点
        login_phonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Logs only when focus is gained, not when it is lost.
                if (b) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_PHONENUMBER, null);
                }
            }
        });
        // Both fields share one watcher, so an edit in either one rechecks the button state.
        login_pwd.addTextChangedListener(mTextWatcher);
        //密码输入框获得焦点时埋点
        login_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_PASSWORD, null);
                }
            }
        });
    }

    private void qqLogin() {
        // Starts the SDK login only if no login is saved; the SDK answers through this activity's
        // onComplete, onFailed or onCancel.
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.QQ, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    //新浪登录，回调到onComplete
    private void sinaLogin() {
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.SINA, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    private void weixinLogin() {
        if (!SPUtils.getInstance().isLogin()) {
            UMUtils.getInstance().login(this, SHARE_MEDIA.WEIXIN, this);
        } else {
            ToastUtils.getInstance().makeToast("已保存登录信息。。。");
        }
    }

    /**
     * Hides the keyboard, checks the network, validates both fields and posts the request; the
     * button stays disabled until a validator, the failure callback or phoneLoginSuccess enables
     * it again.
     */
    private void login() {
        try {
            HideSoftInputUtils.hideSoftInput(this);
            NetworkUtils.getInstance();
            if (NetworkUtils.isNetworkConnected()) {
                pb.setVisibility(View.VISIBLE);
                // Disabled before validation, but each validator enables it again as its first
                // step, so an invalid entry leaves the button usable.
                login_go.setEnabled(false);
                String phone_num = login_phonenum.getText().toString().trim();
                String pwd = login_pwd.getText().toString().trim();
                if (isPhoneNumAvailable(phone_num)) {
                    if (isPwdAvailable(pwd)) {
                        // Base URL and path come from the init entity held by TTApp; the trailing
                        // arguments are key/value pairs, with the trimmed phone number and
                        // password passed through SecurityUtil.encryptByteDES and the time sent in
                        // milliseconds.
                        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                                TTApp.getApp().initEntity.getApp().getUrls().getLogin(),
                                new RequestUrlCallback<String>() {
                                    @Override
                                    public void success(String result) {
                                        phoneLoginSuccess(result);
                                    }

                                    @Override
                                    public void failed() {
                                        // A failed request restores the button and hides the
                                        // progress bar without a message.
                                        login_go.setEnabled(true);
                                        pb.setVisibility(View.GONE);
                                    }
                                },
                                "phonenum", SecurityUtil.encryptByteDES(phone_num),
                                "password", SecurityUtil.encryptByteDES(pwd),
                                "devicetoken", JPushUtils.getInstance().getRegistrationId(),
                                "channel", "ttplus",
                                "time", System.currentTimeMillis() + "",
                                "mac", PhoneInfoUtils.getMacAddress()
                        );
                    } else {
                        // Validation failed and the validator has already shown a toast, so only
                        // the progress bar is hidden.
                        pb.setVisibility(View.GONE);
                    }
                } else {
                    pb.setVisibility(View.GONE);
                }
            } else {
                // With no network the progress bar is never shown and the request is not sent.
                ToastUtils.getInstance().makeToast("登录失败，请检查网络状态!");
            }
        } catch (Exception e) {
            // Exceptions from validation or from building the request are printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Handles the server reply for both login routes; it resets the button and progress bar first
     * so they recover whatever the reply holds.
     */
    private void phoneLoginSuccess(String result) {
        login_go.setEnabled(true);
        pb.setVisibility(View.GONE);
        try {
            JSONObject jo = new JSONObject(result);
            // A returncode of 1 counts as success; any other value shows the server's desc text as
            // a toast.
            if (jo.optInt("returncode") == 1) {
                dialog.dismiss();
                // Defaults to "1" and becomes "2" only when the reply has status "0"; for example
                // {"returncode":1,"status":"0"} sends "2" to sendAnalysisInfo.
                String status = "1";
                if (jo.has("status") && "0".equals(jo.optString("status"))) {
                    status = "2";
                }
                //save
                SPUtils.getInstance().saveUid(jo.optInt("returnuid") + "");
                SPUtils.getInstance().saveUUid(jo.optString("uuid"));
                SPUtils.getInstance().saveNickName(jo.optString("nickname"));
                SPUtils.getInstance().saveFastNewsStatus(jo.optString("has_literlive"));
                EventPost.postMainThread(new EventMessage(EventType.TOP, NewsListFragment.class));
                // An icon URL ending in ".gif" is stored as an empty string.
                if (jo.optString("icon").endsWith(".gif")) {
                    SPUtils.getInstance().saveHeadImgUrl("");//暂时只允许比较正常的头像
                } else {
                    SPUtils.getInstance().saveHeadImgUrl(jo.optString("icon"));
                }

                SPUtils.getInstance().save_access_token(jo.optString("access_token"));
                SPUtils.getInstance().save_custom_init(jo.optInt("custom_init"));

                // The birthday, gender, contact and location fields are read only when "values" is
                // present as a JSON object.
                if (jo.optJSONObject("values") != null && !"".equals(jo.optJSONObject("values"))) {
                    JSONObject jo_value = jo.optJSONObject("values");
                    SPUtils.getInstance().saveBirthday(jo_value.optString("birthday"));
                    SPUtils.getInstance().saveGender(jo_value.optInt("gender") + "");
                    SPUtils.getInstance().saveContact(jo_value.optString("contact"));
                    saveLocation(jo_value);
                }
                DbUtils.getInstance().isRecommendSelected();
                DbUtils.getInstance().uploadCollect();
                LevelUtils.loginTask();
                NetworkUtils.getInstance().uploadRegistaionId();
                // For a third-party login the platform name is passed with the uid; a phone login
                // signs in with the uid alone.
                if (loginType == SHARE_MEDIA.WEIXIN || loginType == SHARE_MEDIA.QQ || loginType == SHARE_MEDIA.SINA) {
                    MobclickAgent.onProfileSignIn(String.valueOf(loginType), SPUtils.getInstance().getUid());
                } else {
                    MobclickAgent.onProfileSignIn(SPUtils.getInstance().getUid());
                }
                TTApp.getApp().setAlias(true);

                // This also replaces any platform-specific value that the third-party callback set
                // just before, so every successful login reports LOGIN_FOR_PHONE_NUM to the
                // caller.
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class, RecommendFragment.class,
                        BookDetailActivity.class, BookReadActivity.class, ReadPaperCommonListActivity.class);
                NetworkUtils.getInstance().sendAnalysisInfo(status, SPUtils.getInstance().getUid(), context);
                TTApp.getApp().saveMenus();
                // Closes the screen through the same path as the back key, so the caller receives
                // the result event.
                onBackPressed();
            } else {
                ToastUtils.getInstance().makeToast(jo.optString("desc"));
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only printed; the button and progress bar have
            // already been reset.
            e.printStackTrace();
        }
    }

    /**
     * Stores the location code, then matches its first six characters against the city ids read
     * from the city.json asset to build the displayed location.
     */
    private void saveLocation(JSONObject jo_value) {
        List<CityBean.CitylistBean> citylist = JsonParserUtils.getCityBean(StringUtil.getAssets(this, "city.json")).getCitylist();
        String location = jo_value.optString("location");
        String locationno = jo_value.optString("locationno");
        // The code is saved whenever it is non-empty, even if no city id matches.
        if (!"".equals(locationno)) {
            SPUtils.getInstance().saveLocationNo(jo_value.optString("locationno"));
        }
        for (int i = 0; i < citylist.size(); i++) {
            // Codes shorter than six characters match nothing; the loop does not stop at a match,
            // so a later match with the same id would overwrite the stored value.
            if (locationno.length() > 5 && locationno.substring(0, 6).equals(citylist.get(i).getId())) {
                // A code of exactly six characters stores the location alone; a longer one with a
                // matching prefix stores the city-list name, a space and the location.
                if (locationno.length() == 6) {
                    //直辖市等省份,定位只精确到省
                    SPUtils.getInstance().saveLocation(location);
                } else {
                    //保存市级+地区级位置
                    String province = citylist.get(i).getName();
                    SPUtils.getInstance().saveLocation(province + " " + location);
                }
            }
        }
    }

    /**
     * Runs its checks in order: empty, made only of non-digits, length not exactly 11, then prefix
     * pattern; each failure shows its own toast and returns false.
     */
    private boolean isPhoneNumAvailable(String phoneNum) {
        // Re-enables the button that login() disabled, so the user can retry after any outcome.
        login_go.setEnabled(true);
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().makeToast("手机号码的长度为0");
        } else if (Pattern.matches("\\D+", phoneNum)) {
            ToastUtils.getInstance().makeToast("非数字字符");
        } else {
            int len = phoneNum.trim().length();
            if (len < 11 || len > 11) {
                ToastUtils.getInstance().makeToast("手机号格式不正确");
            } else {
                // Three digits for the prefix plus eight more: "13812345678" passes through
                // 1[358][0-9], "16612345678" through 166, and "12012345678" fails with the
                // unsupported-prefix toast.
                if (phoneNum.matches("^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$")) return true;
                else ToastUtils.getInstance().makeToast("号段不支持");
            }
        }
        return false;
    }

    /**
     * Accepts lengths 5 to 16 that are not all whitespace; "abcd" is rejected and "abcde"
     * accepted.
     */
    private boolean isPwdAvailable(String str) {
        // Enables the button as its first step, the same way the phone validator does.
        login_go.setEnabled(true);
        if (TextUtils.isEmpty(str)) {
            ToastUtils.getInstance().makeToast("密码不能为空");
            return false;
        }
        if (Pattern.matches("\\s+", str)) {//空白字符,包括： "\t" 空格 换页符 回车符等
            ToastUtils.getInstance().makeToast("空白字符");
            return false;
        }
        int len = str.length();
        if (len < 5) {
            ToastUtils.getInstance().makeToast("不足6位");
            return false;
        } else {
            if (len > 16) {
                ToastUtils.getInstance().makeToast("超过16位");
                return false;
            }
        }
        return true;
    }

    /**
     * The int extra under "tag" tells ReginActivity which Constants mode to open, password reset
     * or registration.
     */
    private void regin(int registActivity) {
        Intent intent = new Intent(this, ReginActivity.class);
        intent.putExtra("tag", registActivity);
        startActivity(intent);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // NOTIFY_INIT records the caller; REGIST_SUCCESS and LOGIN_FOR_PHONE_NUM from other
        // screens close this one and report a phone login.
        switch (message.getType()) {
            case NOTIFY_INIT:
                classes = message.getClass_from();
                // The hashCode is unboxed from the message data, so NOTIFY_INIT has to carry that
                // key.
                hashCode = (int) message.getData("hashCode");
                break;
            case REGIST_SUCCESS:
            case LOGIN_FOR_PHONE_NUM:
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dismisses the dialog when the user comes back to this activity, for example after
        // returning from a third-party app.
        if (dialog != null)
            dialog.dismiss();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> userInfo) {
        this.userInfo = userInfo;
        if (TextUtils.isEmpty(SPUtils.getInstance().getReginTime())) {
            SPUtils.getInstance().saveReginTime(String.valueOf(System.currentTimeMillis()));//单位毫秒
        }
        for (String key : this.userInfo.keySet()) {
            // Only the stored keys are renamed, suid to uid and screen_name to nickname; the form
            // body below still uses the original key names.
            SPUtils.getInstance().saveUserInfo("suid".equals(key) ? "uid" : "screen_name".equals(key) ? "nickname" : key, this.userInfo.get(key));
        }
        this.userInfo.put("devicetoken", JPushUtils.getInstance().getRegistrationId());
        this.userInfo.put("channel", "ttplus");
        this.userInfo.put("time", System.currentTimeMillis() + "");
        this.userInfo.put("mac", PhoneInfoUtils.getMacAddress());
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : this.userInfo.keySet()) {
            builder.add(key, this.userInfo.get(key));
        }
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getLoginurl(),
                builder.build(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        // Records which platform succeeded before the shared handler runs; the
                        // platform is also kept in loginType for the analytics sign-in.
                        switch (platform) {
                            case WEIXIN:
                                eventType = EventType.LOGIN_FOR_WEI_XIN;
                                break;
                            case QQ:
                                eventType = EventType.LOGIN_FOR_QQ;
                                break;
                            case SINA:
                                eventType = EventType.LOGIN_FOR_SINA;
                                break;
                            default:
                                break;
                        }
                        loginType = platform;
                        phoneLoginSuccess(result);
                    }

                    @Override
                    public void failed() {
                        // A failed request only dismisses the dialog; the login button is left as
                        // it was.
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onFailed(String error) {
        // Any SDK error closes the dialog without a message.
        dialog.dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dialog.dismiss();
        ToastUtils.getInstance().makeToast("登录取消", true);
    }

    @Override
    public void onClick(View v) {
        // Every analytics log call runs before the action it records.
        switch (v.getId()) {
            case R.id.account_delete_icon:
                login_phonenum.setText("");
                break;
            case R.id.img_qq_login:// QQ
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN, LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_QQ));
                qqLogin();
                break;
            case R.id.img_sina_login:// 新浪
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN, LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_WEIBO));
                sinaLogin();
                break;
            case R.id.img_weixin_login:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_THIRDLOGIN, LogValueFactory.createLoginThirdloginValue(LogValueFactory.ValueEnum.SHARE_WEIXIN));
                weixinLogin();
                break;
            case R.id.isShow: // 明码 密码
                if (!isShows) {
                    isShows = true;
                    isShow.setImageResource(R.mipmap.icon_log_vis);
                    // A null transformation shows the password as plain text; the password method
                    // masks it again.
                    login_pwd.setTransformationMethod(null);
                } else {
                    isShows = false;
                    isShow.setImageResource(R.mipmap.icon_log_invis);
                    login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.iv_top_back: //返回
                onBackPressed();
                break;
            case R.id.login_go: // 登录
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_LOGINBUTTON, null);
                // Checks the untrimmed text, and login() checks the trimmed text again; "  abc  "
                // passes here at length 7 but then fails in login() at length 3.
                if (isPwdAvailable(login_pwd.getText().toString()))
                    login();
                break;
            case R.id.login_reset_pwd: // 重置密码
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_RESETPASSWORD, null);
                regin(Constants.TAG_FORGET_PWD);
                break;
            case R.id.tv_regin: // 注册账 立即注册
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_SIGNINBUTTON, null);
                regin(Constants.TAG_REGIN);
                break;
            case R.id.tv_sms_login:// 短信登录
                LogModel.getInstance().putLogToDb(context, LogIdEnum.LOGIN_VERIFICATIONCODELOGIN, null);
                smsLogin();
                // Finishes directly instead of going through onBackPressed, so no result event
                // reaches the caller.
                finish();
                break;
        }
    }

    //注册监听事件
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Rechecks the button state after every edit in either field.
            checkLoginButtonStatus();
        }
    };

    //登录按钮状态
    private void checkLoginButtonStatus() {
        String pwdText = login_pwd.getText().toString().trim();
        String nameText = login_phonenum.getText().toString().trim();

        // The button is enabled only when both trimmed fields are non-empty; its background
        // switches between the red and gray drawables to match.
        if (pwdText != null && !pwdText.equals("")
                && nameText != null && !nameText.equals("")) {//判断密码输入框和号码输入框
            login_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            login_go.setEnabled(true);//登录按钮可点击
        } else {
            login_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            login_go.setEnabled(false);
        }
        if (nameText != null && !nameText.equals("")) {//判断号码输入框,有值？显示叉号隐藏叉号
            account_delete_icon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the field's layout does not shift when the icon
            // hides.
            account_delete_icon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 短信登录
     */
    private void smsLogin() {
        Intent intent = new Intent(RegisterOrLoginActivity.this, SmsLoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking is started here and ended in onPause.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this.getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this.getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // Clears the redirect source held by TTApp before the base class tears down the activity.
        TTApp.clearRedirectSource();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Posts the result with eventType and the echoed hashCode on the main thread, plus an
        // EVERY_DAY_TASK event, to the recorded caller only.
        if (classes != null) {
            EventMessage message = new EventMessage(eventType, classes);
            message.putData("hashCode", hashCode);
            EventPost.postMainThread(message);
            EventPost.post(EventType.EVERY_DAY_TASK, classes);
        }
        // The super method is not called, so the system back key and the in-app back button take
        // this same path; finish runs about 100 ms after the events are posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
    }
}
