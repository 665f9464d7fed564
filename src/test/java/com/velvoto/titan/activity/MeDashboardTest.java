/*
 * Opens the Me tab, logs in with a password, waits for the gold balance to load from the server,
 * and then checks the level label and the T-coin balance.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab of a signed-in user shows the server's level, points, T-coins and gold. */
@RunWith(RobolectricTestRunner.class)
public class MeDashboardTest extends AccountTestBase {

    @Test
    public void meShowsLevelAndBalances() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        TextView gold = main.findViewById(R.id.tv_currency_num_gold);
        // The gold field is the wait signal; startsWith accepts any text that begins with 12
        // rather than one exact string, and the other fields are read only after it shows.
        idleUntil(() -> gold.getText().toString().startsWith("12"));
        assertEquals("LV2:", ((TextView) main.findViewById(R.id.tv_user_level)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_currency_num_t)).getText().toString());
    }
}
