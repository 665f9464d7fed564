/*
 * Shows the offers for turning T-coins into gold coins and carries out the chosen exchange. On
 * create it builds two popups and loads the offer list into the adapter, and each resume fetches
 * the user's T-coin and gold balances into the ttNews field. Tapping an offer compares that stored
 * balance with the offer's price. It then opens the prompt popup either as a buy-T-coin prompt or
 * as a confirm dialog. Confirming runs two chained requests: the first returns a token in "desc",
 * and the second spends it together with the offer id. On success a popup shows, an event goes to
 * MyTBillActivity, and the balances are fetched again.
 */
package com.velvoto.titan.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.adapter.ExchangeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.ProgressBarUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换金币
 */
public class ExchangeActivity extends BaseNonPercentActivity {
    private View layout_top_left;//返回箭头

    private View iv_top_left;//返回箭头icon

    private TextView tv_top_logo;//顶部标题

    private View layout_header;//顶部布局

    private ListView list_view;//兑换列表

    private ViewGroup layout_bg;//背景布局

    private ProgressBar pb_loading;

    private TextView tv_currency_num_t;//T币数量

    private TextView tv_currency_num_gold;//金币数量

    private CustomAdapter adapter;

    private PromptPoppupWindow pw_prompt;

    /**
     * Latest balance data from refreshTGoldNum; its point.tgold is the user's T-coin count. It
     * stays null until the first successful fetch, and until then item taps are ignored.
     */
    private TTNews ttNews;

    private ExchangeSuccessPopupWindow pw_exchange_success;

    int width;

    int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        //初始化控件
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        iv_screen = ProgressBarUtils.createBlackBackgroundImage(this);
        pb_loading = ProgressBarUtils.createProgressBar(this, null);
        init();
        initAdapterView();
        setListener();
        initData();
    }

    private void init() {
        // Popup width is 80% of the display width, e.g. 1080 px gives 864. It must be set before
        // the popups below are built, because their constructors read it.
        width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        height = (int) (width * 0.8);
        pw_prompt = new PromptPoppupWindow();
        pw_exchange_success = new ExchangeSuccessPopupWindow();
        iv_top_left.setBackgroundResource(R.mipmap.back_white);
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        tv_top_logo.setText("兑换金币");
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面
        MobclickAgent.onPageStart(getClass().getSimpleName());
        //统计时长
        MobclickAgent.onResume(this);
        // Fetching on every resume, not once, means returning from BuyTGoldActivity shows the new
        // T-coin count and the next affordability check uses it.
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The prompt is closed whenever the screen stops; its dismiss listener reverses the screen
        // animation it started.
        pw_prompt.dismiss();
    }

    private void initAdapterView() {
        adapter = new ExchangeAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void setListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local offer shadows the ttNews field, so the user's balance is reached
                // through ExchangeActivity.this.ttNews.
                TTNews ttNews = (TTNews) adapter.getItem(position);
                // The tap is logged with the offer's gold amount before any checks, so it is
                // recorded even when the balance has not loaded yet.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.EXCHANGEGOLD_EXCHANGEGOLDAMOUNT, LogValueFactory.createExchangegoldExchangegoldamountValue(ttNews.gold + ""));
                if (ExchangeActivity.this.ttNews == null || ExchangeActivity.this.ttNews.point == null || ttNews == null) {
                    return;
                }
                // The check is strict. With a balance of 50 and a price of 100 the buy prompt
                // opens, and with a balance equal to the price the confirm dialog opens.
                if (ExchangeActivity.this.ttNews.point.tgold < ttNews.tgold) {
                    //提示购买T币
                    pw_prompt.show(null);
                } else {
                    //兑换
                    pw_prompt.show(ttNews);
                }
            }
        });
    }

    private void initData() {
        // Both the offer-list path and the base host come from the app's init configuration.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPay_tgoldlist();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                initDataSuccess(jsonData);
            }

            @Override
            public void failed() {

            }
        });
    }


    private void initDataSuccess(String jsonData) {
        // Replaces the adapter's whole list with the parsed offers.
        List<TTNews> datas = JsonParserUtils.parserBuyTGoldDatas(jsonData);
        adapter.resetDataList(datas);
    }

    /**
     * Step one of the exchange. The string "uid--uid" is DES-encrypted and sent as userid. The
     * spinner stays visible on success for step two and is hidden on every failure path.
     */
    private void exchange(final TTNews ttNews) {
        pb_loading.setVisibility(View.VISIBLE);
        String userId = SPUtils.getInstance().getUid();
        String content = userId + "--" + userId;
        content = SecurityUtil.encryptByteDES(content);
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldOne() + "?userid=" + content;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                try {
                    JSONObject obj = new JSONObject(jsonData);
                    // optInt yields 0 when the key is absent, so a reply without returncode counts
                    // as a failure, like any code other than 1.
                    int resultCode = obj.optInt("returncode");
                    if (resultCode == 1) {
                        // The reply's desc carries the token that step two must send back with the
                        // offer id.
                        exchange(obj.optString("desc"), ttNews.id);
                    } else {
                        pb_loading.setVisibility(View.GONE);
                        onErr();
                    }
                } catch (JSONException mE) {
                    mE.printStackTrace();
                    pb_loading.setVisibility(View.GONE);
                    onErr();
                }
            }

            @Override
            public void failed() {
                pb_loading.setVisibility(View.GONE);
                onErr();
            }
        });
    }

    /**
     * Step two. For uid 7, token abc and offer id 3, the string "7--abc--3" is DES-encrypted and
     * sent as content.
     */
    private void exchange(String token, String tgoldId) {
        String content = SPUtils.getInstance().getUid() + "--" + token + "--" + tgoldId;
        content = SecurityUtil.encryptByteDES(content);
        String url = TTApp.getApp().initEntity.getApp().getUrls().getPay_tGoldToGoldTwo() + "?content=" + content;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                try {
                    pb_loading.setVisibility(View.GONE);
                    JSONObject obj = new JSONObject(jsonData);
                    int resultCode = obj.optInt("returncode");
                    if (resultCode == 1) {
                        pw_exchange_success.show();
                        // The success popup closes itself 3000 ms after showing, unless the user
                        // dismisses it sooner by touching outside.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pw_exchange_success.dismiss();
                            }
                        }, 3000);
                        // Sends the REFRESH event addressed to MyTBillActivity only when the
                        // exchange succeeded.
                        EventPost.post(EventType.REFRESH, MyTBillActivity.class);
                    } else {
                        // When the server rejects the exchange, its own desc text is shown rather
                        // than the generic error.
                        ToastUtils.getInstance().makeToast(obj.optString("desc"));
                    }
                    // Balances are fetched again after either reply code, but not when the reply
                    // fails to parse.
                    refreshTGoldNum();
                } catch (JSONException mE) {
                    mE.printStackTrace();
                }
            }

            @Override
            public void failed() {
                pb_loading.setVisibility(View.GONE);
                onErr();
            }
        });
    }

    private void refreshTGoldNum() {
        // This uses NetworkUtils' user id sent as plain text, while the exchange calls use
        // SPUtils' uid inside encrypted strings.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2() + "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String jsonData) {
                TTNews data = JsonParserUtils.getMyLevelDatas(jsonData);
                // Replacing the field here is what the item-click affordability check reads next.
                ttNews = data;
                tv_currency_num_t.setText(data.point.tgold + "");
                tv_currency_num_gold.setText(data.point.gold + "");
            }

            @Override
            public void failed() {

            }
        });
    }

    private void onErr() {
        ToastUtils.getInstance().makeToast("兑换失败，请稍后再试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This calls the popup's dismiss callback directly, which only reverses the screen
        // animation.
        if (pw_prompt != null && pw_prompt.isShowing()) {
            pw_prompt.onDismiss();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    /**
     * Success notice at the shared width and wrap-content height. The background drawable together
     * with outside-touchable lets a touch outside close it.
     */
    private class ExchangeSuccessPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

        public ExchangeSuccessPopupWindow() {
            super(getLayoutInflater().inflate(R.layout.popup_window_exchange_success, null), width, ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setBackgroundDrawable(new BitmapDrawable());
            setOnDismissListener(this);
        }

        @Override
        public void onDismiss() {
            startIvScreenAnim(false);
        }

        public void show() {
            showAtLocation(list_view, Gravity.CENTER, 0, 0);
            startIvScreenAnim(true);
        }
    }

    /**
     * Prompt with two modes chosen by show's argument. Cancel closes it. Go opens BuyTGoldActivity
     * when no offer is set; otherwise it starts the exchange for that offer and closes. Outside
     * touches do not close it.
     */
    private class PromptPoppupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

        private static final String PROMPT = "T币不足，是否前往购买T币？";

        TextView tv_cancel, tv_go, tv_msg;

        /**
         * A null value here means the popup is in buy-T-coin mode.
         */
        private TTNews ttNews;//当前点击的项

        public PromptPoppupWindow() {
            super(getLayoutInflater().inflate(R.layout.popup_window_prompt, null), width, ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(false);
            tv_cancel = (TextView) getContentView().findViewById(R.id.tv_cancel);
            tv_go = (TextView) getContentView().findViewById(R.id.tv_go);
            tv_msg = (TextView) getContentView().findViewById(R.id.tv_msg);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ttNews == null) {
                        startActivity(BuyTGoldActivity.class);
                    } else {
                        //兑换
                        exchange(ttNews);
                        dismiss();
                    }
                }
            });
            setOnDismissListener(this);
        }

        public void show(TTNews ttNews) {
            this.ttNews = ttNews;
            if (ttNews == null) {
                tv_msg.setText(PROMPT);
            } else {
                // For an offer costing 10 T-coins for 1000 gold this reads "您确定要花费10T币兑换1000金币吗?".
                tv_msg.setText("您确定要花费" + ttNews.tgold + "T币兑换" + ttNews.gold + "金币吗?");
            }
            // A popup cannot attach to the window of a destroyed or finishing activity, so showing
            // is skipped then; the message and offer are still stored.
            if (!ExchangeActivity.this.isDestroyed() && !ExchangeActivity.this.isFinishing()) {
                showAtLocation(list_view, Gravity.CENTER, 0, 0);
                startIvScreenAnim(true);
            }
        }

        @Override
        public void onDismiss() {
            startIvScreenAnim(false);
        }
    }
}
