/*
 * Shows the signed-in user's membership expiry details in a vertical list. onCreate binds the
 * views, sets the back listener, and then starts one network request. A successful response is
 * parsed and handed to initDataSuccess, which builds the list, and a failure shows a toast.
 */
package com.velvoto.titan.activity.member;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.member.MemberDeadlineAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.member.MemberDeadlineDetail;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.ToastUtils;

import java.util.List;

/**
 * 功能描述: 会员的期限详情
 */
public class MemberDeadlineActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tvTopLogo;
    private LinearLayout layoutTopLeft;
    private RecyclerView recycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_deadline);
        initView();
        setListener();
        initData();
    }

    private void initView() {
        // The views are looked up by id and the title is set here, so this must run before
        // setListener and initData use them.
        tvTopLogo = (TextView) findViewById(R.id.tv_top_logo);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        recycleView = (RecyclerView) findViewById(R.id.recycleView);
        tvTopLogo.setText("会员期限详情");
    }

    private void setListener() {
        layoutTopLeft.setOnClickListener(this);
    }

    /**
     * The user id is appended to the expire-list path as a query parameter, and the base address
     * is passed separately. If the request fails, a short message is shown and the list never
     * gets an adapter.
     */
    private void initData() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMember_expire_list() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                // The list comes from the content of the parsed response and is given to the
                // adapter as it is, without filtering.
                List<MemberDeadlineDetail> deadlineDetails = JsonParserUtils.parserMemberDeadline(result).getContent();
                initDataSuccess(deadlineDetails);
            }

            @Override
            public void failed() {
                ToastUtils.getInstance().makeToast("会员期限详情加载失败");
            }
        });
    }

    /**
     * The layout manager and the adapter are both attached only here. Until the request succeeds,
     * the RecyclerView has neither.
     */
    private void initDataSuccess(List<MemberDeadlineDetail> deadlineDetails) {
        MemberDeadlineAdapter deadlineAdapter = new MemberDeadlineAdapter(deadlineDetails);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(deadlineAdapter);
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {

    }

    @Override
    public void onClick(View view) {
        // Only the back layout is registered with this listener, and a click on it closes the
        // screen.
        if (view.getId() == com.allwin.sport.R.id.layout_top_left) {
            finish();
        }
    }
}
