/*
 * Shows an order passed in by intent extras and lets the user pay for it with Alipay or WeChat
 * Pay. Both pay methods post the order fields that initData read to an order endpoint taken from
 * TTApp's init entity, then give the server's reply to the matching payment SDK. Alipay outcomes
 * come back through alipayHandler; the WeChat path stores outTradeNo, and the static PAYCALLBACK's
 * paySuccess asks the server for that trade's state. Success opens a dialog chosen by type and
 * posts REFRESH events, and one shared CountDownTimer closes the auto-closing dialogs.
 */
package com.velvoto.titan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.activity.member.MyVipActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.wx.WXPayBean;
import com.velvoto.titan.bean.wx.WXPayDetData;
import com.velvoto.titan.bean.wx.WXPayResultBean;
import com.velvoto.titan.bean.wx.WXPayResultData;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.PackageUtils;
import com.velvoto.titan.utils.AlipayUtil;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.MathUtils;
import com.velvoto.titan.utils.NoWXDialog;
import com.velvoto.titan.utils.PayResultUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.view.PayMemberSuccessDialog;
import com.velvoto.titan.view.PaySuccessDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝、微信支付都在该类完成
 */
public class PayActivity extends BaseNonPercentActivity implements View.OnClickListener{

    private TextView tvLogo;
    private TextView orderNum;
    private ImageView payWeixin;
    private ImageView payAlipay;
    private TextView goodsTitle;
    private TextView goodsPrices;
    private RelativeLayout pb_loading;
    private LinearLayout topBackLayout;

    private String type;
    private String amount;
    private String desc;
    private String orderNo;
    private String sourceId;
    private String deviceType;
    private String puserId;
    private String authorName;//作者名字
    private int productId;
    private PaySuccessDialog successDialog;
    private PayMemberSuccessDialog memberSuccessDialog;
    private NoWXDialog noWXDialog;
    /**
     * Static so that code outside this instance can report an outcome. PayCallBack reassigns it in
     * every onCreate, so it points at the most recently created PayActivity.
     */
    public  static PayCallback PAYCALLBACK;


    /**
     * Set only from a successful WeChat prepay reply and read by paySuccess when it asks for the
     * trade state. It stays null until such a reply arrives.
     */
    private String outTradeNo;

    //以下是支付宝的内容
    @SuppressLint("HandlerLeak")
    private Handler alipayHandler = new Handler() {
        // Only what == 1 is handled. Any other message is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj must be a Map<String, String>; any other type makes this cast throw
                    // ClassCastException.
                    PayResultUtils payResult = new PayResultUtils((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus(); // 同步返回需要验证的信息

                    if (TextUtils.equals(resultStatus, "9000")) {
                        showPaySuccessDialog();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.getInstance().makeToast("支付结果确认中！");
                            // 6001代表用户中途取消
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            PAYCALLBACK.payCancel();
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        } else {
                            // Every status other than 9000, 8000 and 6001 lands here. A null
                            // message makes payFailure show its generic "支付失败!" toast.
                            PAYCALLBACK.payFailure(null);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public interface PayCallback {
        void paySuccess();

        void payFailure(String msg);

        void payCancel();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // initView must run before initData, because initData writes into goodsTitle, orderNum and
        // goodsPrices.
        initView();
        initData();
        setListener();
        // Assigns PAYCALLBACK during onCreate, so it is in place before any click handler or pay
        // request can call it.
        PayCallBack();
    }

    private void initView() {
        tvLogo = (TextView) findViewById(R.id.tv_top_logo);
        orderNum = (TextView) findViewById(R.id.tv_order_num);
        payWeixin = (ImageView) findViewById(R.id.iv_pay_weixin);
        payAlipay = (ImageView) findViewById(R.id.iv_pay_alipay);
        goodsTitle = (TextView) findViewById(R.id.tv_goods_title);
        goodsPrices = (TextView) findViewById(R.id.tv_goods_prices);
        pb_loading = (RelativeLayout) findViewById(R.id.pb_loading);
        topBackLayout = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        tvLogo.setText("支付中心");
    }

    private void initData() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        orderNo = intent.getStringExtra("orderNo");
        puserId = intent.getStringExtra("puserId");
        sourceId = intent.getStringExtra("sourceId");
        String title = intent.getStringExtra("title");
        // A default of 0 means no product. Both pay methods omit productId unless it is above 0.
        productId = intent.getIntExtra("productId",0);
        authorName = intent.getStringExtra("author_name");
        deviceType = intent.getStringExtra("deviceType");
        // A missing extra yields 0, so the order goes out with a zero amount rather than failing.
        Double amountD = intent.getDoubleExtra("amount",0);
        //作者的内容和文章的内容不相同
        if("NEWS".equals(type) ||"NEWSPAPER".equals(type)){
            desc = "打赏"+authorName;
            goodsTitle.setText("商品名称："+ desc);
        }else {
            desc = title;
            goodsTitle.setText("商品名称：" + desc);
        }
        orderNum.setText(orderNo);
        // amount is the value sent to the server, made with the pattern "0.00". The price shown on
        // screen goes through getDoubleStr instead.
        amount = MathUtils.getDouble(amountD,"0.00");
        goodsPrices.setText("￥" + MathUtils.getDoubleStr(amountD));

    }

    private void setListener() {
        payWeixin.setOnClickListener(this);
        payAlipay.setOnClickListener(this);
        topBackLayout.setOnClickListener(this);
    }

    private void PayCallBack() {
        PAYCALLBACK =  new PayCallback() {
            @Override
            public void paySuccess() {
                // Reads the outTradeNo field at call time, so paySuccess is only meaningful after
                // weiXinPay has stored a trade number.
                getPayResult(outTradeNo);
            }

            @Override
            public void payFailure(String msg) {
                if(TextUtils.isEmpty(msg)){
                    ToastUtils.getInstance().makeToast("支付失败!");
                }else {
                    ToastUtils.getInstance().makeToast(msg);
                }
                // Failure and cancel both hide the loading overlay, so the user can pick a pay
                // method again.
                dimissProgressBar();
            }

            @Override
            public void payCancel() {
                dimissProgressBar();
            }
        };
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back area closes the screen without starting any payment.
        if (id == com.allwin.sport.R.id.layout_top_left) {
            finish();
            return;
        }
        switch (id) {
            case R.id.iv_pay_weixin:
                weiXinPay();
                break;
            case R.id.iv_pay_alipay:
                zfbPay();
                break;
        }
    }


    /**
     * Sends the order to the Alipay order endpoint. A reply whose type is "success" has its
     * content string handed to AlipayUtil.pay along with alipayHandler; any other type sends the
     * reply's content text to payFailure as the toast message.
     */
    private void zfbPay() {
        FormBody.Builder params = new FormBody.Builder();
        params.add("type",type);
        params.add("desc",desc);
        params.add("orderNo",orderNo);
        params.add("puserId",puserId);//被打赏的作者id
        params.add("amount",amount+"");
        params.add("sourceId",sourceId);
        if (productId > 0) {
            params.add("productId",productId+"");
        }
        params.add("userId", SPUtils.getInstance().getUid());//用户id
        // Alipay sends deviceType only for MEMBER orders, whereas weiXinPay always sends it.
        if ("MEMBER".equals(type)) {
            params.add("deviceType", deviceType);
        }

        // The overlay stays visible until a callback or handler path dismisses it.
        showProgressBar();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPay().getBase(),
                TTApp.getApp().initEntity.getPay().getUrls().getAlipay_2_order(), params.build(), new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        JSONObject alipayObj = null;
                        try {
                            alipayObj = new JSONObject(data);
                            String type = alipayObj.optString("type");
                            if ("success".equals(type)) {
                                String content = alipayObj.optString("content");
                                AlipayUtil.pay(PayActivity.this, alipayHandler, content);
                            } else {
                                PAYCALLBACK.payFailure(alipayObj.optString("content"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed() {
                        dimissProgressBar();
                        ToastUtils.getInstance().makeToast("网络不给力!");

                    }
                });
    }

    /**
     * Holds the latest WeChat prepay payload. It is overwritten by each reply, even an
     * unsuccessful one.
     */
    private WXPayDetData content;
    private void weiXinPay() {
        // Created with no app id; registerApp is called with the server-supplied appid before the
        // request is sent.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        if (!msgApi.isWXAppInstalled()) {
            // If WeChat is not installed, the user sees NoWXDialog and no request goes to the
            // server.
            showNoWXDialog();
            return;
        }

        if(msgApi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtils.getInstance().makeToast(String.valueOf(msgApi.getWXAppSupportAPI() >= 0x22000001));
            ToastUtils.getInstance().makeToast("您的微信不支持支付");
            return;
        }
        FormBody.Builder params = new FormBody.Builder();
        params.add("type",type);
        params.add("desc",desc);
        params.add("orderNo",orderNo);
        params.add("puserId",puserId);//被打赏的作者id
        params.add("amount",amount+"");
        params.add("sourceId",sourceId);
        if (productId > 0) {
            params.add("productId",productId+"");
        }
        params.add("userId", SPUtils.getInstance().getUid());//用户id
        // Only the WeChat order carries a deviceId.
        params.add("deviceId", NetworkUtils.getInstance().getDeviceId(context));
        params.add("deviceType", deviceType);

        showProgressBar();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPay().getBase(),
                TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_order(), params.build(),
                new RequestUrlCallback<String>() {
                    @Override
                    public void success(String data) {
                        WXPayBean wxPayBean = JsonParserUtils.parserWXPay(data);
                        // Assigned before the type is checked, so content may come from a failed
                        // reply.
                        content = wxPayBean.getContent();
                        if ("success".equals(wxPayBean.getType())) {
                            if (content != null) {
                                msgApi.registerApp(content.getAppid());
                                // Every PayReq field, including sign, is copied as-is from the
                                // server's prepay data; the client does no signing.
                                PayReq request = new PayReq();
                                request.appId = content.getAppid();
                                request.partnerId = content.getPartnerid();
                                request.prepayId = content.getPrepayid();
                                request.packageValue = content.getPackage_();
                                request.nonceStr = content.getNoncestr();
                                request.timeStamp = content.getTimestamp();
                                request.sign = content.getSign();
                                // Stored before sendReq so that a later paySuccess can query this
                                // trade.
                                outTradeNo = content.getOut_trade_no();
                                msgApi.sendReq(request);

                            }
                        } else {
                            try {
                                JSONObject wxPayJson = new JSONObject(data);
                                PAYCALLBACK.payFailure(wxPayJson.optString("content"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void failed() {
                        dimissProgressBar();
                        ToastUtils.getInstance().makeToast(null);
                    }
                });
    }

    /**
     * Posts out_trade_no to the WeChat result endpoint. A trade_state of "SUCCESS" shows the
     * success dialog, while any other state or a network failure calls payFailure(null). A reply
     * whose type is not "success", or whose content is null, is ignored.
     */
    public void getPayResult(final String outTradeNo) {
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getPay().getBase(),
                TTApp.getApp().initEntity.getPay().getUrls().getWxpay_2_result(), new RequestUrlCallback<String>() {

            @Override
            public void success(String data) {
                WXPayResultBean wxPayResultBean = JsonParserUtils.parserWXPayResult(data);
                WXPayResultData wxResultData = wxPayResultBean.getContent();
                if ("success".equals(wxPayResultBean.getType()) && wxResultData != null) {
                    if ("SUCCESS".equals(wxResultData.getTrade_state())) {
                        showPaySuccessDialog();
                    } else {
                        PAYCALLBACK.payFailure(null);
                    }
                }

            }

            @Override
            public void failed() {
                PAYCALLBACK.payFailure(null);
            }
        },"out_trade_no",outTradeNo);
    }

    /**
     * The visibility checks make showProgressBar and dimissProgressBar idempotent, so repeated
     * calls do not restart the animation.
     */
    private void showProgressBar() {
        if (pb_loading.getVisibility() == View.GONE) {
            startIvScreenAnim(true);
            pb_loading.setVisibility(View.VISIBLE);
        }
    }

    private void dimissProgressBar() {
        if (pb_loading.getVisibility() == View.VISIBLE) {
            startIvScreenAnim(false);
            pb_loading.setVisibility(View.GONE);
        }
    }

    private void showNoWXDialog() {
        // Paired with startTimer so the dialog closes on its own when the timer finishes.
        noWXDialog = new NoWXDialog(this);
        noWXDialog.builder();
        noWXDialog.show();
        startTimer();
    }

    private void showPaySuccessDialog() {
        // The foreground check names this class by its fully qualified string, so renaming or
        // moving the class requires updating this literal. While the screen is in the background,
        // no dialog, refresh event or timer follows.
        if(!PackageUtils.isForeground(this, "com.velvoto.titan.activity.PayActivity")){
            //如果处于后台就不再显示了。
            return;
        }

        // MEMBER purchases get a dialog that waits for its confirm button, which posts REFRESH and
        // finishes. Other types get a dialog that the timer closes, and REFRESH is posted at once.
        if ("MEMBER".equals(type)) {
            memberSuccessDialog = new PayMemberSuccessDialog(context, new PayMemberSuccessDialog.ComfirmListener() {
                @Override
                public void onClickRight() {
                    EventPost.post(EventType.REFRESH, BookMsgActivity.class, ReadPdfActivity.class, MyVipActivity.class);
                    PayActivity.this.finish();
                }
            });
            memberSuccessDialog.show();
        } else {
            successDialog = new PaySuccessDialog(this);
            successDialog.builder();
            successDialog.show();
            EventPost.post(EventType.REFRESH, NewsDetailActivity.class, MyTBillActivity.class, MyVipActivity.class);
            startTimer();
        }
    }

    /**
     * Counts 1200 ms in total with a 1000 ms tick, so onFinish fires about 1.2 s after start.
     * After the no-WeChat dialog, successDialog is still null, so only noWXDialog is dismissed and
     * the screen stays open. After a non-member success, both the dialog and the activity close.
     */
    private CountDownTimer timer = new CountDownTimer(1200, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (successDialog != null) {
                successDialog.dismiss();
                finish();
            }
            if (noWXDialog != null) {
                noWXDialog.dismiss();
            }
        }
    };

    public void startTimer() {
        // timer is nulled in onDestroy, so this check stops start on a destroyed screen.
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page and session tracking: onPageStart and onResume here pair with onPageEnd and
        // onPause in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);          //统计时长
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
        // Cancelling keeps onFinish from dismissing dialogs or calling finish after destruction.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // MyVipActivity is told to refresh on every exit, whatever the payment outcome.
        EventPost.post(EventType.REFRESH, MyVipActivity.class);
    }
}
