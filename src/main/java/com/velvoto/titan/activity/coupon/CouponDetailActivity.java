/*
 * Shows one coupon the user owns, lets them copy its code and, while it is still usable, save an
 * image of it to the album. onCreate binds the views and requests the detail with the "coupon_id"
 * intent extra. onRequestCouponDetail stores the result in bean and styles the screen by status: 0
 * fills a second set of generate_* views, while 1 and 2 grey it out as used or expired. The save
 * button renders generate_coupon_layout to a bitmap and writes it under SDUtil.ALBUM_PATH, with
 * generating_img blocking overlapping saves. A REFRESH event reloads the detail.
 */
package com.velvoto.titan.activity.coupon;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velvoto.titan.R;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.CouponDetail;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponDetailPresenter;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SDUtil;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 显示优惠券的详细
 */
public class CouponDetailActivity extends BaseMVP<Contract.ICouponDetailPresent> implements Contract.ICouponDetailView {
    private RelativeLayout loading_progressbar, coupon_detail_header, generate_coupon_layout, go_to_shop_layout;
    private LinearLayout layout_top_left, layout_header;
    private TextView tv_top_logo, tv_coupon_value, tv_coupon_name, tv_coupon_desc, coupon_code_tv, generate_coupon_code_tv, coupon_code_copy_tv, expire_date,
            generate_expire_date, coupon_owner, generate_coupon_owner, save_coupon_to_gallary, coupon_user_guide, generate_coupon_value, generate_tv_coupon_name,
            generate_tv_coupon_desc;
    /**
     * Null until the first detail response. The copy and save buttons both return early while it
     * is null.
     */
    private CouponDetail.ContentBean.OneBean bean = null;
    /**
     * Last rendered image, overwritten by each save.
     */
    private Bitmap generateBitmap = null;
    /**
     * Target path of the last save, built from SDUtil.ALBUM_PATH and the generated file name.
     */
    private String sharedImagePath = null;
    /**
     * File returned by the last save; a null value means nothing was written and no toast is
     * shown.
     */
    private File sharedImgFile = null;
    /**
     * Set while a save runs, so another tap returns without rendering. It is cleared on both exits
     * that follow setting it.
     */
    private boolean generating_img = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // initMVP must precede initData, which calls mPresenter. initView must precede
        // initListener, which attaches listeners to the views it looks up.
        initMVP();
        initView();
        initData();
        initListener();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CouponDetailPresenter.getInstance();
    }

    private void initView() {
        try {
            // layout_top_left, layout_header and tv_top_logo get no findViewById below, so they
            // depend on this call. An exception is only printed and the method continues.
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
        coupon_code_tv = (TextView) findViewById(R.id.coupon_code_tv);
        coupon_code_copy_tv = (TextView) findViewById(R.id.coupon_code_copy_tv);
        expire_date = (TextView) findViewById(R.id.expire_date);
        coupon_owner = (TextView) findViewById(R.id.coupon_owner);
        save_coupon_to_gallary = (TextView) findViewById(R.id.save_coupon_to_gallary);
        coupon_user_guide = (TextView) findViewById(R.id.coupon_user_guide);

        // The generate_* views repeat the coupon's text. They are filled only for status 0 and
        // then rendered into the saved image.
        generate_coupon_layout = (RelativeLayout) findViewById(R.id.generate_coupon_layout);
        generate_coupon_value = (TextView) findViewById(R.id.generate_coupon_value);
        generate_tv_coupon_name = (TextView) findViewById(R.id.generate_tv_coupon_name);
        generate_tv_coupon_desc = (TextView) findViewById(R.id.generate_tv_coupon_desc);
        generate_coupon_code_tv = (TextView) findViewById(R.id.generate_coupon_code_tv);
        generate_expire_date = (TextView) findViewById(R.id.generate_expire_date);
        generate_coupon_owner = (TextView) findViewById(R.id.generate_coupon_owner);
    }

    private void initData() {
        Intent intent = getIntent();
        // Unlike the purchase screen, the id is kept as a local and read again from the intent on
        // each reload.
        String coupon_id = intent.getStringExtra("coupon_id");
        mPresenter.requestCouponDetail(coupon_id);
    }

    private void initListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        coupon_code_copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail loads, the click is logged without a value and nothing is
                // copied.
                if(bean == null) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_COPYCOUPON, null);
                    return;
                }

                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_COPYCOUPON, LogValueFactory.createCoupondetailCopycouponValue(bean.id + "", bean.name,
                        bean.price + ""));

                // Puts bean.code on the system clipboard, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.code);
                ToastUtils.getInstance().makeToast("券码已复制到粘贴板");
            }
        });

        save_coupon_to_gallary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status 0 coupons can be saved. Used or expired coupons, or a detail that
                // has not loaded, log the click with no value and stop.
                if(bean == null || bean.status != 0) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SAVEALBUM, null);
                    return;
                }

                if(generate_coupon_layout == null) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SAVEALBUM, null);
                    return;
                }

                // A save already in progress makes this tap a no-op apart from the empty log
                // entry.
                if(generating_img) {
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SAVEALBUM, null);
                    return;
                }

                generating_img = true;
                // Renders the generate_* layout filled in onRequestCouponDetail. A null bitmap
                // clears the flag and ends the click with an empty log entry.
                generateBitmap = BitmapUtil.convertViewToBitmap(generate_coupon_layout);
                if(generateBitmap == null) {
                    generating_img = false;
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SAVEALBUM, null);
                    return;
                }
                else {
                    // Only a successful render is logged with the coupon's id, name and price.
                    LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SAVEALBUM, LogValueFactory.createCoupondetailSavealbumValue(bean.id + "", bean.name, bean.price + ""));
                }

                String shareFileName = null;
                if(bean == null)
                    shareFileName = System.currentTimeMillis() + ".jpg";
                else
                    shareFileName = bean.code + "_" + System.currentTimeMillis() + ".jpg";

                sharedImagePath = SDUtil.ALBUM_PATH + "/" + shareFileName;
                sharedImgFile = BitmapUtil.saveCouponBitmap(CouponDetailActivity.this, generateBitmap, shareFileName, sharedImagePath);
                // The success toast appears only when saveCouponBitmap returns a file; otherwise
                // the user sees nothing.
                if(sharedImgFile != null)
                    ToastUtils.getInstance().makeToast("优惠券已保存到相册");

                generating_img = false;
            }
        });

        go_to_shop_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the shop click before opening the shop page in a web view, using the same
                // arguments as the purchase screen.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONDETAIL_SHOPLINK, null);

                IntentUtils.openWebView(CouponDetailActivity.this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
            }
        });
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
    public void onRequestCouponDetail(CouponDetail couponDetail) {
        loading_progressbar.setVisibility(View.GONE);
        // Each response replaces bean, so the copy and save buttons use the latest code and
        // status.
        bean = couponDetail.content.getOne();

        // Status decides the styling. 0 is active, with red "保存优惠券到相册" text and the generate_*
        // views filled. 1 (used) and 2 (expired) turn the header and button grey. Any other value
        // leaves the layout's own style.
        if(bean.status == 0) {
            coupon_detail_header.setBackgroundResource(R.drawable.drawable_coupon_detail_header_bg);
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_tv_bg);
            save_coupon_to_gallary.setText("保存优惠券到相册");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#FF4343"));

            generate_coupon_value.setText(bean.price + "");
            generate_tv_coupon_name.setText(bean.name);
            generate_tv_coupon_desc.setText("消费满" + bean.min + "可用");
            generate_coupon_code_tv.setText(bean.code);
            generate_expire_date.setText("有效期至：" + bean.endTime);
            generate_coupon_owner.setText("持有者：" + bean.nickname);
        }
        else if(bean.status == 1) {
            coupon_detail_header.setBackgroundColor(Color.parseColor("#C1C1C1"));
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_invalidate_tv_bg);
            save_coupon_to_gallary.setText("已使用");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#C1C1C1"));
        }
        else if(bean.status == 2) {
            coupon_detail_header.setBackgroundColor(Color.parseColor("#C1C1C1"));
            save_coupon_to_gallary.setBackgroundResource(R.drawable.drawable_coupon_code_generte_img_invalidate_tv_bg);
            save_coupon_to_gallary.setText("已过期");
            save_coupon_to_gallary.setTextColor(Color.parseColor("#C1C1C1"));
        }
        // These fields are filled for every status, e.g. min 100 gives "消费满100可用".
        tv_coupon_value.setText(bean.price + "");
        tv_coupon_name.setText(bean.name);
        tv_coupon_desc.setText("消费满" + bean.min + "可用");
        coupon_code_tv.setText(bean.code);
        expire_date.setText("有效期至：" + bean.endTime);
        coupon_owner.setText("持有者：" + bean.nickname);

        coupon_user_guide.setText(bean.intro);
    }

    /**
     * 处理传过来的msg
     */
    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // Only REFRESH is handled, by requesting the detail again.
        switch (message.getType()){
            case REFRESH:
                initData();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorRequest() {
        // Hides the spinner when the request fails. bean keeps its old value, so the buttons stay
        // guarded while it is null.
        loading_progressbar.setVisibility(View.GONE);
    }


    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().makeToast(message,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause, which ends the same page name and pauses the session.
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
