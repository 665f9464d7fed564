/*
 * Lets the user view their membership level and pick a membership plan to buy. The member type
 * list is fetched from the server, and each type becomes a plan cell in a three-column grid. One
 * cell is marked checked by its index, and that type's price, name and id are stored for the pay
 * button. The same response also fills the header with the VIP level, expiry date, nickname and
 * avatar. A REGIST_SUCCESS event selects a type by index, and REFRESH resets the choice to index 1
 * and reloads.
 */
package com.velvoto.titan.activity.member;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.BaseNonPercentActivity;
import com.velvoto.titan.adapter.member.MemberSetMealAdapter;
import com.velvoto.titan.adapter.member.MemberShipAdapter;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.base.event.EventMessage;
import com.velvoto.titan.bean.member.MemberSetmealDetail;
import com.velvoto.titan.bean.member.MemberShipData;
import com.velvoto.titan.bean.member.MemberShipDetail;
import com.velvoto.titan.bean.member.MemberShipTypeData;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.GlideUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.PayUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.view.CommunityRecyclerView;
import com.velvoto.titan.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 我的会员管理
 */
public class MyVipActivity extends BaseNonPercentActivity implements View.OnClickListener {

    private TextView tvProtocol;
    private ImageView ivUserIcon;
    private TextView tvMemberName;
    private TextView tvMemberData;
    private TextView tvTotalMoney;
    private TextView tvConfirmPay;
    private LinearLayout llMemberBg;
    private ImageView ivMemberIcon;
    private LinearLayout layoutTopRight;
    private LinearLayout layoutTopLeft;
    private RecyclerView rlMemberDetail;
    /**
     * The plan list shared with the grid adapter. It is refilled in place when the type list
     * arrives.
     */
    private List<MemberSetmealDetail> setmealDetails;
    private MemberSetMealAdapter mealAdapter;
    private CommunityRecyclerView rlMemberContent;
    private MemberShipAdapter shipAdapter;
    private List<MemberShipTypeData> typeList;
    private MemberShipData shipData;
    /**
     * The type index last received through a REGIST_SUCCESS event. It stays 0 until such an event
     * arrives.
     */
    private int typeCheck;
    /**
     * The price, name and id of the selected type, set only by setShipData and read by the pay
     * button. Before the first load they are 0, null and null.
     */
    private int amount;
    private String subject;
    private String sourceId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        initView();
        setListener();
        // Both calls run in this order: the request is only queued, and its callback later fills
        // setmealDetails, which initMemberMealData creates on the main thread first.
        initMemberShip(1);
        initMemberMealData();
    }

    private void initView() {
        tvProtocol = (TextView) findViewById(R.id.tv_protocol);
        ivUserIcon = (ImageView) findViewById(R.id.iv_user_icon);
        tvMemberName = (TextView) findViewById(R.id.tv_member_name);
        tvMemberData = (TextView) findViewById(R.id.tv_member_data);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        tvConfirmPay = (TextView) findViewById(R.id.tv_confirm_pay);
        llMemberBg = (LinearLayout) findViewById(R.id.ll_member_bg);
        ivMemberIcon = (ImageView) findViewById(R.id.iv_member_icon);
        layoutTopLeft = (LinearLayout) findViewById(com.allwin.sport.R.id.layout_top_left);
        layoutTopRight = (LinearLayout) findViewById(R.id.layout_top_right);
        rlMemberDetail = (RecyclerView) findViewById(R.id.rl_member_detail);
        rlMemberContent = (CommunityRecyclerView) findViewById(R.id.rl_member_content);

    }

    private void setListener() {
        tvConfirmPay.setOnClickListener(this);
        tvMemberData.setOnClickListener(this);
        layoutTopLeft.setOnClickListener(this);
        layoutTopRight.setOnClickListener(this);
    }

    /**
     * 初始化会员的优势特权数据
     */
    private void initMemberMealData() {
        // The list starts empty here and takes the server's plans when the type list returns.
        setmealDetails = new ArrayList<>();
        if (setmealDetails.size() > 1) {
            setmealDetails.get(1).setCheck(true);
        }
        initGrideData(setmealDetails);
    }

    /**
     * The grid has three columns, so three plan types fill one row.
     */
    private void initGrideData(List<MemberSetmealDetail> setmealDetails) {
        mealAdapter = new MemberSetMealAdapter(context, setmealDetails);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rlMemberDetail.setLayoutManager(manager);
        rlMemberDetail.setAdapter(mealAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(context, 0, R.drawable.bg_divider_white_15);
        rlMemberDetail.addItemDecoration(decoration);
    }

    /**
     * 初始化会员列表数据
     */
    private void initMemberShip(final int position) {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getMember_type_list() + "?userId=" + SPUtils.getInstance().getUid();
        NetworkUtils.getInstance().post(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String result) {
                shipData = JsonParserUtils.parserMemberShip(result);
                typeList = shipData.getContent().getType_list();
                initShipDataSuccess(position);
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initShipDataSuccess(int position) {
        shipAdapter = new MemberShipAdapter(this);
        rlMemberContent.setLayoutManager(new LinearLayoutManager(this));
        rlMemberContent.setAdapter(shipAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, 1, R.drawable.bg_divider_recycle_1);
        rlMemberContent.addItemDecoration(decoration);
        // Each plan is checked only when the list's size at that moment equals position. For types
        // A, B and C with position 1, A is added at size 0 (unchecked), B at size 1 (checked) and
        // C at size 2 (unchecked).
        setmealDetails.clear();
        for (MemberShipTypeData type : typeList) {
            MemberSetmealDetail setmeal = new MemberSetmealDetail();
            setmeal.setId(type.getId());
            setmeal.setName(type.getName());
            setmeal.setPrice_android(String.valueOf(type.getPrice()));
            setmeal.setCheck(setmealDetails.size() == position);
            setmealDetails.add(setmeal);
        }
        // The grid adapter is told that its data changed, rather than being rebuilt.
        mealAdapter.notifyDataSetChanged();
        // This call assumes that position is a valid index into typeList.
        setShipData(position);
        setTopData();
    }

    private void setTopData() {
        MemberShipDetail shipDetail = shipData.getContent();
        // VIP ids 1, 2 and 3 each choose their own background and badge and show the expiry date.
        // Any other id hides the badge and shows a prompt to join.
        if (shipDetail.getVip_id() == 1) {
            ivMemberIcon.setVisibility(View.VISIBLE);
            llMemberBg.setBackgroundResource(R.mipmap.icon_argent_bg);
            ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_argent);
            tvMemberData.setText("VIP有效期：" + shipDetail.getCurrent_expire() + " >");
        } else if (shipDetail.getVip_id() == 2) {
            llMemberBg.setBackgroundResource(R.mipmap.icon_gold_bg);
            ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_gold);
            tvMemberData.setText("VIP有效期：" + shipDetail.getCurrent_expire() + " >");
        } else if (shipDetail.getVip_id() == 3) {
            llMemberBg.setBackgroundResource(R.mipmap.icon_jewel_bg);
            ivMemberIcon.setBackgroundResource(R.mipmap.icon_detail_jewel);
            tvMemberData.setText("VIP有效期：" + shipDetail.getCurrent_expire() + " >");
        } else {
            ivMemberIcon.setVisibility(View.GONE);
            llMemberBg.setBackgroundResource(R.mipmap.icon_no_member);
            tvMemberData.setText("开通会员享受更多特权");
        }
        tvMemberName.setText(SPUtils.getInstance().getNickName());
        GlideUtils.loadCircleImageView(this, SPUtils.getInstance().getHeadImgUrl(), ivUserIcon);
        String member = this.getString(R.string.member_protocol);
        SpannableStringBuilder ssb = new SpannableStringBuilder(member);
        tvProtocol.setText(ssb);
        // The movement method lets any link spans in the protocol text respond to taps.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onNotifyThisClass(EventMessage message) {
        switch (message.getType()) {
            case REGIST_SUCCESS:
                // The event's "type" value is cast to Integer and unboxed into typeCheck.
                typeCheck = (Integer) message.getData("type");
                setShipAdapterData(typeCheck);
                break;
            case REFRESH:
                // The check marks are moved only when the list has more entries than both
                // typeCheck and 1. For example, with typeCheck 2 and three plans, entry 2 is
                // unchecked and entry 1 is checked, but with two plans nothing changes before the
                // reload.
                if (setmealDetails.size() > Math.max(typeCheck, 1)) {
                    setmealDetails.get(typeCheck).setCheck(false);
                    setmealDetails.get(1).setCheck(true);
                }
                mealAdapter.notifyDataSetChanged();
                initMemberShip(1);
                break;
        }
    }

    /**
     * Once types are loaded, only the stored price, name and id change. Otherwise the list is
     * fetched and the type at that index is checked when it arrives.
     */
    private void setShipAdapterData(int typeCheck) {
        if (typeList != null && typeList.size() > 0) {
            setShipData(typeCheck);
        } else {
            initMemberShip(typeCheck);
        }
    }

    /**
     * 设置购买的时间和金额
     */
    private void setShipData(int position) {
        amount = typeList.get(position).getPrice();
        subject = typeList.get(position).getName();
        sourceId = String.valueOf(typeList.get(position).getId());
        // The price is shown unscaled, for example ￥30.
        tvTotalMoney.setText("￥" + amount);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.allwin.sport.R.id.layout_top_left) {
            finish();
        } else if (id == R.id.layout_top_right) {
            startActivity(MemberRecordActivity.class);
        } else if (id == R.id.tv_member_data) {
            // The expiry details open only after the type list has loaded and the user's VIP id is
            // above 0.
            if (shipData != null && shipData.getContent().getVip_id() > 0) {  //如果是vip才跳转
                startActivity(MemberDeadlineActivity.class);
            }
        } else if (id == R.id.tv_confirm_pay) {
            // The stored price is multiplied by 100 before it is passed, so 30 becomes 3000. The
            // type's name and id go along with the "MEMBER" category.
            PayUtils.pay(this, amount * 100, subject, "", "MEMBER", "", sourceId, 0);
        }
    }
}
