/*
 * Logs in as 1002 and goes from the T-coin page to the recharge list, picking the second package.
 * The test starts an Alipay payment and waits for loading to end, with no toast or dialog raised.
 * It then queries the stub server's endpoints directly to check the stored order and that the
 * balance stayed at 50.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay centre places an Alipay order for 6.00 yuan; the server keeps it unpaid, the payment ends cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest extends AccountTestBase {

    @Test
    public void alipayOrderIsStoredUnpaid() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        // clickInMain returns the screen the Me entry opened; its recharge row is tapped there.
        clickInMain(R.id.layout_currency_t).findViewById(R.id.ll_recharge).performClick();
        BuyTGoldActivity buy = (BuyTGoldActivity) next();
        waitForText(buy, "60 T币");
        ListView list = buy.findViewById(R.id.list_view);
        // Clicks list position 1 with id 1, the second package in the list.
        list.performItemClick(list.getChildAt(1), 1, 1);
        PayActivity pay = (PayActivity) next();
        assertEquals("￥6", ((TextView) pay.findViewById(R.id.tv_goods_prices)).getText().toString());
        // Toasts are reset here, so the null check below sees only toasts raised by the payment.
        ShadowToast.reset();
        pay.findViewById(R.id.iv_pay_alipay).performClick();
        // The spinner hides when the order request finishes, whatever its result.
        idleUntil(() -> !pay.findViewById(R.id.pb_loading).isShown());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        String orderNo = ((TextView) pay.findViewById(R.id.tv_order_num)).getText().toString();
        // The order number shown on screen is used to look up the order on the stub server.
        String order = fetch(server.base() + "pay/wxpay_2_result/?out_trade_no=" + orderNo);
        // The order total 6.00 yuan is stored as 600, in hundredths (6.00 × 100), and stays NOTPAY
        // because no payment completes.
        assertTrue(order, order.contains("\"trade_state\":\"NOTPAY\"") && order.contains("\"total_fee\":600")
                && order.contains("\"userId\":1002") && order.contains("\"type\":\"T_COIN\""));
        // The unpaid order leaves user 1002's T-gold at its starting 50.
        assertTrue(fetch(server.base() + "app/pay2_tgold/?userId=1002").contains("\"tgold\":50"));
    }
}
