/*
 * Logs in as user 1002 and goes from the T-coin bill screen through 充值 to BuyTGoldActivity. It
 * then picks an offer and checks the pay centre it opens.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> T币 -> 充值: the server's T-coin offers; picking one opens the pay centre for its price. */
@RunWith(RobolectricTestRunner.class)
public class BuyTGoldTest extends AccountTestBase {

    @Test
    public void pickingAnOfferOpensThePayCentre() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        android.app.Activity bill = clickInMain(R.id.layout_currency_t);
        bill.findViewById(R.id.ll_recharge).performClick();
        BuyTGoldActivity buy = (BuyTGoldActivity) next();
        waitForText(buy, "60 T币");
        ListView list = buy.findViewById(R.id.list_view);
        // Position 1 is the second row. The pay centre must then show 60 T币 with a price beginning
        // ￥6, so the test needs that row to hold the 60 T币 offer.
        list.performItemClick(list.getChildAt(1), 1, 1);
        PayActivity pay = (PayActivity) next();
        waitForText(pay, "60 T币");
        assertTrue(((TextView) pay.findViewById(R.id.tv_goods_prices)).getText().toString().startsWith("￥6"));
    }
}
