/*
 * Lists the purchasable T-coin packages from the recharge-list endpoint and starts a payment when
 * one is tapped. On every resume it also re-fetches the user's current T-coin balance into the
 * header. View fields are not assigned anywhere in this class, and init() dereferences them right
 * after InitViewByIdUtils.init(this) runs. Both requests ignore failures, leaving the list or the
 * balance as they were.
 */
package com.velvoto.titan.activity;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.BuyTGoldAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.custom.CustomAdapter;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;
import com.velvoto.titan.model.log.LogValueFactory;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.BitmapUtil;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BuyTGoldActivity extends BaseNonPercentActivity {
    private View layout_top_left;
    private View iv_top_left;
    private TextView tv_top_logo;
    private ViewGroup layout_bg;
    private View layout_header;

    private TextView tv_currency_num_t;
    private ListView list_view;
    private CustomAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_tgold);
        // If binding throws, the exception is only printed and init() goes on with whatever fields
        // were set.
        try{
            InitViewByIdUtils.init(this);
        }catch(Exception e){
            e.printStackTrace();
        }
        init();
        initAdapterView();
        setListener();
        initData();

    }

    @Override
    protected void onNotifyThisClass(EventMessage msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Runs on each resume, not just on create, so the balance is fetched again whenever the
        // screen comes back to the foreground.
        refreshTGoldNum();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init(){
        iv_top_left.setBackground(BitmapUtil.tintDrawable(getResources().getDrawable(R.mipmap.top_arrow_back_red), ColorStateList.valueOf(0xffffffff)));
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        tv_top_logo.setText("购买T币");
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
    }

    private void initAdapterView(){
        adapter = new BuyTGoldAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void setListener(){
        layout_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                finish();
            }
        });
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                TTNews t_news = (TTNews) adapter.getItem(i);
                // Both the log value and the payment amount are amount*100; for an amount of 6 the
                // logged value and the charged amount are both 600. The item id must parse as an
                // integer, or parseInt throws NumberFormatException before pay is called.
                LogModel.getInstance().putLogToDb(context,LogIdEnum.BUYTGOLD_BUYTGOLDAMOUNT, LogValueFactory.createBuytgoldBuytgoldamountValue(t_news.amount*100+""));
                PayUtils.pay(BuyTGoldActivity.this, t_news.amount*100, "充值"+t_news.title, "","T_COIN",
                        SPUtils.getInstance().getUid(), "",Integer.parseInt(t_news.id));
            }
        });
    }
    private void initData(){
        String url = TTApp.getApp().initEntity.getApp().getUrls().getRecharge_list();
        url= url + "?type=4";
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(final String result) {
                initDataSuccess(result);
            }
            @Override
            public void failed() {
            }
        });
    }

    /**
     * The parsed list replaces the adapter's contents entirely rather than adding to them.
     */
    private void initDataSuccess(final String json){
        List<TTNews> datas = JsonParserUtils.parserBuyTGoldDatas(json);
        adapter.resetDataList(datas);
    }

    private void refreshTGoldNum(){
        String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2();
        url += "?userid=" + NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(final String result) {
                // The balance shown is point.tgold of the parsed record, turned into text by
                // concatenating it with an empty string.
                TTNews t_news = JsonParserUtils.getMyLevelDatas(result);
                tv_currency_num_t.setText(t_news.point.tgold+"");

            }
            @Override
            public void failed() {
            }
        });
    }

}
