/*
 * Checks the VIP purchase from plan list to stored order. The grid shows the server's two plans,
 * the total starts at the yearly price, and picking the monthly plan changes it. Paying then
 * creates an order. The order number shown on the pay screen is looked up on the stub server to
 * check its state, amount, user and type.
 */
package com.velvoto.titan.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;
import com.velvoto.titan.activity.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> VIP lists the server's plans; the picked plan is paid as a MEMBER order the server keeps unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MyVipTest extends AccountTestBase {

    @Test
    public void pickedPlanIsOrdered() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        MyVipActivity vip = (MyVipActivity) clickInMain(R.id.layout_user_member);
        RecyclerView grid = vip.findViewById(R.id.rl_member_detail);
        idleUntil(() -> grid.getChildCount() == 2);
        // Each plan row gives four texts in view order, the last one empty, so the two rows give
        // eight entries.
        assertEquals("[选择, 月度会员, 18, , 选择, 年度会员, 168, ]", texts(grid).toString());
        TextView total = vip.findViewById(R.id.tv_total_money);
        assertEquals("￥168", total.getText().toString());
        // Child 0 is the monthly plan, and ticking its checkbox must move the total from 168 to
        // 18.
        grid.getChildAt(0).findViewById(R.id.cb_check).performClick();
        idleUntil(() -> "￥18".contentEquals(total.getText()));
        vip.findViewById(R.id.tv_confirm_pay).performClick();
        PayActivity pay = (PayActivity) next();
        pay.findViewById(R.id.iv_pay_alipay).performClick();
        // The order number is read only once the loading bar is no longer shown.
        idleUntil(() -> !pay.findViewById(R.id.pb_loading).isShown());
        String orderNo = ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString();
        String order = fetch(server.base() + "pay/wxpay_2_result/?out_trade_no=" + orderNo);
        // total_fee is 100 times the shown price: the 18 plan gives 1800. The order text is passed
        // as the message, so a failure prints the whole reply.
        assertTrue(order, order.contains("\"trade_state\":\"NOTPAY\"") && order.contains("\"total_fee\":1800")
                && order.contains("\"userId\":1001") && order.contains("\"type\":\"MEMBER\""));
    }
}
