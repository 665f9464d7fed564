/*
 * Drives the year-card purchase from start to finish. It starts the app and logs in through
 * LoginSteps, then builds YearCardActivity straight from an Intent. It buys the first card listed
 * and checks two things: what the screen shows and the request the stub server recorded. The login
 * runs before the activity is built, so the screen starts with that account already logged in.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** User 1002 (50 T-coins) opens the 40 T-coin year card of the magazine; the card then shows as held. */
@RunWith(RobolectricTestRunner.class)
public class YearCardBuyTest extends AppLaunchTestBase {

    @Test
    public void yearCardIsBoughtWithTCoins() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        YearCardActivity cards = Robolectric.buildActivity(YearCardActivity.class, new Intent(main, YearCardActivity.class))
                .setup().get();
        RecyclerView list = cards.findViewById(R.id.recycler_year_card);
        // findViewById on the RecyclerView returns the first matching row, so every lookup below
        // reads the first card. The lambda searches the list again on each call, so it can see
        // rows that appear after setup.
        idleUntil(() -> list.findViewById(R.id.tv_purchase) != null);
        assertEquals("足球周刊", ((TextView) list.findViewById(R.id.tv_year_card_name)).getText().toString());
        assertEquals("40T币/年", ((TextView) list.findViewById(R.id.tv_price)).getText().toString());
        TextView purchase = list.findViewById(R.id.tv_purchase);
        assertEquals("开通", purchase.getText().toString());
        purchase.performClick();
        // The purchase tap is followed by a click on the right button of the latest dialog, which
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comfirm_right_btn).performClick();
        // The label is found by a fresh lookup on each check rather than through purchase. The
        // held card shows 续费 where 开通 stood.
        idleUntil(() -> "续费".equals(((TextView) list.findViewById(R.id.tv_purchase)).getText().toString()));
        // server.received gives the recorded requests for that endpoint, and the first one must
        // carry typeId 2 as a string.
        assertEquals("2", server.received("magazine_yearcard_pay").get(0).get("typeId"));
    }
}
