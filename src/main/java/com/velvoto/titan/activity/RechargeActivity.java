/*
 * Shows the user's avatar, name and gold balance above a list of recharge packages, where tapping
 * a package starts a payment. InitViewByIdUtils fills the view fields before init and setListener
 * use them. Every resume fetches the balance and the package list again and re-enables the list,
 * because a tap disables it until the screen comes back from payment.
 */
package com.velvoto.titan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.RechargeAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.InitViewByIdUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.LogUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class RechargeActivity extends BaseNonPercentActivity implements View.OnClickListener {

    /**
     * Last balance parsed from the server; 0 until the first successful fetch.
     */
    private int gold = 0;
    private ListView list_view;
    private RechargeAdapter adapter;
    private View layout_header;
    private ImageView iv_user_icon;
    private TextView tv_user_name;
    private TextView tv_gold;
    private View layout_top_left;
    private TextView tv_top_logo;
    private View iv_top_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        try {
            // Fills the view fields that init, setListener and initAdapterView read; an exception
            // is printed and startup continues.
            InitViewByIdUtils.init(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        init();
        setListener();
        initAdapterView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName()); // 统计页面
        MobclickAgent.onResume(this);
        // Re-enabled here because recharge disables the list; returning from payment passes
        // through onResume.
        list_view.setEnabled(true);
        refreshGold();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    private void init(){
        layout_header.setBackgroundColor(getResources().getColor(R.color.ttplus_red));
        iv_top_left.setBackgroundResource(R.mipmap.back_white);
        tv_top_logo.setText("金币充值");
        tv_top_logo.setTextColor(getResources().getColor(R.color.white));
        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), iv_user_icon);
        tv_user_name.setText(SPUtils.getInstance().getNickName());
    }

    private void setListener(){
        layout_top_left.setOnClickListener(this);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                recharge(adapter.getItem(position));
            }
        });
    }

    private void initAdapterView(){
        adapter = new RechargeAdapter(this);
        list_view.setAdapter(adapter);
    }

    private void refreshGold(){
        // The balance endpoint receives the user id as the "userid" query parameter.
        String url = TTApp.getApp().initEntity.getApp().getUrls().getJob_userlist_v2()+"?userid="+ NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String object) {
                LogUtils.logE(TAG,"init amount result = "+object);
                // On failure nothing changes, so the last shown balance stays on screen.
                gold = JsonParserUtils.getGold(object);
                setTvMoneyText(gold);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initData(){
        String url = TTApp.getApp().initEntity.getApp().getUrls().getRecharge_list();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String object) {
                initDataSuccess(object);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initDataSuccess(String result){
        List<TTNews> datas = JsonParserUtils.getRechargeDatas(result);
        // A null or empty package list keeps whatever the adapter already shows.
        if (datas!=null && datas.size()>0){
            adapter.resetDataList(datas);
        }
    }

    protected void setTvMoneyText(int gold) {
        // Appends the coin label to the number, so 50 is shown as 50 followed by that label.
        setTvMoneyText(gold + "金币");
    }

    protected void setTvMoneyText(String gold) {
        // Null-checked because view binding may not have filled the field.
        if (tv_gold != null)
            tv_gold.setText(gold);
    }

    private void recharge(TTNews news){
        // Disabled to block repeated taps while payment is in progress.
        list_view.setEnabled(false);
        // The package amount is multiplied by 100, so 6 becomes 600. The id string must parse as
        // an int, or parseInt throws before the payment starts.
        PayUtils.pay(this, news.amount*100, "充值"+news.title, "", "T_COIN", SPUtils.getInstance().getUid(),
                "", Integer.parseInt(news.id));
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; other clicks do nothing.
        if (v.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }
}
