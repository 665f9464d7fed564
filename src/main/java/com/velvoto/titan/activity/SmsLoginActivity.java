/*
 * Runs a login screen that signs the user in with a phone number and an SMS code. A shared text
 * watcher enables the login button only while both fields hold text. The code button validates the
 * number and keeps a send count and timestamp in SPUtils; it either requests an SMS code directly
 * or shows a VerificationCodeDialog, whose success callback requests the code. A successful
 * request starts a 60-second countdown driven by Handler messages. Login posts the number and
 * code, and on returncode 1 stores the profile, posts login events and finishes.
 */
package com.velvoto.titan.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.CityBean;
import com.velvoto.titan.fragment.NewHeadlinesFragment;
import com.velvoto.titan.fragment.UserFragment;
import com.velvoto.titan.fragment.recommend.RecommendFragment;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LevelUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.StringUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.VerificationCodeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself both as the click listener for its views and as the CheckSuccessListener, so
 * the image-code dialog calls back into onCheckSuccess.
 */
public class SmsLoginActivity extends BaseNonPercentActivity implements View.OnClickListener,
        VerificationCodeDialog.CheckSuccessListener {

    private EventType eventType;
    private ImageView iv_top_back;
    private TextView tv_verifycode_get;
    private EditText et_phonenum;
    /**
     * Seconds left before the code button is re-enabled: set to 60 by a successful code request,
     * lowered by one on each handler tick, and 0 ends the countdown.
     */
    private int totalTime;
    private EditText et_verifycode;
    private TextView bt_login;
    /**
     * Created in init(); onDestroy clears its queue so no countdown tick outlives the activity.
     */
    private SmsLoginHander handler;
    /**
     * Built in init(); dismissed on a successful login and in onRestart.
     */
    private ProgressDialog dialog;
    private ProgressBar pb;
    private TextView tv_user_agreement;
    private int verifyCode;
    private int returncode;
    /**
     * One watcher instance is attached to both the phone and code fields, so an edit in either one
     * re-evaluates the login button.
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
     * Both texts are trimmed first, so a field holding only spaces counts as empty. For example, a
     * phone number with an empty code field gives the gray background and a disabled button; the
     * button turns red and enabled only once both fields are non-empty.
     */
    private void checkLoginButtonStatus() {
        String verifyCodeText = et_verifycode.getText().toString().trim();
        String phoneText = et_phonenum.getText().toString().trim();
        if(verifyCodeText==null||verifyCodeText.equals("")
                ||phoneText==null||phoneText.equals("")){
            bt_login.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            bt_login.setEnabled(false);
        }else{
            bt_login.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            bt_login.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_login);
        //初始化视图
        try {
            // The view fields are not assigned anywhere else in this class, so init() and
            // initListener() depend on this call having filled them; a failure here is only
            // printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown while a login request is in flight and hidden again on every login outcome path.
        pb = ProgressBarUtils.createProgressBar(this, null);
        init();
        initListener();
    }
    @Override
    protected void onNotifyThisClass(EventMessage message) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause, using the simple class name as the
        // page key.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init(){
        // Each focus gain, not each focus loss, writes one log event for the field.
        et_phonenum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_PHONENUMBER,null);
                }
            }
        });
        et_verifycode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_VERIFICATIONCODEINPUT,null);
                }

            }
        });
        handler = new SmsLoginHander();
        et_phonenum.requestFocus();
        // The keyboard is shown 300 ms after the focus request instead of immediately.
        et_phonenum.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_phonenum,0);
            }
        },300);
        // The back key can cancel this dialog, but a touch outside it cannot.
        dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setMessage("正在登录，请稍候...");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

    }

    private void initListener() {
        iv_top_back.setOnClickListener(this);
        tv_verifycode_get.setOnClickListener(this);
        tv_user_agreement.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        // Starts disabled; the text watcher enables it once both fields have text.
        bt_login.setEnabled(false);
        et_phonenum.addTextChangedListener(mTextWatcher);
        et_verifycode.addTextChangedListener(mTextWatcher);

    }

    /**
     * Checks run in order: empty, then all non-digits, then length 11 plus prefix regex, else a
     * format toast. For example, "13812345678" passes; "12012345678" has 11 digits but gets the
     * unsupported-prefix toast; "abc" gets the non-digit toast and reaches the final return false.
     */
    private boolean checkPhoneNum(String phoneNum){
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().makeToast("手机号不能为空");
        } else if (Pattern.matches("\\D+", phoneNum)) {
            ToastUtils.getInstance().makeToast("非数字字符");
        } else if (phoneNum.trim().length() == 11) {
            //正则表达式判断所属手机号段
            String telRegex = "^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$";
            // The pattern allows 3-digit prefixes 13x, 15x, 18x, 145, 147, 149, 166, 170, 173,
            // 175–178 and 197–199, followed by exactly 8 digits, so only 11-digit strings can
            // match.
            if (phoneNum.matches(telRegex)) {
                return true;
            } else {
                ToastUtils.getInstance().makeToast("号段不支持");
                return false;
            }
        } else {
            ToastUtils.getInstance().makeToast("手机号格式不正确");
            return false;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                startActivity(new Intent(this, RegisterOrLoginActivity.class));
                finish();
                break;
            case R.id.tv_verifycode_get:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_VERIFICATIONCODEBUTTON, null);
                if(NetworkUtils.isNetworkConnected()){
                    if(checkPhoneNum(et_phonenum.getText().toString().trim())){
                        //判断验证码发送次数
                        if(!SPUtils.getInstance().getSMSLoginTime().equals("")&&!SPUtils.getInstance().getSMSLoginCount().equals("")){
                            long time = Long.parseLong(SPUtils.getInstance().getSMSLoginTime());
                            // If more than 24 hours (86,400,000 ms) have passed since the stored
                            // time, the record is cleared and the code is sent without a captcha.
                            // The next tap then takes the no-record branch and starts again at 1.
                            if(System.currentTimeMillis()-time > 24*60*60*1000){
                                SPUtils.getInstance().setSMSLoginTime("");
                                SPUtils.getInstance().setSMSLoginCount("");
                                getVerifyCode();
                            }else{
                                // The count is incremented and the time refreshed whether the SMS
                                // or the dialog path runs, so the 24-hour window restarts from the
                                // latest tap. Trace: the first tap stores 1; the second reads 1,
                                // sends and stores 2; the third reads 2, shows the dialog and
                                // stores 3.
                                int count = Integer.parseInt(SPUtils.getInstance().getSMSLoginCount());
                                if(count>=2){
                                    //弹出图片验证码的输入框
                                    VerificationCodeDialog dialog = new VerificationCodeDialog();
                                    dialog.show(getSupportFragmentManager(),"verificationCodeDialog");
                                }else{
                                    getVerifyCode();
                                }
                                SPUtils.getInstance().setSMSLoginCount(""+ ++count);
                                SPUtils.getInstance().setSMSLoginTime(""+ System.currentTimeMillis());

                            }
                        }else{
                            // First recorded tap: the count starts at 1 and the code is sent
                            // directly.
                            SPUtils.getInstance().setSMSLoginCount("1");
                            SPUtils.getInstance().setSMSLoginTime(""+ System.currentTimeMillis());
                            getVerifyCode();
                        }
                    }
                }else{
                    ToastUtils.getInstance().makeToast("获取验证码失败，请检查网络状态！");
                }
                break;
            case R.id.bt_login:
                LogModel.getInstance().putLogToDb(context, LogIdEnum.VERIFICATIONCODELOGINDETAIL_LOGINBUTTON, null);
                // Login proceeds only if the phone check passes and the code then has exactly six
                // characters.
                if(checkPhoneNum(et_phonenum.getText().toString().trim())){
                }else{
                    return;
                }
                if(isVerifyCodeAvailable(et_verifycode.getText().toString())){
                    login();
                }
                break;
            case R.id.tv_user_agreement:
                //弹出协议界面
                startActivity(new Intent(this, TopicAgreementActivity.class));
                break;
        }
    }

    /**
     * Returns false with a toast when the code is empty or its length is not 6. It checks the
     * untrimmed field text, while login() sends the trimmed text.
     */
    private boolean isVerifyCodeAvailable(String verifyCode) {
        bt_login.setEnabled(true);
        if(TextUtils.isEmpty(verifyCode)){
            ToastUtils.getInstance().makeToast("验证码不能为空");
            return false;
        }else if(verifyCode.length()!=6){
            ToastUtils.getInstance().makeToast("验证码格式不对");
            return false;
        }

        return true;
    }

    /**
     * Hides the keyboard, then, when online, shows the spinner, disables the button and posts the
     * phone number, code and codetype=3 as query parameters to the phone-login URL on the
     * configured base. Any exception thrown while doing so is only printed.
     */
    private void login() {
        try {
            HideSoftInputUtils.hideSoftInput(this);
            if (NetworkUtils.getInstance().isNetworkConnected()) {
                pb.setVisibility(View.VISIBLE);
                bt_login.setEnabled(false);
                final String phoneNum = et_phonenum.getText().toString().trim();
                String verifyCode = et_verifycode.getText().toString().trim();
                if(StringUtil.isPhoneNumAvailable(phoneNum)) {
                    String url = TTApp.getApp().initEntity.getApp().getUrls().getPhonelogin()
                            + "?phonenum=" + phoneNum + "&verifycode=" + verifyCode + "&codetype=3";
                    // The callback restores the button and spinner on failure; on success,
                    // smsLoginSuccess restores them.
                    NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {

                        @Override
                        public void success(String result) {
                            smsLoginSuccess(result);
                        }

                        @Override
                        public void failed() {
                            bt_login.setEnabled(true);
                            ToastUtils.getInstance().makeToast("网络开小差了，等会再试下吧~");
                            pb.setVisibility(View.GONE);
                        }
                    });
                }else pb.setVisibility(View.GONE);
            } else {
                ToastUtils.getInstance().makeToast("登录失败，请检查网络状态!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Restores the spinner and button first, so they are reset even if parsing fails, and shows
     * the server's desc text for any returncode. Only returncode 1 is treated as a successful
     * login.
     */
    private void smsLoginSuccess(String result) {
        pb.setVisibility(View.GONE);
        bt_login.setEnabled(true);
        try {
            JSONObject jsonObject = new JSONObject(result);
            ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));
            LogUtils.logE(TAG,"returncode = "+jsonObject.optInt("returncode"));
            if (jsonObject.optInt("returncode") == 1) {
                dialog.dismiss();
                // A status field equal to "0" gives loginType "2"; a missing or different status
                // gives "1". This value is later sent with the analysis info.
                String loginType = jsonObject.has("status") && "0".equals(jsonObject.optString("status"))?"2":"1";
                SPUtils.getInstance().saveUid(jsonObject.optInt("returnuid") + "");
                SPUtils.getInstance().saveUUid(jsonObject.optString("uuid"));
                SPUtils.getInstance().saveNickName(jsonObject.optString("nickname"));
                SPUtils.getInstance().saveHeadImgUrl(jsonObject.optString("icon"));
                SPUtils.getInstance().save_access_token(jsonObject.optString("access_token"));
                // The optional values object supplies birthday, gender, contact and location; when
                // it is absent, those stored fields are left unchanged.
                if (jsonObject.optJSONObject("values") != null && !"".equals(jsonObject.optJSONObject("values"))) {
                    JSONObject values = jsonObject.optJSONObject("values");
                    SPUtils.getInstance().saveBirthday(values.optString("birthday"));
                    SPUtils.getInstance().saveGender(values.optInt("gender") + "");
                    SPUtils.getInstance().saveContact(values.optString("contact"));
                    saveLocation(values);
                }
                DbUtils.getInstance().isRecommendSelected();
                DbUtils.getInstance().uploadCollect();
                LevelUtils.loginTask();
                // The stored uid read back here is the returnuid saved above, so the Umeng sign-in
                // uses the new account.
                MobclickAgent.onProfileSignIn(SPUtils.getInstance().getUid());
                // 登录成功后通知用户页、书籍等界面进行刷新
                eventType = EventType.LOGIN_FOR_PHONE_NUM;
                // Posts LOGIN_FOR_PHONE_NUM to the user page and LOGIN_SUCCESS to the reading,
                // book and recommend screens so they can refresh after login.
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class,RecommendFragment.class);
                NetworkUtils.getInstance().sendAnalysisInfo(loginType, SPUtils.getInstance().getUid(), context);
                TTApp.getApp().saveMenus();
                LogUtils.logE(TAG, "login_success saveMenus");
                EventPost.post(EventType.LOGIN_FOR_PHONE_NUM, UserFragment.class);
                EventPost.post(EventType.LOGIN_SUCCESS, ReadPdfActivity.class, BookMsgActivity.class,RecommendFragment.class,NewHeadlinesFragment.class);
                finish();
            } else {
                pb.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the city list from the city.json asset and matches it by the first six characters of
     * locationno. For example, "110105" with a matching city id stores location unchanged;
     * "11010501" stores that city's name, a space, then location. If nothing matches, or
     * locationno is 5 characters or shorter, no location is saved. The loop does not stop at the
     * first match, so the last matching entry wins.
     */
    private void saveLocation(JSONObject values) {
        CityBean cityBean = JsonParserUtils.getCityBean(StringUtil.getAssets(this,"city.json"));
        List<CityBean.CitylistBean> citylist = cityBean.getCitylist();
        String location = values.optString("location");
        String locationNo = values.optString("locationno");
        if(!"".equals(locationNo))SPUtils.getInstance().saveLocationNo(values.optString("locationno"));
        for (int i = 0; i < citylist.size(); i++) {
            if (locationNo.length() > 5 && locationNo.substring(0, 6).equals(citylist.get(i).getId())) {
                if (locationNo.length() == 6) SPUtils.getInstance().saveLocation(location);
                else {
                    //前六位对应的城市名拼在地区名前面
                    String cityName = citylist.get(i).getName();
                    SPUtils.getInstance().saveLocation(cityName + " " + location);
                }
            }
        }
    }
    /**
     * get verifysms code
     */
    private void getVerifyCode() {
        // The number is checked again with checkPhoneNumAvailable, which shows no toast when only
        // the prefix regex fails.
        String phoneNum = et_phonenum.getText().toString().trim();
        if(checkPhoneNumAvailable(phoneNum)){
            String url = TTApp.getApp().initEntity.getApp().getUrls().getVcode2() + "?phonenum=" + phoneNum;
            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        if(object.optInt("returncode")==1){
                            ToastUtils.getInstance().makeToast("验证码发送成功");
                            // Setting totalTime to 60 before sending message 100 immediately makes
                            // the first tick show 59; the button stays disabled until the handler
                            // reaches 0.
                            totalTime = 60;
                            handler.sendEmptyMessage(100);
                            tv_verifycode_get.setEnabled(false);
                        }else{
                            // On any other returncode, the server's desc is shown and the button
                            // stays clickable.
                            ToastUtils.getInstance().makeToast(object.optString("desc"),true);
                            tv_verifycode_get.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failed() {
                    ToastUtils.getInstance().makeToast("发送短信失败，请重试");
                }
            });
        }

    }

    /**
     * Applies the same length and prefix rule as checkPhoneNum, but without the non-digit check
     * and without a toast for a prefix mismatch.
     */
    private boolean checkPhoneNumAvailable(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().makeToast("phonenum is null or 手机号码的长度为0");
            return false;
        } else if (phoneNum.trim().length() == 11) {
            String telRegex = "^((1[358][0-9])|(14[579])|166|(17[035678])|(19[789]))\\d{8}$";
            if (phoneNum.matches(telRegex)) {
                return true;
            }
            return false;
        } else {
            ToastUtils.getInstance().makeToast("位数不够");
            return false;
        }
    }

    /**
     * 图片验证码验证通过后发送短信验证码
     */
    @Override
    public void onCheckSuccess() {
        // The send count was already incremented by the click that opened the dialog, so this call
        // sends the code without changing it.
        getVerifyCode();
    }

    /**
     * Created in init() on the main thread with the no-argument Handler constructor, so it runs
     * there. Each message 100 either finishes the countdown at 0 or decrements, relabels and
     * schedules the next tick one second later. From 60, the labels run from 59s down to 0s, and
     * the following tick restores the text and enables the button.
     */
    class SmsLoginHander extends Handler{
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.what==100){
                    if(totalTime==0){
                        tv_verifycode_get.setText("获取验证码");
                        tv_verifycode_get.setEnabled(true);
                    }else{
                        totalTime--;
                        handler.sendEmptyMessageDelayed(100,1000);
                        tv_verifycode_get.setText(totalTime+"s后重新获取");
                    }

                }
            }
        }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Dismisses the login progress dialog, if one exists, when the activity comes back from
        // being stopped.
        if (dialog!=null)dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Back opens RegisterOrLoginActivity and finishes, the same path as the top back icon,
        // instead of the default back behaviour.
        startActivity(new Intent(this,RegisterOrLoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending message, including the delayed countdown tick that
        // would otherwise touch this activity's views after destroy.
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
