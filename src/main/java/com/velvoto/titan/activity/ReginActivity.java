/*
 * Runs the first step of both phone registration and password reset: the user enters a phone
 * number, asks for an SMS code and submits it. The int extra "tag" picks the mode, which chooses
 * the request URLs and the analytics log ids, and a NOTIFY_INIT event can replace it. Asking for a
 * code checks the number, applies a daily per-mode limit stored through SPUtils, posts the
 * DES-encrypted number, and on success starts a 60-second countdown run by ReginActivityHandler.
 * Submitting posts the number and code; a returncode of 1 opens PwdSettingActivity, and a later
 * success event closes this screen.
 */
package com.velvoto.titan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.constants.Constants;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.VerificationCodeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for its own clicks and for VerificationCodeDialog success. That dialog is the path for
 * asking for a code once the daily limit has been reached.
 */
public class ReginActivity extends BaseNonPercentActivity implements View.OnClickListener,VerificationCodeDialog.CheckSuccessListener{

    // 以下控件由 InitViewByIdUtils 按字段名绑定
    private ImageView iv_top_back;
    private TextView tv_user_protocol;
    private EditText regin_phonenum;
    private EditText regin_verifycode;
    private TextView regin_verifycode_get;
    private TextView regin_next_step;
    /**
     * Raw text of the code field as last submitted. The check request sends it, and gotoPwdUi
     * passes it on to PwdSettingActivity.
     */
    private String verifyCode;
    /**
     * Seconds left on the resend countdown. A successful code request sets it to 60, and each
     * handler tick lowers it by one.
     */
    private int totalTime;
    //进行该activity的标志，10298注册，-10298 重置密码
    private int tag_regin_or_forget_pwd;
    private ReginActivityHandler handler;
    /**
     * Holds the sender class taken from a NOTIFY_INIT event.
     */
    private Class classes;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regin);
        try {
            // Field binding is wrapped in a try so a binding error only prints a trace. Any field
            // left unbound would then fail with a NullPointerException in init or setListener.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //接受页面的标志值
        Intent intent = getIntent();
        // Falls back to 0 when the launching intent carries no "tag". The URL getters treat any
        // value other than TAG_FORGET_PWD as registration, while logging and rate limiting act
        // only on the exact TAG_REGIN or TAG_FORGET_PWD values.
        tag_regin_or_forget_pwd = intent.getIntExtra("tag", 0);
        init();
        setListener();
    }

    private void init() {
        // Focus listeners log one analytics event per focus gain, using the registration or reset
        // log id for the current mode.
        regin_phonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (tag_regin_or_forget_pwd == Constants.TAG_REGIN){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_PHONENUMBER,null);
                    }else if(tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_PHONENUMBER,null);
                    }
                }
            }
        });
        regin_verifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (tag_regin_or_forget_pwd == Constants.TAG_REGIN){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_VERIFICATIONCODEINPUT,null);
                    }else if(tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_VERIFICATIONCODEINPUT, null);
                    }
                }
            }
        });
        // The handler must exist before any code request can succeed, because the success callback
        // sends the first countdown message through it.
        handler = new ReginActivityHandler();
        regin_phonenum.requestFocus();
        // The keyboard is shown 300 ms after focus is requested, not right away. showSoftInput can
        // be ignored while the window has not yet gained focus during onCreate.
        regin_phonenum.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(regin_phonenum, 0);
            }
        }, 300);
    }

    private void setListener() {
        iv_top_back.setOnClickListener(this);
        tv_user_protocol.setOnClickListener(this);
        regin_verifycode_get.setOnClickListener(this);
        regin_next_step.setOnClickListener(this);
        // Next step starts disabled. mTextWatcher enables it only once both fields hold text.
        regin_next_step.setEnabled(false);

        // This watcher and the one on the code field only write debug logs. Button state is
        // handled by mTextWatcher, which is added to both fields below.
        regin_phonenum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                LogUtils.logI(TAG,"得到的值=="+s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.logI(TAG,"before --text-changed");
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.logI(TAG,"after--text--changed");
            }
        });

        regin_verifycode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.logI("regin", "验证码为 verifycode=="+s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        regin_phonenum.addTextChangedListener(mTextWatcher);
        regin_verifycode.addTextChangedListener(mTextWatcher);
    }

    /**
     * Declared after setListener but built by the field initializer when the activity is
     * constructed. It is therefore set before onCreate adds it to both fields.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkLoginButtonStatus();
        }
    };
    /**
     * 检查当前界面是否输入了手机号和验证码
     */
    private void checkLoginButtonStatus() {
        String vc_phone_number = regin_verifycode.getText().toString().trim();
        String phonenumber = regin_phonenum.getText().toString().trim();

        if (vc_phone_number == null || vc_phone_number.equals("")
                || phonenumber == null || phonenumber.equals("")) {
            regin_next_step.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            regin_next_step.setEnabled(false);
        } else {
            regin_next_step.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            regin_next_step.setEnabled(true);
        }
    }


    /**
     * Checks the number and toasts the reason when it fails. The first test fires only when the
     * whole string is non-digits. An 11-character string must then match the prefix pattern, for
     * example "13812345678" matches 1[358][0-9] plus eight digits and "16612345678" matches 166
     * plus eight digits. Any other length gets a format toast.
     */
    private boolean checkPhoneNum(String data) {
        String check = "\\D+";
        if (Pattern.matches(check, data)) {
            ToastUtils.getInstance().makeToast("非数字字符");
        } else {
            if (data.trim().length() == 11) {
                //判断号段
                String regExp = "^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$";
                Pattern p = Pattern.compile(regExp);
                Matcher m = p.matcher(data);
                if (m.matches()) {
                    return true;
                } else {
                   ToastUtils.getInstance().makeToast("号段不支持");
                }
            } else {
               ToastUtils.getInstance().makeToast("手机号格式不正确");
            }
        }
        return false;
    }

    /**
     * The URL is chosen by mode before validation, and the number is stored before the check
     * below. A rejected number is still saved.
     */
    private void getVerifyCode() {
        String url=getVerifyCodeUrl();

        final String phonenum = regin_phonenum.getText().toString().trim();
        //记住本次手机号
        if (!SPUtils.getInstance().isSavePhoneNum(phonenum) ) {
            SPUtils.getInstance().setPhoneNum(phonenum);
        }
        //服务器请求
        if (checkPhoneNumAvailable(phonenum)) {
            // The button stays disabled while the request is in flight. Every failure branch below
            // (network failure, returncode other than 1, or unparseable JSON) turns it back on.
            regin_verifycode_get.setEnabled(false);
            NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(s);
                        int statusCode = jsonObject.optInt("returncode");
                        if (statusCode == 1) {
                            // Starts the countdown with an immediate tick. The button stays
                            // disabled until the handler reaches zero.
                            totalTime = 60;
                            handler.sendEmptyMessage(100);
                            regin_verifycode_get.setEnabled(false);
                        } else {
                            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"),true);
                            regin_verifycode_get.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        regin_verifycode_get.setEnabled(true);
                    }

                }

                @Override
                public void failed() {

                    regin_verifycode_get.setEnabled(true);
                }
            }, "phonenum", SecurityUtil.encryptByteDES(phonenum));
        }
    }

    /**
     *
     * @return 通过返回的标志值获取不同的验证码请求的url
     */
    private String getVerifyCodeUrl() {
        if (tag_regin_or_forget_pwd != Constants.TAG_FORGET_PWD){
            return TTApp.getApp().initEntity.getApp().getUrls().getVerifycode();
        }else{
            return TTApp.getApp().initEntity.getApp().getUrls().getResetpwdvcode();
        }
    }

    //检查手机号是否可用
    private boolean checkPhoneNumAvailable(String number) {
        // TextUtils.isEmpty handles both null and "" here, so the trim below never runs on null.
        if (TextUtils.isEmpty(number)) {
         ToastUtils.getInstance().makeToast("phonenum is null or 手机号码的长度为0");
            return false;
        }
        String numbers = number.trim();
        if (numbers.length() == 11) {
            //判断号段
            String regExp = "^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(numbers);
            return m.matches();
        } else {
            ToastUtils.getInstance().makeToast("位数不够");
        }
        return false;
    }

    //验证验证码是否正确
    private void checkVerifyCode() {
        final String phonenum = regin_phonenum.getText().toString().trim();
        verifyCode = regin_verifycode.getText().toString();
        String url=getCheckVerifyCodeUrl();

        //将手机号保存
        SPUtils.getInstance().setPhoneNum(phonenum);
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                JSONObject jsonObject;
                try {
                    LogUtils.logI("regist", s);
                    jsonObject = new JSONObject(s);
                    int returnCode = jsonObject.optInt("returncode");
                    if (returnCode == 1) {
                        //验证码正确，请求密码
                        gotoPwdUi();
                    } else {
                        //弹出吐司
                        ToastUtils.getInstance().makeToast(jsonObject.optString("desc"),true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        }, "phonenum", SecurityUtil.encryptByteDES(phonenum), "verifycode", verifyCode);
    }

    /**
     *
     * @return 获取不同验证码验证的url
     */
    private String getCheckVerifyCodeUrl() {
        if (tag_regin_or_forget_pwd != Constants.TAG_FORGET_PWD){
            return TTApp.getApp().initEntity.getApp().getUrls().getCodeverify();
        }else{
            return TTApp.getApp().initEntity.getApp().getUrls().getResetpwdverify();
        }
    }

    //跳转到密码设置页面
    private void gotoPwdUi() {
       // The mode is passed as a String extra, matching NOTIFY_INIT here, which parses "tag" from
       // a String.
       startActivity(PwdSettingActivity.class,"tag",""+ tag_regin_or_forget_pwd,"verifycode",verifyCode);
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        LogUtils.logE(TAG, "onNotifyThisClass type = " + msg.getType());
        switch (msg.getType()) {
            case NOTIFY_INIT:
                classes = msg.getClass_from();
                // The "tag" data must be a numeric String. Otherwise the cast or Integer.parseInt
                // throws, and the mode is not changed.
                tag_regin_or_forget_pwd = Integer.parseInt((String) msg.getData("tag"));
                break;
            case REGIST_SUCCESS:
            case CHANGE_PASSWORD_SUCCESS:
                // A success event from a later step closes this screen through the delayed finish
                // in onBackPressed.
                onBackPressed();
                break;
            default:
                break;
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                // Back also posts REGIST_CANCEL to RegisterOrLoginActivity before closing.
                EventPost.post(EventType.REGIST_CANCEL, RegisterOrLoginActivity.class);
                onBackPressed();
                break;
            case R.id.tv_user_protocol:
                startActivity(UserProtocolActivity.class);
                break;
            case R.id.regin_verifycode_get:
                if (regin_phonenum.getText().toString() == null || "".equals(regin_phonenum.getText().toString().trim())) {
                    ToastUtils.getInstance().makeToast("手机号不能为空");
                    return;
                } else if (!checkPhoneNum(regin_phonenum.getText().
                        toString().trim())) {
                    return;
                } else {
                    if (tag_regin_or_forget_pwd == Constants.TAG_REGIN){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_VERIFICATIONCODEBUTTON,null);
                        // Daily limit per mode, with count and time stored as strings. The first
                        // tap stores count "1" and requests. Within 24 hours (86,400,000 ms since
                        // the last counted tap) a count below 2 requests again, and a count of 2
                        // or more shows the captcha dialog instead. Either way the count goes up
                        // and the time resets. Example: taps give count 1, then 2 with a request,
                        // then 3 with the dialog. onCheckSuccess then sends the request.
                        if (SPUtils.getInstance().getSMSRegisteTime().equals("") || SPUtils.getInstance().getSMSRegisteCount().equals("")){
                            SPUtils.getInstance().setSMSRegisteCount("1");
                            SPUtils.getInstance().setSMSRegisteTime(""+System.currentTimeMillis());
                            getVerifyCode();
                        }else{
                            long time = Long.parseLong(SPUtils.getInstance().getSMSRegisteTime());
                            if (System.currentTimeMillis()-time>1000*60*60*24){
                                // After more than a day since the last counted tap, both values
                                // are cleared and the code is sent. The next tap then takes the
                                // empty branch and begins again at count "1".
                                SPUtils.getInstance().setSMSRegisteTime("");
                                SPUtils.getInstance().setSMSRegisteCount("");
                                getVerifyCode();
                            }else{
                                int count = Integer.parseInt(SPUtils.getInstance().getSMSRegisteCount());
                                if (count<2){
                                    getVerifyCode();
                                }else{
                                    VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog();
                                    verificationCodeDialog.show(getSupportFragmentManager(),"verificationCodeDialog");
                                }
                                count++;
                                SPUtils.getInstance().setSMSRegisteCount(count+"");
                                SPUtils.getInstance().setSMSRegisteTime(""+System.currentTimeMillis());
                            }
                        }
                    }else if(tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD){
                        LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_VERIFICATIONCODEBUTTON,null);
                        if (SPUtils.getInstance().getSMSReSetPSTime().equals("") || SPUtils.getInstance().getSMSReSetPSCount().equals("")){
                            SPUtils.getInstance().setSMSReSetPSCount("1");
                            SPUtils.getInstance().setSMSReSetPSTime(""+System.currentTimeMillis());
                            getVerifyCode();
                        }else{
                            long time = Long.parseLong(SPUtils.getInstance().getSMSReSetPSTime());
                            if (System.currentTimeMillis()-time>1000*60*60*24){
                                SPUtils.getInstance().setSMSReSetPSTime("");
                                SPUtils.getInstance().setSMSReSetPSCount("");
                                getVerifyCode();
                            }else{
                                int count = Integer.parseInt(SPUtils.getInstance().getSMSReSetPSCount());
                                if (count<2){
                                    getVerifyCode();
                                }else{
                                    VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog();
                                    verificationCodeDialog.show(getSupportFragmentManager(),"verificationCodeDialog");
                                }
                                count++;
                                SPUtils.getInstance().setSMSReSetPSCount(count+"");
                                SPUtils.getInstance().setSMSReSetPSTime(""+System.currentTimeMillis());
                            }
                        }
                    }
                }
                break;
            case R.id.regin_next_step:
                if (tag_regin_or_forget_pwd == Constants.TAG_REGIN){
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINONE_SUBMITBUTTON,null);
                }else if(tag_regin_or_forget_pwd == Constants.TAG_FORGET_PWD){
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.RESETPASSWORDONE_SUBMITBUTTON,null);
                }
                // The number format is not checked again here. The server's verify response
                // decides.
                if (regin_phonenum.getText().toString() == null || "".equals(regin_phonenum.getText().toString().trim())) {
                    ToastUtils.getInstance().makeToast("手机号不能为空");
                    return;
                } else if (regin_verifycode.getText().toString() == null || "".equals(regin_verifycode.getText().toString().trim())) {
                    ToastUtils.getInstance().makeToast("验证码不能为空");
                } else {
                    checkVerifyCode();
                }
                break;
        }

    }

    @Override
    public void onBackPressed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 100);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler stops touching the views after the
        // activity is destroyed.
        if(handler != null) handler.removeCallbacksAndMessages(null);
    }


    class ReginActivityHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each tick first checks for zero, then decrements, reschedules one second later and
            // shows the new value. From 60 the label reads "59s" down to "0s", and the next tick
            // restores the label and enables the button, about 60 seconds after the first tick.
            if (msg.what == 100) {
                if (totalTime == 0) {
                    regin_verifycode_get.setText("获取验证码");
                    regin_verifycode_get.setEnabled(true);
                } else {
                    totalTime--;
                    handler.sendEmptyMessageDelayed(100, 1000);
                    regin_verifycode_get.setText(totalTime + "s后重新获取");

                }
            }
        }
    }

    @Override
    public void onCheckSuccess() {
        getVerifyCode();
    }
}
