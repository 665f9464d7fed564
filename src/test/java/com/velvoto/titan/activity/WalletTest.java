/*
 * Signs in as account 13800000002, opens top-up from Me, waits for the server's options to show,
 * then checks that two more amounts are also shown.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Me -> 充值 (after the login check) opens the top-up with the server's options. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AccountTestBase {

    @Test
    public void moneyEntryOpensTopUp() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        RechargeActivity recharge = (RechargeActivity) clickInMain(R.id.layout_money);
        waitForText(recharge, "60 T币");
        // containsAll compares whole texts, so each option must read exactly as an amount followed
        // by T币.
        assertTrue(texts(recharge.getWindow().getDecorView()).containsAll(List.of("10 T币", "300 T币")));
    }
}
