package com.velvoto.titan.activity.bill;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J58: Me -> T币 shows the user's T-coin balance from the server. */
@RunWith(RobolectricTestRunner.class)
public class TBillTest extends AccountTestBase {

    @Test
    public void tBillShowsTheBalance() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        MyTBillActivity bill = (MyTBillActivity) clickInMain(R.id.layout_currency_t);
        waitForText(bill, "50");
    }
}
