package com.velvoto.titan.activity.member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;
import com.velvoto.titan.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J62: Me -> VIP shows the server's membership plans; 开通 opens the pay centre for a MEMBER order. */
@RunWith(RobolectricTestRunner.class)
public class MyVipTest extends AccountTestBase {

    @Test
    public void vipScreenOffersThePlansAndPays() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyVipActivity vip = (MyVipActivity) clickInMain(R.id.layout_user_member);
        waitForText(vip, "￥168");
        waitForText(vip, "开通会员享受更多特权");
        vip.findViewById(R.id.tv_confirm_pay).performClick();
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("MEMBER", pay.getStringExtra("type"));
        assertEquals("年度会员", pay.getStringExtra("title"));
        assertEquals(168.0, pay.getDoubleExtra("amount", 0), 0.001);
    }
}
