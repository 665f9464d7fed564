/*
 * Logs user 1002 in with phone and password from the Me tab. It checks the stored uid, then waits
 * for the T-coin count and compares the shown name with the stored nickname.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> login with phone and password; the Me tab then shows the user's name and T-coins. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest extends AccountTestBase {

    @Test
    public void loginShowsTheUserOnTheMeTab() throws Exception {
        openMe();
        loginWithPassword("13800000002", "abc123");
        assertEquals("1002", SPUtils.getInstance().getUid());
        TextView tcoins = main.findViewById(R.id.tv_currency_num_t);
        // The balance is filled in asynchronously after login, so this waits for "50".
        idleUntil(() -> "50".equals(tcoins.getText().toString()));
        TextView name = main.findViewById(R.id.tv_user_name);
        // The name is trimmed and compared with the nickname stored at login, not with a fixed
        // string.
        assertEquals(SPUtils.getInstance().getNickName(), name.getText().toString().trim());
    }
}
