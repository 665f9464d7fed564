/*
 * Asks a signed-in user for a nickname and saves it to the server's profile update endpoint. The
 * view fields are filled by InitViewByIdUtils.init, and setListener relies on that. The submit
 * button is enabled only while the trimmed text is non-empty. On submit the name is validated,
 * then posted with the DES-encrypted uid and access token. A success reply stores the nickname
 * locally, posts REGIST_SUCCESS to three sign-up screens, and closes this one.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.mvvm.util.CommonUtilKt;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充个人信息界面Activity
 */
public class PersonalDataActivity extends BaseNonPercentActivity {

    private ImageView iv_top_back;

    private TextView personal_commit;

    /**
     * 昵称
     */
    private EditText nick_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_setting);
        try {
            // Must follow setContentView, since it looks the views up in that layout. An exception
            // here is only printed.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);          //统计时长
    }

    private void setListener() {
        nick_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires on both gaining and losing focus, so one visit to the field logs twice.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTHREE_NICKNAMEBOX,null);
            }
        });
        iv_top_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        personal_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cheackNickName();
            }
        });


        // Starts disabled until the text watcher reports non-empty input.
        personal_commit.setEnabled(false);
        // After each text change, the watcher calls checkLoginButtonStatus through its listener.
        MyInputTextWatcher mMyInputTextWatcher = new MyInputTextWatcher(nick_name, 16);
        nick_name.addTextChangedListener(mMyInputTextWatcher);
        mMyInputTextWatcher.setAfterTextChangeListeher(new MyInputTextWatcher.AfterTextChangeListeher() {
            @Override
            public void afterTextChange() {
                checkLoginButtonStatus();
            }
        });
    }

    private void checkLoginButtonStatus() {
        // Trimming means whitespace-only input such as "   " counts as empty and leaves the button
        // gray and disabled.
        String nickName = nick_name.getText().toString().trim();
        if (nickName == null || nickName.equals("")) {
            personal_commit.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_gray);
            personal_commit.setEnabled(false);
        } else {
            personal_commit.setBackgroundResource(R.drawable.bg_login_cicler_ttplus_red);
            personal_commit.setEnabled(true);
        }
    }

    private void cheackNickName() {
        // The tap is logged before validation, so rejected attempts are logged too.
        LogModel.getInstance().putLogToDb(context, LogIdEnum.SIGNINTHREE_SUBMITBUTTON,null);
        String nickName = nick_name.getText().toString().trim();
        if (nickName == null || "".equals(nickName)) {
            ToastUtils.getInstance().makeToast("昵称不能为空");
            return;
        } else if (!CommonUtilKt.matchNickName(nickName)) {
            ToastUtils.getInstance().makeToast("昵称格式非法");
            return;
        }
        commit(nickName);
    }

    private void commit(final String nickName) {
        new HashMap<>();
        FormBody.Builder paramsBuilder = new FormBody.Builder();
        // When the init URL ends with init_v1.json, the encrypted uid is URL-decoded as UTF-8
        // before sending; otherwise it is sent exactly as encryptByteDES returns it. If decoding
        // throws, the id field is left out.
        if (AdActivity.initUrl.endsWith("init_v1.json")) {
            //老baseURL 进行特殊处理
            try {
                paramsBuilder.add("id", URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            paramsBuilder.add("id", SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()));
        }
        paramsBuilder.add("nickname", nickName);
        paramsBuilder.add("channel", "ttplus");
        // The current time in milliseconds, sent as a decimal string.
        paramsBuilder.add("time", System.currentTimeMillis() + "");
        paramsBuilder.add("access_token", SPUtils.getInstance().get_access_token());

        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(),
                TTApp.getApp().initEntity.getApp().getUrls().getUpdateinfo(), paramsBuilder.build(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        commitNickNameSuccess(data);
                    }

                    @Override
                    public void failed() {
                        ToastUtils.getInstance().makeToast("设置用户名失败，请稍后再试");
                    }
                });
    }

    /**
     * Only returncode 1 counts as success. A missing returncode reads as 0 through optInt and is
     * handled as a failure that toasts desc, or an empty string if desc is absent.
     */
    private void commitNickNameSuccess(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            int returnCode = jsonObject.optInt("returncode");
            if (returnCode == 1) {
                // Saves the field's current trimmed text, read again at reply time.
                SPUtils.getInstance().saveNickName(nick_name.getText().toString().trim());
                ToastUtils.getInstance().makeToast("设置用户信息成功", true);
                EventPost.post(EventType.REGIST_SUCCESS, PwdSettingActivity.class, ReginActivity.class, RegisterOrLoginActivity.class);
                onBackPressed();
            } else {
                ToastUtils.getInstance().makeToast(jsonObject.optString("desc"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the default back handling; the back arrow, the system back key and a successful
     * save all close the screen this way. It finishes after a 100 ms delay on a new main-thread
     * Handler, without calling super.
     */
    @Override
    public void onBackPressed() {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                PersonalDataActivity.this.finish();
            }
        }, 100);
    }


    /**
     * This screen takes no action on posted events.
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
