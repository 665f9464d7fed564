/*
 * Shows a user's coin balances (a total, a common part and a limited part) and animates a progress
 * bar to the common share of the total. initData fetches the summary for the stored user id. On a
 * "success" response, initDataSuccess fills the three texts, computes the percentage and starts a
 * Handler loop that moves the bar one step every 5 ms. Taps open the recharge, exchange and
 * transaction-list screens, and a REFRESH event fetches the data again.
 */
package com.velvoto.titan.activity.bill;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.activity.BuyTGoldActivity;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.bill.TBillData;
import com.velvoto.titan.bean.bill.TBillDetailData;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.CommonUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.BGAProgressBar;
import com.umeng.analytics.MobclickAgent;

/**
 * T币明细
 */

public class MyTBillActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tvTBill;
    private TextView tvTotalProperty;
    private LinearLayout llRecharge;
    private TextView tvNotuseBill;
    private RelativeLayout rlPlayGuess;

    private static final int WHAT_UPDATE = 1;
    /**
     * Target percentage for the bar. initDataSuccess writes it, and the handler loop reads it.
     */
    private int ampuntPer1;
    private BGAProgressBar pbUseBill;
    private LinearLayout layoutTopLeft;
    private RelativeLayout rlChangeGold;
    private LinearLayout layoutTopRight;
    private View vLine;
    /**
     * A Handler built with no Looper binds to the thread that creates the activity, so each step
     * updates the bar on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message advances the bar by one. For example, with a target of 37 and the bar
            // at 0, messages 5 ms apart carry it up to 37.
            int progress = pbUseBill.getProgress() + 1;
            if (progress < ampuntPer1) {
                sendEmptyMessageDelayed(WHAT_UPDATE, 5);
            } else if (progress == ampuntPer1) {
                // Once the target is reached, any queued step is dropped so the loop ends.
                mHandler.removeMessages(WHAT_UPDATE);
            } else {
                // If the bar is already past the target, as after a refresh lowers it, the bar
                // restarts from 0 and counts up again.
                progress = 0;
                // A zero target is already reached at progress 0
                if (ampuntPer1 > 0) {
                    sendEmptyMessageDelayed(WHAT_UPDATE, 5);
                }
            }
            pbUseBill.setProgress(progress);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t_bill);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        vLine = findViewById(R.id.v_line);
        tvTBill = (TextView) findViewById(R.id.tv_t_bill);
        llRecharge = (LinearLayout) findViewById(R.id.ll_recharge);
        tvNotuseBill = (TextView) findViewById(R.id.tv_notuse_bill);
        rlPlayGuess = (RelativeLayout) findViewById(R.id.rl_play_guess);
        pbUseBill = (BGAProgressBar) findViewById(R.id.pb_use_bill);
        tvTotalProperty = (TextView)findViewById(R.id.tv_total_property);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        rlChangeGold = (RelativeLayout) findViewById(R.id.rl_change_gold);
        layoutTopRight = (LinearLayout) findViewById(R.id.layout_top_right);
        // Tints the back arrow white by applying a single-color state list to its drawable.
        findViewById(R.id.iv_top_left).setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red),
                ColorStateList.valueOf(0xffffffff)));
    }

    private void initData() {
        // The user id is appended as a query parameter to the configured coin-summary path; the
        // request goes to the app's configured base address.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPay2_tgold() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                TBillData tBillData = JsonParserUtils.parserTBillData(result);
                // A response whose type is not "success", and a network failure, both leave the
                // screen as it was.
                if ("success".equals(tBillData.getType())) {
                    initDataSuccess(tBillData.getContent());
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    /**
     * 数据刷新完成
     */
    private void initDataSuccess(TBillDetailData content) {
        tvTBill.setText(CommonUtils.formatDoublePrice(content.getCommonTgold()));
        tvTotalProperty.setText(CommonUtils.formatDoublePrice(content.getTgold()));
        tvNotuseBill.setText(CommonUtils.formatDoublePrice(content.getLimitTgold()));
        if (content.getTgold() > 0) {
            // Integer percent of common coins in the total, truncated toward zero: a common value
            // of 37.5 out of a total of 100 gives 37. A total of zero or less gives 0 and avoids
            // dividing by zero.
            ampuntPer1 = (int) ((content.getCommonTgold() * 100) / content.getTgold());
        } else {
            ampuntPer1 =0;
        }
        // Starts the animation loop after a 400 ms delay.
        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE, 400);
    }

    private void setListener() {
        llRecharge.setOnClickListener(this);
        rlPlayGuess.setOnClickListener(this);
        rlChangeGold.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        layoutTopRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Recharge and transaction-list taps write a log entry before navigating; exchange and
        // back do not.
        if (id == R.id.ll_recharge) {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.TGOLDDETAIL_RECHARGE, null);
            startActivity(BuyTGoldActivity.class);
        } else if (id == com.allwin.sport.R.id.layout_top_left) {
            finish();
        } else if (id == R.id.layout_top_right) {
            LogModel.getInstance().putLogToDb(context, LogIdEnum.TGOLDDETAIL_DEALLIST, null);
            startActivity(MyTBillDetaillActivity.class);
        } else if (id == R.id.rl_change_gold) {
            startActivity(ExchangeActivity.class);
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {
        // Only REFRESH triggers a refetch; other event types are ignored.
        switch (msg.getType()) {
            case REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired across onResume and onPause and keyed by the simple class name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
