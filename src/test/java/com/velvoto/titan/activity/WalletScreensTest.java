/*
 * Signs in as account 13800000002 and starts wallet screens by class name through
 * main.startActivity. It opens an activity's detail from the wallet list, redeems two codes on the
 * exchange screen and finds both in the history, then opens the data top-up history and checks two
 * entries. Each screen is taken with next() and cast, so the order of the starts matters.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The old wallet screens, started by their manifest entries, show the server's items: activities and one's detail, redeemed codes, data-plan top-ups. */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest extends AccountTestBase {

    @Test
    public void walletScreensShowTheServersItems() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        // The screen is named by a class-name string, so the intent resolves through the app's
        // manifest entry.
        main.startActivity(new Intent().setClassName(main, "com.velvoto.titan.activity.MyCurrencyActivity"));
        MyCurrencyActivity wallet = (MyCurrencyActivity) next();
        RecyclerView actives = wallet.findViewById(R.id.rl_recycleview);
        // The wait needs exactly three laid-out children; the row at index 1 is the one whose gold
        // icon opens the detail checked next.
        idleUntil(() -> actives.getChildCount() == 3); // two activities and the footer
        actives.getChildAt(1).findViewById(R.id.iv_gold_active).performClick();
        ActiveDetailActivity active = (ActiveDetailActivity) next();
        waitForText(active, "看新闻领金币");
        // contains on the text list compares whole strings, so the date line must match exactly.
        assertTrue(texts(active.getWindow().getDecorView()).contains("活动时间：2025-12-01至2099-12-31"));

        wallet.findViewById(R.id.layout_top_right).performClick();
        CouponsExchangeActivity exchange = (CouponsExchangeActivity) next();
        EditText code = exchange.findViewById(R.id.et_coupons_input);
        // Codes are redeemed one at a time, and waiting for the field to clear keeps the second
        // submit from overlapping the first.
        for (String c : List.of("TTDEMO10", "TTDEMO20")) {
            code.setText(c);
            exchange.findViewById(R.id.tv_coupons_exchange).performClick();
            idleUntil(() -> code.getText().length() == 0); // cleared once the server took the code
        }
        exchange.findViewById(R.id.tv_exchange_history).performClick();
        ExchangeCouponsHistoryActivity history = (ExchangeCouponsHistoryActivity) next();
        // Each history entry shows its code after the 券码： prefix, checked for both redeemed codes.
        waitForText(history, "券码：TTDEMO10");
        assertTrue(texts(history.getWindow().getDecorView()).contains("券码：TTDEMO20"));

        main.startActivity(new Intent().setClassName(main, "com.velvoto.titan.activity.FlowRechargeHistoryActivity"));
        FlowRechargeHistoryActivity flow = (FlowRechargeHistoryActivity) next();
        waitForText(flow, "充值500M流量");
        assertTrue(texts(flow.getWindow().getDecorView()).contains("充值100M流量"));
    }
}
