package com.velvoto.titan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.bill.MyTBillActivity;
import com.velvoto.titan.adapter.MyCurrencyAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.bean.active.ActiveListData;
import com.velvoto.titan.bean.active.ActiveListDetailData;
import com.velvoto.titan.listener.NoDoubleClickListener;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyCurrencyActivity extends BaseNonPercentActivity implements View.OnClickListener {
    private View layout_top_left;
    private TextView tv_currency_num_t;
    private View layout_currency_t;
    private TextView tv_currency_num_gold;
    private View layout_currency_gold;
    private LinearLayout layout_top_right;
    private View iv_top_left;
    private TextView tv_top_logo;
    private TextView tv_top_right;
    private TextView tv_loading;
    protected ProgressBar pb_loading;
    private RecyclerView rl_recycleview ;
    private View footer_view;
    private View layout_header;
    private MyCurrencyAdapter currencyAdapter;
    private int page = 1;
    private boolean is_loading = false;
    private boolean no_more = false;
    private String currency_t;
    private String currency_gold;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_currency);
        try {
            InitViewByIdUtils.init(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
        setListener();
        initActiveData(false);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        initData();
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);

    }

    private void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rl_recycleview.setLayoutManager(layoutManager);
        currencyAdapter = new MyCurrencyAdapter(this);
        initHeaderOrFooter();
        currencyAdapter.addFooterView(footer_view);
        rl_recycleview.setAdapter(currencyAdapter);
        tv_top_logo.setText("我的钱包");
        tv_top_right.setText("兑换");
        tv_top_right.setTextSize(16);
        tv_top_right.setTextColor(getResources().getColor(R.color.ttplus_red));
        tv_top_right.setVisibility(View.VISIBLE);
    }
    protected void initHeaderOrFooter() {
        footer_view = getLayoutInflater().inflate(R.layout.footer_view, rl_recycleview, false);
        tv_loading = footer_view.findViewById(R.id.tv_loading);
        pb_loading =  footer_view.findViewById(R.id.pb_loading);
        footer_view.setVisibility(View.GONE);
    }
    private void setListener() {
        layout_top_left.setOnClickListener(this);
        layout_top_right.setOnClickListener(this);
        layout_currency_t.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                /*老行为统计*/
                NetworkUtils.getInstance().sendEventLogs("050801", "", context);

                startActivity(MyTBillActivity.class);
            }
        });
        layout_currency_gold.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                /*老行为统计*/
                NetworkUtils.getInstance().sendEventLogs("050802", "", context);
                MyCurrencyListActivity.intent(MyCurrencyActivity.this,MyCurrencyListActivity.CURRENCY_GOLD);
            }
        });
        rl_recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LogUtils.logE(TAG,"newState = "+newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLastItemVisible ) {
                    //当界面停止并且已经滑动到最后一项
                    loadMore();
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem > currencyAdapter.getItemCount()) {
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                //加载更多功能的代码
                mLastItemVisible = (manager.getItemCount() > 0) && (lastVisibleItem >= manager.getItemCount() - 1);
            }
        });
    }
    private void loadMore() {
        if (is_loading || no_more)
            return;
        page++;
        initActiveData(true);
    }
    private void initActiveData(final boolean isLoadMore) {
        if(is_loading)
            return;
        is_loading = true;
        if (footer_view != null) {
            footer_view.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            pb_loading.setVisibility(View.VISIBLE);
            tv_loading.setText("加载更多...");
        }
        String postfix = TTApp.getApp().initEntity.getApp().getUrls().getActive2_list() + "?channel=baidu&pageNumber=" + page + "&pageSize=10";
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), postfix, new RequestUrlCallback<String>() {

            @Override
            public void success(String data) {
                is_loading = false;
                ActiveListData activeData = JsonParserUtils.parserActiveListData(data);
                if ("success".equals(activeData.getType())) {
                    List<ActiveListDetailData> new_data = activeData.getContent();
                    if (new_data != null) {
                        initDataSuccess(new_data,isLoadMore);
                    }
                }
            }
            @Override
            public void failed() {
                is_loading = false;
                if (isLoadMore) page--;
            }
        });
    }
    protected void initDataSuccess(List<ActiveListDetailData> new_data, boolean isLoadMore) {
        footer_view.setVisibility(View.VISIBLE);
        is_loading = false;
        if (new_data != null && new_data.size() > 0) {
            if (isLoadMore) {
                currencyAdapter.appendDataList(new_data);
            } else {
                currencyAdapter.resetDataList(new_data);
            }
            if (new_data.size() < 10) {
                noMore();
            }
        } else {
            if (page == 1) {
                currencyAdapter.clearDataList();
            }
            noMore();
        }
    }
    protected void noMore() {
        footer_view.setVisibility(View.VISIBLE);
        pb_loading.setVisibility(View.GONE);
        tv_loading.setVisibility(View.VISIBLE);
        tv_loading.setText("已显示全部");
        is_loading = false;
        no_more = true;
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_top_left) {
            finish();
        } else if (id == R.id.layout_top_right) {
            startActivity(new Intent(this, CouponsExchangeActivity.class));
        }
    }
    private void initData() {
        if(!SPUtils.getInstance().isLogin())
            return;
        userId = SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        String postfix = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2() + "?userid=" + userId;
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), postfix, new RequestUrlCallback<String>() {
            @Override
            public void success(String data) {
                initDataSuccess(data);
            }
            @Override
            public void failed() {
            }
        });
    }
    private void initDataSuccess(String data) {
        TTNews tt = JsonParserUtils.getMyLevelDatas(data);
        if (tt != null && tt.point != null) {
            currency_t = tt.point.tgold+"";
            currency_gold = tt.point.gold+"";
        }
        tv_currency_num_t.setText(currency_t);
        tv_currency_num_gold.setText(currency_gold);
    }
    @Override
    protected void onNotifyThisClass(EventMessage mMessage) {
        EventType eventType= mMessage.getType();
        switch (eventType) {
            case NOTIFY_INIT:
                currency_t = (String) mMessage.getData("currency_t");
                currency_gold = (String) mMessage.getData("currency_gold");
                tv_currency_num_t.setText(currency_t);
                tv_currency_num_gold.setText(currency_gold);
                break;
        }
    }
}
