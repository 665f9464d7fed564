/*
 * Shows the user's unused coupons. onCreate wires the views, builds a RecyclerView adapter with a
 * header and a fixed "no more" footer, and asks the presenter for the coupon list. The presenter
 * answers through the Contract.ICouponView callbacks, chiefly initData(Coupon.ContentBean), which
 * either fills the list and its header or switches to a separate empty-state layout with its own
 * gold count, banner and buttons. Clicks open the buy screen, the coupon pager screen, a help
 * article or a web shop page, most of them after writing a log entry. A NOTIFY_REFRESH event
 * repeats the request.
 */
package com.velvoto.titan.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.CouponAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.basemvp.BaseMVP;
import com.velvoto.titan.basemvp.BasePresenter;
import com.velvoto.titan.bean.Coupon;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.contract.Contract;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.present.CouponPresenter;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.IntentUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;
import com.velvoto.titan.utils.UrlManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的优惠券
 */
public class CouponActivity extends BaseMVP<Contract.ICouponPresenter> implements Contract.ICouponView {
    /**
     * Apart from the header views taken in initAdapter, no line in this class assigns these view
     * fields. They depend on InitViewByIdUtils.init in initView, so they stay null if that call
     * fails.
     */
    private TextView tv_top_logo;
    private LinearLayout layout_header;
    private LinearLayout layout_top_left;
    private ImageView iv_top_right;
    private RelativeLayout loading_progressbar;
    private RecyclerView recycler_view;
    private View header_view;
    private View footer_view;
    //recycler_view
    private TextView header_my_gold_count;
    private ImageView header_iv_buy_coupon;
    private TextView header_all_coupons;
    private ImageView header_ad_img;
    private RelativeLayout header_my_coupon_layout;

    /**
     * These are the empty-state counterparts of the header views, shown instead of the list when
     * no coupons come back.
     */
    private RelativeLayout no_data_layout;
    private TextView text_view_no_data;
    private TextView my_gold_count;
    private ImageView ad_img;
    private TextView buy_coupon_below;
    private TextView buy_coupon_record;
    private ImageView iv_buy_coupon;

    private CouponAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of these calls matters. initData calls mPresenter, so it runs after initMVP,
        // and initAdapter and initListener use the views bound in initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        initMVP();
        initView();
        initAdapter();
        initData();
        initListener();
    }

    @NonNull
    @Override
    public BasePresenter initPresenter() {
        return CouponPresenter.getInstance();
    }

    private void initView() {
        try {
            // An exception here is only printed. The view fields would then stay null, and the
            // setText call below throws NullPointerException.
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_top_logo.setText("优惠券");
        layout_header.setBackgroundResource(R.color.white);
        iv_top_right.setImageResource(R.mipmap.icon_help);
        iv_top_right.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler_view.setLayoutManager(layoutManager);
        // The header is inflated against recycler_view to get layout params but is not attached
        // (false), because the adapter receives it through addHeaderView.
        header_view = getLayoutInflater().inflate(R.layout.list_item_coupon_header, recycler_view, false);
        header_my_gold_count = (TextView) header_view.findViewById(R.id.header_my_gold_count);
        header_iv_buy_coupon = (ImageView) header_view.findViewById(R.id.header_iv_buy_coupon);
        header_all_coupons = (TextView) header_view.findViewById(R.id.header_all_coupons);
        header_ad_img = (ImageView) header_view.findViewById(R.id.header_ad_img);
        header_my_coupon_layout = (RelativeLayout) header_view.findViewById(R.id.header_my_coupon_layout);

        footer_view = getLayoutInflater().inflate(R.layout.footer_view_coupon, recycler_view, false);
        // This screen makes one request and does no paging, so the footer is fixed in its no-more
        // state with the loading indicator hidden.
        footer_view.findViewById(R.id.no_more_layout).setVisibility(View.VISIBLE);
        footer_view.findViewById(R.id.loading_more_layout).setVisibility(View.GONE);
        mAdapter = new CouponAdapter(this);

        mAdapter.addHeaderView(header_view);
        mAdapter.addFooterView(footer_view);
        recycler_view.setAdapter(mAdapter);


    }

    private void initListener() {
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_INSTRUCTIONS, null);
                TTNews ttNews = new TTNews();
                ttNews.type = "perusal";
                // parseInt throws NumberFormatException if the configured help id is not a plain
                // integer, and nothing in this click handler catches it.
                ttNews.jump_id = Integer.parseInt(UrlManager.get_coupon_help_newsid());
                IntentUtils.intent(CouponActivity.this, ttNews);
            }
        });
    }

    private void initData() {
        // Requests the coupon list from the configured coupon URL for the current uid. The literal
        // arguments "1", "5" and "UNUSE" are passed to the presenter unchanged.
        mPresenter.getCouponData(TTApp.getApp().initEntity.getApp().getUrls().getCoupon_my_list(), SPUtils.getInstance().getUid(), "1", "5", "UNUSE");

    }

    @Override
    public void noData() {
        text_view_no_data.setText("杂志年卡暂无内容");
        // Only the no-data text is revealed here. The list and the empty-state layout keep their
        // current visibility.
        text_view_no_data.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        // Only NOTIFY_REFRESH is handled, and it repeats the same request as onCreate. Other event
        // types are ignored.
        switch (message.getType()) {
            case NOTIFY_REFRESH:
                initData();
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().makeToast(msg, true);
    }

    @Override
    public void noNetWork() {

    }

    @Override
    public void errorRequest() {
        // On failure only the spinner is hidden. The list and empty-state visibility stay as they
        // were.
        loading_progressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetwork(boolean isShow) {

    }

    @Override
    public void initData(Coupon.ContentBean bean) {
        loading_progressbar.setVisibility(View.GONE);
        // A null adapter, a null list or an empty list all take the else branch. For example, a
        // response with 3 coupons and count 3 shows the list with header text "(3张)". A response
        // with an empty list shows no_data_layout instead, still with bean.gold.
        if (mAdapter != null && bean.list != null && bean.list.size() > 0) {
            text_view_no_data.setVisibility(View.GONE);
            mAdapter.resetDataList(bean.list);
            mAdapter.notifyDataSetChanged();
            header_my_gold_count.setText("我的金币：" + bean.gold);
            GlideUtils.loadImageView(this, UrlManager.get_coupon_shop_picture(), header_ad_img);
            header_all_coupons.setText("(" + bean.count + "张)");
            // These listeners are set again on every successful load, and each call replaces the
            // previous listener on the same views.
            initHeaderListener();
            recycler_view.setVisibility(View.VISIBLE);
            no_data_layout.setVisibility(View.GONE);

        } else {
            my_gold_count.setText("我的金币：" + bean.gold);
            GlideUtils.loadImageView(this, UrlManager.get_coupon_shop_picture(), ad_img);
            initNoDataListener();

            recycler_view.setVisibility(View.GONE);
            no_data_layout.setVisibility(View.VISIBLE);

        }

    }

    private void initHeaderListener() {
        header_iv_buy_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(CouponBuyActivity.class);
            }
        });
        header_ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the shop page in a web view with fixed color strings and flags. The
                // empty-state banner ad_img uses the same arguments.
                IntentUtils.openWebView(CouponActivity.this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
            }
        });

        header_my_coupon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_VIEWALL, null);
                Intent intent = new Intent(CouponActivity.this, CouponMyPagerActivity.class);
                // The header's view-all entry passes index 0, and the empty-state record button
                // passes 1 to the same pager activity.
                intent.putExtra("index", 0);
                startActivity(intent);
            }
        });

    }

    private void initNoDataListener() {
        //iv_buy_coupon,ad_img,buy_coupon_below,buy_coupon_record
        iv_buy_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buy buttons log the same event id and differ only in the POSITION_UP or
                // POSITION_DOWN value, so the log shows which button was tapped.
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BUYCOUPON, LogValueFactory.createCouponlistBuycouponValue(LogValueFactory.ValueEnum.POSITION_UP));
                startActivity(CouponBuyActivity.class);
            }
        });
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BANNER, null);
                IntentUtils.openWebView(CouponActivity.this, UrlManager.get_coupon_shop_url(), "#ffffffff", "#ff000000", "black", true);
            }
        });
        buy_coupon_below.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_BUYCOUPON, LogValueFactory.createCouponlistBuycouponValue(LogValueFactory.ValueEnum.POSITION_DOWN));
                startActivity(CouponBuyActivity.class);
            }
        });
        buy_coupon_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogModel.getInstance().putLogToDb(context, LogIdEnum.COUPONLIST_USERRECORD, null);
                Intent intent = new Intent(CouponActivity.this, CouponMyPagerActivity.class);
                intent.putExtra("index", 1);
                startActivity(intent);
            }
        });
    }

    //用于友盟页面统计
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd use the same simple class name, so the two calls pair up for
        // this screen.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    //友盟页面统计
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
