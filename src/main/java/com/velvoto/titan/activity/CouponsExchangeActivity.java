/*
 * Redeems a coupon code: the exchange button posts the trimmed code and the user id to the
 * exchange URL from the app config and shows the server's message in a success or failure dialog
 * that closes itself after two seconds. The history button opens ExchangeCouponsHistoryActivity
 * and the top-left button finishes. View fields are bound by InitViewByIdUtils before the title
 * and listeners are set up.
 */
package com.velvoto.titan.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.HideSoftInputUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponsExchangeActivity extends BaseNonPercentActivity implements
        View.OnClickListener {

    /**
     * None of these view fields is assigned in this class; InitViewByIdUtils.init has to fill them
     * before initTopView and initListener use them.
     */
    private TextView tv_top_logo;
    private ImageView iv_top_left;
    private LinearLayout layout_top_left;
    private EditText et_coupons_input;
    private TextView tv_coupons_exchange;
    private TextView tv_exchange_history;
    private AlertDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupons_exchange);
        // A binding failure is only printed, and the calls that follow still use the fields.
        try {
			InitViewByIdUtils.init(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
        initTopView();
        initListener();
    }

    private void initTopView() {
        tv_top_logo.setText("券码兑换");
    }

    private void initListener() {
        tv_coupons_exchange.setOnClickListener(this);
        tv_exchange_history.setOnClickListener(this);
        layout_top_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.allwin.sport.R.id.layout_top_left:
                finish();
                break;

            case R.id.tv_exchange_history:
                Intent intent = new Intent(CouponsExchangeActivity.this, ExchangeCouponsHistoryActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_coupons_exchange:
                // The keyboard is hidden before the request so that it does not cover the result
                // dialog.
                if (isSoftShowing()) {
                    HideSoftInputUtils.hideSoftInput(this);
                }

                exchangeCoupons();
                break;

        }
    }

    private void exchangeCoupons() {
        // The exchange URL and the base address both come from TTApp's init data, so that data has
        // to be loaded before the button is pressed.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getCard_exchange();
        String coupons_input = et_coupons_input.getText().toString().trim();
        // The input is trimmed first, so a code of only spaces counts as empty and sends no
        // request.
        if (TextUtils.isEmpty(coupons_input)) {
            ToastUtils.getInstance().makeToast("兑换码不能为空");
            return;
        }
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("code", coupons_input);
        builder.add("userid", SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, builder.build(), new RequestUrlCallback<String>() {

            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String type = object.optString("type");
                    // Only the "success" and "error" types show a dialog; any other type shows
                    // nothing, and invalid JSON is only printed.
                    if ("success".equals(type)) {
                        // The field is cleared only on success, so a rejected code stays in place
                        // to be edited.
                        et_coupons_input.setText("");
                        showStateDialog(true, object.optString("content"));
                    } else if ("error".equals(type)) {
                        showStateDialog(false, object.optString("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {
                // A failed request shows a fixed failure message instead of text from the server.
                showStateDialog(false, "兑换取消或失败");
            }
        });
    }

    /**
     * One layout holds both panels; success shows one, hides the other and puts the server's text
     * in it.
     */
    private void showStateDialog(boolean success, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                CouponsExchangeActivity.this, R.style.style_dialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_coupons, null);
        RelativeLayout rl_exchange_success = (RelativeLayout) view.findViewById(R.id.rl_exchange_success);
        RelativeLayout rl_exchange_fail = (RelativeLayout) view.findViewById(R.id.rl_exchange_fail);
        TextView tv_exchange_success = (TextView) view.findViewById(R.id.tv_exchange_success);
        TextView tv_exchange_fail = (TextView) view.findViewById(R.id.tv_exchange_fail);
        if (success) {
            rl_exchange_success.setVisibility(View.VISIBLE);
            rl_exchange_fail.setVisibility(View.GONE);
            tv_exchange_success.setText(content);
        } else {
            rl_exchange_success.setVisibility(View.GONE);
            rl_exchange_fail.setVisibility(View.VISIBLE);
            tv_exchange_fail.setText(content);
        }
        builder.setView(view);
        // mDialog always holds the latest dialog; a new call replaces it without closing the one
        // before.
        mDialog = builder.create();
        mDialog.show();
        // The dialog closes itself after 2000 ms, unless the screen is gone by then.
        final AlertDialog dialog = mDialog;
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped once the activity is destroyed, so nothing is dismissed on a window that
                // is gone.
                if (!isDestroyed()) dialog.dismiss();
            }
        }, 2000);
    }

    @Override
    protected void onNotifyThisClass(EventMessage event) {
		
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
    }

    /**
     * 判断软键盘是否展示
     */
    private boolean isSoftShowing() {
        //获取当前screen的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取窗口可见区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Decor height minus the visible bottom minus the navigation bar is 0 with no keyboard;
        // e.g. 2400 − 2274 − 126 = 0, but a 900 px keyboard gives 2400 − 1374 − 126 = 900, so any
        // nonzero result counts as showing.
        return screenHeight - rect.bottom - getSoftButtonsBarHeight() != 0;
    }

    /**
     * 底部虚拟按键栏的高度
     */
    @TargetApi(17)
    private int getSoftButtonsBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The real height minus the usable height is the navigation bar, e.g. 2400 − 2274 = 126;
        // with no bar the two are equal and 0 is returned.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

}
