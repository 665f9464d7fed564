package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** J60: the pay centre places an Alipay order with the server; the order stays unpaid, the balance unchanged. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest extends AccountTestBase {

    @Test
    public void alipayOrderIsPlacedAndStaysUnpaid() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        clickInMain(R.id.layout_currency_t).findViewById(R.id.ll_recharge).performClick();
        BuyTGoldActivity buy = (BuyTGoldActivity) next();
        waitForText(buy, "10 T币");
        ListView list = buy.findViewById(R.id.list_view);
        list.performItemClick(list.getChildAt(0), 0, 0);
        PayActivity pay = (PayActivity) next();
        pay.findViewById(R.id.iv_pay_alipay).performClick();
        idleUntil(() -> !server.received("alipay_2_order").isEmpty());
        Map<String, String> order = server.received("alipay_2_order").get(0);
        assertEquals("T_COIN", order.get("type"));
        assertEquals("1002", order.get("userId"));
        idleUntil(() -> !pay.findViewById(R.id.pb_loading).isShown());
        assertTrue(fetch(server.base() + "app/pay2_tgold/?userId=1002").contains("\"tgold\":50"));
    }
}
