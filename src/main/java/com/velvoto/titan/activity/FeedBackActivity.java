/*
 * Collects free-text feedback and a contact string, then posts them to the feedback endpoint taken
 * from the app's init configuration, along with device, app-version and user fields. The top bar's
 * right text submits the form, and both the top-left view and back navigation go through
 * onBackPressed, which asks for confirmation when feedback text is still pending. One inner popup
 * is reused for both the confirmation prompt and the success notice, and its commit flag decides
 * what its submit button does. Leaving from the popup goes through its exitActivity, which
 * dismisses the popup and finishes the activity after a short delay.
 */
package com.velvoto.titan.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.tools.MyInputTextWatcher;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * The activity is its own click listener, so one onClick tells the two top-bar views apart by id.
 */
public class FeedBackActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private EditText et_feed_back, et_phone_num_or_email;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private View layout_top_left;

    /**
     * Created once in init and reused; every show call overwrites its commit flag.
     */
    private PromptPoppupWindow ppw;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Binding failures are only printed; the view fields used by init and setListener are not
        // assigned anywhere else in this class.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        init();
        setListener();
    }

    /**
     * Analytics page and session tracking start here and end in onPause, so the two must stay
     * paired.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init() {
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        ppw = new PromptPoppupWindow(this);

        tv_top_logo.setText("意见反馈");
        tv_top_right.setText("提交");
        tv_top_right.setVisibility(View.VISIBLE);

        // Each watcher gets the field it watches and a number: 1000 for the feedback text and 50
        // for the contact.
        et_feed_back.addTextChangedListener(new MyInputTextWatcher(et_feed_back, 1000));
        et_phone_num_or_email.addTextChangedListener(new MyInputTextWatcher(et_phone_num_or_email, 50));
    }


    /**
     * Validates both trimmed fields, then posts the request; the callback only shows the success
     * popup or a toast, and leaving the screen after success is left to the popup's timed exit.
     */
    private void commitFeedBack() {
        HideSoftInputUtils.hideSoftInput(this);
        //dev_id, dev_os, mobile_type, time, content, contact, userid
        String result = et_feed_back.getText().toString().trim();
        String contact = et_phone_num_or_email.getText().toString().trim();
        // Both fields are required, and whitespace-only input counts as empty because of the trim.
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(contact)) {
            try {
                // Parameters go as alternating key/value varargs; mobile_type is the fixed "2" and
                // time is epoch milliseconds as a string. userid is empty when the stored uid is
                // "-1", otherwise it is the uid DES-encrypted and then URL-decoded as UTF-8. The
                // contact value is read from the field again rather than reusing the local.
                NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), TTApp.getApp().initEntity.getApp().getUrls().getFeedback_save(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String result) {
                        LogUtils.logE(TAG, "commit success result = " + result);
                        if (JsonParserUtils.isSuccess(result)) {
                            // A success response shows the notice without buttons, and that popup
                            // closes the activity on its own after its delay.
                            ppw.show("提交成功，感谢您的反馈~", false, false);
                        } else {
                            ToastUtils.getInstance().makeToast("网络开小差了，等会再试吧~");
                        }
                    }

                    @Override
                    public void failed() {
                        ToastUtils.getInstance().makeToast(null);
                    }
                }, "dev_type", Build.MODEL, "dev_id", NetworkUtils.getInstance().getDeviceId(context), "dev_os", "Android " + Build.VERSION.RELEASE, "mobile_type", "2", "time", System.currentTimeMillis() + "", "tinfo_version",
                        CommonUtils.getAppVersionName(TTApp.getAppContext()), "userid", SPUtils.getInstance().getUid().equals("-1") ? "" : URLDecoder.decode(SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid()),"UTF-8"),
                        "content", result, "contact", et_phone_num_or_email.getText().toString().trim());
            } catch (UnsupportedEncodingException e) {
                // Only the URL decode of the user id throws this; in that case nothing is posted
                // and no message is shown.
                e.printStackTrace();
            }
        } else {
            // When both fields are empty, the feedback message is shown because it is checked
            // first.
            if (TextUtils.isEmpty(result)) {
                ToastUtils.getInstance().makeToast("请写下您的意见或建议");
            } else {
                ToastUtils.getInstance().makeToast("请填写您的微信或QQ");
            }
        }
    }

    private void setListener() {
        layout_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.allwin.sport.R.id.layout_top_left) {
            onBackPressed();
        } else if (id == R.id.tv_top_right) {
            commitFeedBack();
        }
    }

    /**
     * Empty feedback leaves normally; otherwise the popup asks first, where discard exits and
     * submit runs commitFeedBack again.
     */
    @Override
    public void onBackPressed() {
        HideSoftInputUtils.hideSoftInput(this);
        String result = et_feed_back.getText().toString().trim();
        if (result == null || result.length() <= 0) {
            super.onBackPressed();
            return;
        }
        // A commit value of true makes the popup's submit button resend, and showButtons true
        // keeps the popup open until a button is tapped.
        ppw.show("您的反馈还未提交", true, true);
    }

    /**
     * Dismissing a popup that is still showing before the activity goes away keeps its window from
     * leaking.
     */
    @Override
    protected void onDestroy() {
        if (ppw != null) {
            if (ppw.isShowing()) {
                ppw.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    @Override
    protected boolean isSwipeBack() {
        return true;
    }

    /**
     * A prompt centred over the activity content; while it is shown the host's screen animation is
     * started, and onDismiss reverses it.
     */
    private class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
        private EventActivity activity;
        private View layout_bottom;
        private View iv_line_h;
        TextView tv_msg, tv_cancel, tv_go;
        private boolean commit = false;

        public PromptPoppupWindow(EventActivity activity) {
            // Width is 80% of the display width, so a 1080 px display gives 864 px; height wraps
            // the content.
            super(activity.getLayoutInflater().inflate(R.layout.popup_window_prompt, null), (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
            this.activity = activity;
            setOutsideTouchable(false);
            tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
            tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
            tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
            layout_bottom = getContentView().findViewById(R.id.layout_bottom);
            iv_line_h = getContentView().findViewById(R.id.iv_line_h);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitActivity();
                }
            });
            // The same button either resubmits or just exits, depending on the commit flag set by
            // the last show call.
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commit) {
                        commitFeedBack();
                    } else {
                        exitActivity();
                    }
                }
            });
            tv_cancel.setText("丢弃");
            tv_go.setText("提交");
            setOnDismissListener(this);
        }

        /**
         * Each call replaces the message, the flag and the button visibility left by the previous
         * use before showing the popup.
         */
        public void show(String msg, boolean commit, boolean showButtons) {
            this.commit = commit;
            layout_bottom.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            iv_line_h.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            tv_msg.setText(msg);
            showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startIvScreenAnim(true);
            }
            // Without buttons the popup offers nothing to tap, so it exits by itself after 1500
            // ms; adding exitActivity's 500 ms, the activity finishes about 2 seconds after show.
            if (!showButtons) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        exitActivity();
                    }
                }, 1500);
            }
        }

        @Override
        public void onDismiss() {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startIvScreenAnim(false);
            }
        }

        /**
         * Dismisses first, which runs onDismiss and reverses the screen animation, then finishes
         * 500 ms later through a Handler bound to the calling thread.
         */
        private void exitActivity() {
            dismiss();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 500);
        }

    }
}
