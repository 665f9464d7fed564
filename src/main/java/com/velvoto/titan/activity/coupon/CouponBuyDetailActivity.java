/*
 * Shows a purchasable coupon's details and lets the user buy it with gold. onCreate binds the
 * views and asks the presenter for the detail using the "coupon_id" intent extra.
 * onRequestCouponBuyDetail stores the returned entry in bean and fills the screen. The buy button
 * checks bean and its stock, asks for confirmation in a dialog, and only then calls exeCouponBuy.
 * onExeCouponBuy either reloads the detail and notifies the coupon list screens, or offers the
 * gold exchange screen when the error is a gold shortage; a REFRESH event also reloads the detail.
 */
package com.velvoto.titan.activity.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.ExchangeActivity;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.BuyCouponResponse;
import com.velvoto.titan.bean.CouponBuyDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponBuyDetailPresenter;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.velvoto.titan.view.GuessBillDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * 购买优惠券的详情
 */
public class CouponBuyDetailActivity extends BaseMVP<Contract.ICouponBuyDetailPresent> implements Contract.ICouponBuyDetailView {
    /**
     * Last detail entry from the presenter. It stays null until the first response arrives, and
     * the buy button and confirm dialog read its id, name, price and gold.
     */
    private CouponBuyDetail.ContentBean.OneBean bean = null;
    private RelativeLayout loading_progressbar, coupon_detail_header, go_to_shop_layout;
    private LinearLayout layout_top_left, layout_header;
    private TextView tv_top_logo, tv_coupon_value, tv_coupon_name, tv_coupon_desc, expire_date_tv, left_coupon_count_tv, coupon_user_guide, buy_coupon_tv;
    /**
     * Id from the launching intent. It is resent on every reload and passed to the purchase call.
     */
    private String coupon_id = null;
    /**
     * Kept in a field, unlike the purchase confirmation dialog, which lives only in a local
     * variable.
     */
    private GuessBillDialog billDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail_buy);
        // initMVP runs before initData because initData calls mPresenter. initView runs before
        // initListener because the listeners are attached to views that initView provides.
        initMVP();
        initView();
        initData();
        initListener();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CouponBuyDetailPresenter.getInstance();
    }

    private void initView() {
        // tv_top_logo, layout_header and layout_top_left get no findViewById below, so they depend
        // on this call. An exception is only printed and the method carries on.
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_top_logo.setText("券详情");
        layout_header.setBackgroundResource(R.color.white);
        layout_header.setVisibility(View.VISIBLE);
        loading_progressbar = (RelativeLayout) findViewById(R.id.loading_progressbar);
        coupon_detail_header = (RelativeLayout) findViewById(R.id.coupon_detail_header);
        go_to_shop_layout = (RelativeLayout) findViewById(R.id.go_to_shop_layout);
        tv_coupon_value = (TextView) findViewById(R.id.tv_coupon_value);
        tv_coupon_name = (TextView) findViewById(R.id.tv_coupon_name);
        tv_coupon_desc = (TextView) findViewById(R.id.tv_coupon_desc);
        expire_date_tv = (TextView) findViewById(R.id.expire_date_tv);
        left_coupon_count_tv = (TextView) findViewById(R.id.left_coupon_count_tv);
        buy_coupon_tv = (TextView) findViewById(R.id.buy_coupon_tv);
        coupon_user_guide = (TextView) findViewById(R.id.coupon_user_guide);
    }

    private void initData() {
        Intent intent = getIntent();
        coupon_id = intent.getStringExtra("coupon_id");
        // The answer arrives through onRequestCouponBuyDetail or errorRequest. This same method is
        // reused to reload after a purchase and on REFRESH.
        mPresenter.requestCouponBuyDetail(coupon_id);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        go_to_shop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.openWebView(CouponBuyDetailActivity.this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
            }
        });

        buy_coupon_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the detail has not loaded yet or the coupon is sold out, the click is still
                // logged but with no value, and no dialog opens.
                if(bean == null || bean.hasMore == 0) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON, null);
                    return;
                }

                // Only with a known coupon id is the click logged with the coupon's id, name,
                // price and gold, and the confirmation shown.
                if(coupon_id != null) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON, LogValueFactory
                            .createBuyingcoupondetailBuybottonValue(bean.id + "", bean.name, bean.price + "", bean.gold + ""));
                    confirmPayCoupon(bean.gold);
                }
                else {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYINGCOUPONDETAIL_BUYBOTTON, null);
                }

            }
        });
    }

    /**
     * Only the right button acts: it logs the confirmation and starts the purchase, while the left
     * button does nothing. For gold 300 the text reads "是否确认花费300金币购买" followed by bean.name.
     */
    private void confirmPayCoupon(int gold) {
        GuessBillDialog dialog = new GuessBillDialog(this, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickRight() {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.BUYINGCOUPONDETAIL_BUYCONFIRM, LogValueFactory.createBuyingcoupondetailBuyconfirmValue(bean.id + "", bean.name, bean.price + "",bean.gold + ""));
                mPresenter.exeCouponBuy(coupon_id);
            }

            @Override
            public void onClickLeft() {

            }
        });
        dialog.setContent("是否确认花费" + gold + "金币购买" + bean.name);
        dialog.setLeftBtn("取消");
        dialog.setRightBtn("确定");
        dialog.setSingle(false);
        dialog.show();
    }

    @Override
    public void noData() {

    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }

    @Override
    public void onRequestCouponBuyDetail(CouponBuyDetail couponDetail) {
        loading_progressbar.setVisibility(View.GONE);
        // Each response replaces bean, so the button checks always use the latest data.
        bean = couponDetail.content.getOne();
        // A hasMore of 1 means in stock, and the button shows the gold price, e.g. gold 200 gives
        // "200金币购买". A value of 0 shows the sold-out style and text. Any other value leaves the
        // button as it was.
        if(bean.hasMore == 1) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            buy_coupon_tv.setBackgroundResource(R.drawable.drawable_coupon_detail_buy_tv_bg);
            buy_coupon_tv.setText(bean.gold + "金币" + "购买");
            buy_coupon_tv.setTextColor(Color.parseColor("#ffffff"));
        }
        else if(bean.hasMore == 0) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            buy_coupon_tv.setBackgroundResource(R.drawable.drawable_buy_coupon_detail_btn_sale_out_bg);
            buy_coupon_tv.setText("已售罄");
            buy_coupon_tv.setTextColor(Color.parseColor("#ffffff"));
        }
        tv_coupon_value.setText(bean.price + "");
        tv_coupon_name.setText(bean.name);
        tv_coupon_desc.setText("消费满" + bean.min + "可用");
        expire_date_tv.setText("购买后" + bean.expire +"天内使用有效");
        // Shows the remaining count, e.g. left 15 displays "15可抢购".
        left_coupon_count_tv.setText(bean.left + "可抢购");
        coupon_user_guide.setText(bean.intro);
    }

    @Override
    public void onExeCouponBuy(BuyCouponResponse response) {
        // On success, reloads the detail so the stock and button reflect the purchase. It then
        // posts NOTIFY_REFRESH aimed at CouponBuyActivity and CouponActivity, and toasts the
        // content when there is any.
        if (response!=null&&response.getType().equals("success")){
            initData();
            EventPost.post(EventType.NOTIFY_REFRESH,CouponBuyActivity.class,CouponActivity.class);
            if(response.getContent() != null)
                ToastUtils.getInstance().makeToast(response.getContent());
        }else {
            //判断是否是金币不足造成的
            if (response != null && "金币不足".equals(response.getErrMsg())){
                // Only an exact "金币不足" error message triggers this dialog; other failures show
                // nothing here.
                initGoldLess();
            }
        }
    }

    /**
     * 金币不足显示dialog
     */
    private void initGoldLess() {
        billDialog = new GuessBillDialog(this, new GuessBillDialog.ComfirmListener() {
            @Override
            public void onClickRight() {
                // The right button ("兑换") opens ExchangeActivity; the coupon is not reloaded from
                // this dialog.
                startActivity(ExchangeActivity.class);
            }

            @Override
            public void onClickLeft() {
            }
        });
        billDialog.setContent("您的金币不足，是否兑换金币？");
        billDialog.setLeftBtn("取消");
        billDialog.setRightBtn("兑换");
        billDialog.setSingle(false);
        billDialog.show();
    }

    /**
     * 处理传过来的msg
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // Only REFRESH is handled, by re-requesting the detail; every other type is ignored.
        switch (message.getType()) {
            case REFRESH:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().makeToast(message, true);
    }

    @Override
    public void errorRequest() {
        // Hides the spinner on failure. bean keeps its previous value, so buy taps are still
        // ignored while it is null.
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here is paired with the page end in onPause, both under the same simple
        // class name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
