/*
 * Logs in from the Me tab, opens the T-coin bill page from its entry and checks the three balance
 * fields once the server reply has filled them.
 */
package com.velvoto.titan.activity.bill;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AccountTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> T币 shows the user's T-coin balance from the server: 50 in all, 50 usable, none limited. */
@RunWith(RobolectricTestRunner.class)
public class TBillTest extends AccountTestBase {

    @Test
    public void tBillShowsTheBalance() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        MyTBillActivity bill = (MyTBillActivity) clickInMain(R.id.layout_currency_t);
        TextView total = bill.findViewById(R.id.tv_total_property);
        // Only the total field is waited on, until its text is non-empty. The usable and limited
        // fields are read right after it without a wait of their own.
        idleUntil(() -> total.getText().length() > 0);
        assertEquals("50", total.getText().toString());
        assertEquals("50", ((TextView) bill.findViewById(R.id.tv_t_bill)).getText().toString());
        assertEquals("0", ((TextView) bill.findViewById(R.id.tv_notuse_bill)).getText().toString());
    }
}
