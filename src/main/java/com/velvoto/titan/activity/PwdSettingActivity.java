/*
 * Collects a new password twice and submits it to either the register or the reset-password
 * endpoint, depending on a mode tag. The mode tag and an optional verification code arrive in a
 * NOTIFY_INIT event in onNotifyThisClass, so that event must be handled before submit is pressed.
 * Text watchers on both fields keep the submit button enabled only while both hold non-blank text.
 * regin validates the input, builds a form with DES-encrypted phone number and password and posts
 * it. reginSuccess then either reports a password change and closes, or stores the new uid and
 * token and opens the personal data screen.
 */
package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.PhoneInfoUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码设置界面
 * 类型 10298为注册，-10298为忘记密码
 */
public class PwdSettingActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private ImageView iv_top_back;
    private TextView regin_go;
    private EditText regin_pwd;
    private EditText regin_pwd_again;
    private ImageView pwd_set_isShow;
    private ImageView pwd_set_isShow_again;

    /**
     * True while the matching field shows plain text; each flag is flipped by its eye icon in
     * onClick.
     */
    private boolean isShows=false;
    private boolean isShowsAgain=false;

    private TextView tv_top_tag;
    /**
     * Mode from NOTIFY_INIT, compared with Constants.TAG_REGIN and Constants.TAG_FORGET_PWD to
     * pick log ids, endpoint, title and success handling; it stays 0 until that event arrives.
     */
    private int tag_regin_or_forget_pwd;
    /**
     * Optional; sent as verifycode only when non-null and non-empty.
     */
    private String verifyCode;

    /**
     * Trims both fields, so input made only of spaces counts as empty and leaves the button gray
     * and disabled; once both have visible text it turns red and enabled.
     */
    private void checkLoginButtonStatus() {
        String pwd = regin_pwd.getText().toString().trim();
        String verify = regin_pwd_again.getText().toString().trim();

        if ((pwd == null) || (pwd.equals("")) || (verify == null) || (verify.equals(""))) {
            regin_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            regin_go.setEnabled(false);
        } else {
            regin_go.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            regin_go.setEnabled(true);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_setting);
        initView();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
    /**
     * The focus listeners do not check hasFocus, so an event is logged both when a field gains
     * focus and when it loses it; a tag matching neither constant logs nothing.
     */
    private void initView() {
        iv_top_back = (ImageView) findViewById(R.id.iv_top_back);

        regin_go = (TextView) findViewById(R.id.regin_go);

        regin_pwd = (EditText) findViewById(R.id.regin_pwd);
        regin_pwd_again = (EditText) findViewById(R.id.regin_pwd_again);
        pwd_set_isShow = (ImageView) findViewById(R.id.isShow);
        pwd_set_isShow_again = (ImageView) findViewById(R.id.pwd_set_isShow_again);
        tv_top_tag = (TextView) findViewById(R.id.tv_top_tag);

        iv_top_back.setOnClickListener(this);
        regin_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (tag_regin_or_forget_pwd == Constants.TAG_REGIN) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_INPUTPASSWORD, null);
                } else if (tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD) {
                    LogModel.getInstance().putLogToDb(context,LogIdEnum.RESETPASSWORDTWO_INPUTPASSWORD, null);
                }
            }
        });
        regin_pwd_again.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (tag_regin_or_forget_pwd == Constants.TAG_REGIN) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_VERIFYPASSWORD, null);
                } else if (tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDTWO_VERIFYPASSWORD, null);
                }
            }
        });
    }

    private void setListener() {
        pwd_set_isShow.setOnClickListener(this);
        pwd_set_isShow_again.setOnClickListener(this);
        regin_go.setOnClickListener(this);
        // Starts disabled so the button stays inert until both watchers have reported text through
        // checkLoginButtonStatus.
        regin_go.setEnabled(false);
        MyInputTextWatcher phoneWather = new MyInputTextWatcher(regin_pwd);
        MyInputTextWatcher deleteWather = new MyInputTextWatcher(regin_pwd_again);
        regin_pwd.addTextChangedListener(phoneWather);
        regin_pwd_again.addTextChangedListener(deleteWather);
        phoneWather.setAfterTextChangeListeher(new MyInputTextWatcher.AfterTextChangeListeher() {
            @Override
            public void afterTextChange() {
                checkLoginButtonStatus();
            }
        });
        deleteWather.setAfterTextChangeListeher(new MyInputTextWatcher.AfterTextChangeListeher() {
            @Override
            public void afterTextChange() {
                checkLoginButtonStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_top_back:{
                finish();
            }break;
            case R.id.regin_go:{
                regin();
            }break;
            case R.id.isShow:{
                // A null transformation method shows the characters; restoring
                // PasswordTransformationMethod masks them again, and the icon is swapped to match.
                if (!isShows) {
                    isShows = true;
                    pwd_set_isShow.setImageResource(R.mipmap.icon_log_vis);
                    regin_pwd.setTransformationMethod(null);
                }else {
                    isShows =false;
                    pwd_set_isShow.setImageResource(R.mipmap.icon_log_invis);
                    regin_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }break;
            case R.id.pwd_set_isShow_again:{
                if (!isShowsAgain) {
                    isShowsAgain = true;
                    pwd_set_isShow_again.setImageResource(R.mipmap.icon_log_vis);
                    regin_pwd_again.setTransformationMethod(null);
                }else {
                    isShowsAgain =false;
                    pwd_set_isShow_again.setImageResource(R.mipmap.icon_log_invis);
                    regin_pwd_again.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }break;
        }
    }

    /**
     * Logs the submit for the current mode, then checks the untrimmed password in order: empty,
     * shorter than 6, longer than 16, different from the repeat; the first failure shows a toast
     * and returns. For example "abc12" (5 chars) stops at the length check, while a 16-char pair
     * that matches passes on.
     */
    private void regin() {
                   if (tag_regin_or_forget_pwd == Constants.TAG_REGIN) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTWO_SUBMITBUTTON, null);
                } else if (tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD) {
                    LogModel.getInstance().putLogToDb(context,LogIdEnum.RESETPASSWORDTWO_SUBMITBUTTON, null);
                }
                String url = getRegisterUrl();
        String phoneNumber = SPUtils.getInstance().getPhoneNum();
        String pwd = regin_pwd.getText().toString();
        String pwdAgain = regin_pwd_again.getText().toString();

        if (pwd == null || "".equals(pwd)) {
            ToastUtils.getInstance().makeToast("密码不能为空");
            return;
        }
        if (pwd.length() < 6) {
            ToastUtils.getInstance().makeToast("密码长度不足6位");
            return;
        }
        if (pwd.length() > 16) {
            ToastUtils.getInstance().makeToast("密码长度超过16位");
            return;
        }

        if (!pwd.equals(pwdAgain)) {
            ToastUtils.getInstance().makeToast("两次输入的密码不一样");
            return;
        }

        // Runs the checks again through isPwdAvailable, which also rejects a password made only of
        // whitespace, such as six spaces, that the checks above let through.
        if (isTwoPwdAvailable(pwd, pwdAgain)) {
            // The password is saved locally before the request; disabling the button blocks a
            // second submission until success or failed enables it again.
            SPUtils.getInstance().setPwd(pwd);
            regin_go.setEnabled(false);
            FormBody.Builder builder = new FormBody.Builder();
            // With an init URL ending in init_v1.json, each DES result is URL-decoded as UTF-8
            // before it is added; otherwise it is added as returned. If decoding throws, the
            // fields after the failing one are skipped, but the shared fields below are still
            // sent.
            if (AdActivity.initUrl.endsWith("init_v1.json")) {
                try {
                    builder.add("phonenum", URLDecoder.decode(SecurityUtil.encryptByteDES(phoneNumber), "UTF-8"));
                    builder.add("password", URLDecoder.decode(SecurityUtil.encryptByteDES(pwd),"UTF-8"));
                    builder.add("encode", "0");
                    if (verifyCode != null && verifyCode.length() > 0) {
                        builder.add("verifycode", verifyCode);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                builder.add("phonenum", SecurityUtil.encryptByteDES(phoneNumber));
                builder.add("password", SecurityUtil.encryptByteDES(pwd));
                builder.add("encode", "0");
                if (verifyCode != null && verifyCode.length() > 0) {
                    builder.add("verifycode", verifyCode);
                }
            }
            // Fields sent in both branches: push registration id, a fixed channel, the current
            // time in milliseconds and the device MAC address.
            builder.add("devicetoken", JPushUtils.getInstance().getRegistrationId());
            builder.add("channel", "ttplus");
            builder.add("time", "" + System.currentTimeMillis());
            builder.add("mac", PhoneInfoUtils.getMacAddress());
            // Posts to the app base address plus the path from getRegisterUrl; both callbacks
            // re-enable the button before handling the outcome.
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, builder.build(), new RequestUrlCallback<String>() {
                @Override
                public void success(String response) {
                    regin_go.setEnabled(true);
                    reginSuccess(response);
                }

                @Override
                public void failed() {
                    regin_go.setEnabled(true);
                    ToastUtils.getInstance().makeToast("网络异常");
                }
            });
        }
    }
    /***
     * 成功
     * @param s
     */
    private void reginSuccess(String s){
        try {
            JSONObject jsonObject=new JSONObject(s);
            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"),true);
            if (jsonObject.optInt("returncode")==1){
                if(tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD){//忘记密码
                    EventPost.post(EventType.CHANGE_PASSWORD_SUCCESS,ReginActivity.class);
                    onBackPressed();
                }else if (tag_regin_or_forget_pwd == Constants.TAG_REGIN){// 注册
                    if(jsonObject.optInt("returnuid")>0){
                        SPUtils.getInstance().saveUid((jsonObject.optInt("returnuid"))+"");
                        NetworkUtils.getInstance().sendAnalysisInfo("1",SPUtils.getInstance().getUid(),context);
                        if(jsonObject.has("token")
                                && jsonObject.optJSONObject("token").has("access_token")){
                            SPUtils.getInstance().save_access_token(jsonObject.optJSONObject("token").optString("access_token"));
                        }
                    }
                    gotoPersonalData();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * 跳转到个人资料
     */
    private void gotoPersonalData() {
        // FLAG_ACTIVITY_NEW_TASK is set on the intent that opens the personal data screen.
        Intent intent = new Intent(this, PersonalDataActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Only TAG_FORGET_PWD selects the reset URL; any other value, including the unset 0, selects
     * the register URL.
     */
    private String getRegisterUrl() {
        String url = "";
        if (tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD) {
            url = TTApp.getApp().initEntity.getApp().getUrls().getResetpwd();
        } else {
            url = TTApp.getApp().initEntity.getApp().getUrls().getRegister();
        }
        return url;
    }
    /**
     * 校验密码
     * */
    private boolean isPwdAvailable(String pwd) {
        boolean isAvailable = false;
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().makeToast("输入的为空值");
        }else if(Pattern.matches("\\s+",pwd)){
            ToastUtils.getInstance().makeToast("空白字符");
        }else {
            int length = pwd.length();
            if(length < 5){
                ToastUtils.getInstance().makeToast("不足6位");
            }else if(length > 16){
                ToastUtils.getInstance().makeToast("超过16位");
            }else {
                isAvailable = true;
            }
        }
        return isAvailable;
    }
    /**
     * The && short-circuits, so when the first password fails the second is not checked and at
     * most one validation toast appears before the equality check.
     */
    private boolean isTwoPwdAvailable(String oringPwd, String twoPwd) {
        boolean flag = false;
        if (isPwdAvailable(oringPwd) && isPwdAvailable(twoPwd)) {
            if (oringPwd.equals(twoPwd)) {
                flag = true;
            } else {
                ToastUtils.getInstance().makeToast("两次输入的密码不相同");
            }
        }
        return flag;
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        switch (msg.getType()) {
            case NOTIFY_INIT:
                tag_regin_or_forget_pwd = Integer.parseInt((String) msg.getData("tag"));
                verifyCode = (String) msg.getData("verifycode");
                tv_top_tag.setText((tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD) ? "找回密码" : "手机注册");
                break;
            case REGIST_SUCCESS:
                EventPost.post(EventType.REGIST_SUCCESS, ReginActivity.class);
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
