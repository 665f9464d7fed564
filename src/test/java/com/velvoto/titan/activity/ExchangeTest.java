/*
 * Exchanges T-coins for gold as user 1002 on ExchangeActivity. The test waits for the balance of
 * 50, and an offer costing more than that must show T币不足. The first offer is then confirmed, and
 * both balances are checked against the amounts read before.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Me -> T币 -> 兑换金币: 10 of the user's 50 T-coins become 10 gold; 60 T-coins are refused. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest extends AccountTestBase {

    @Test
    public void exchangingTCoinsForGoldFollowsTheBalance() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        android.app.Activity bill = clickInMain(R.id.layout_currency_t);
        bill.findViewById(R.id.rl_change_gold).performClick();
        ExchangeActivity ex = (ExchangeActivity) next();
        TextView tcoins = ex.findViewById(R.id.tv_currency_num_t);
        idleUntil(() -> "50".equals(tcoins.getText().toString()));
        TextView gold = ex.findViewById(R.id.tv_currency_num_gold);
        // The gold count is read from the screen rather than assumed, so the check below is
        // relative to it.
        int goldBefore = Integer.parseInt(gold.getText().toString());
        ListView list = ex.findViewById(R.id.list_view);
        idleUntil(() -> list.getChildCount() >= 2);
        // Row 1 is the offer above the 50 T-coins held, so the test expects a refusal, not a
        // confirm popup.
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitForText(ex, "T币不足");
        // The refusal popup is dismissed so that the next getLatestPopupWindow returns the confirm
        // popup for row 0.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        list.performItemClick(list.getChildAt(0), 0, 0);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_go).performClick();
        // 50 − 10 leaves 40 T-coins, and gold must rise by the same 10 from goldBefore.
        idleUntil(() -> "40".equals(tcoins.getText().toString()));
        assertEquals(String.valueOf(goldBefore + 10), gold.getText().toString());
    }
}
