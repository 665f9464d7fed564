/*
 * Signs in as 1001, opens settings from Me, toggles the custom-home checkbox and checks the
 * set_custom_first request the server recorded for it.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Me -> 设置 -> 定制首页: the switch is stored with the server for this user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountTestBase {

    @Test
    public void customHomeSwitchReachesTheServer() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.cb_activity_custom_index).performClick();
        // The toggle sends its request asynchronously, so the test waits until the server has
        // recorded one.
        idleUntil(() -> !server.received("set_custom_first").isEmpty());
        Map<String, String> sent = server.received("set_custom_first").get(0);
        assertEquals("1001", sent.get("userId"));
        // The expected value is read from the checkbox after the click, so the check holds
        // whichever way the click set it, compared as the string true or false.
        assertEquals(String.valueOf(((android.widget.CheckBox) settings.findViewById(R.id.cb_activity_custom_index)).isChecked()),
                sent.get("first"));
    }
}
