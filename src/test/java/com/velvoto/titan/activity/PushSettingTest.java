/*
 * Logs in as 1001 and opens push settings from the settings screen. It toggles the sound checkbox
 * and closes the screen through its lifecycle. It checks the last push_tag_set_sound request
 * against the box's final state and the user id.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** Me -> 设置 -> 推送设置: the sound switch is sent to the server when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingTest extends AccountTestBase {

    @Test
    public void soundSwitchIsUploaded() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.layout_push).performClick();
        // The settings tap only records an intent, so the push screen is built from it here.
        ActivityController<PushSettingActivity> push = Robolectric.buildActivity(PushSettingActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CheckBox sound = push.get().findViewById(R.id.cb_sound);
        sound.performClick();
        // The count is taken before closing, so the wait can detect the request the close sends.
        int before = server.received("push_tag_set_sound").size();
        // Pausing, stopping and destroying the screen is what triggers the upload.
        push.pause().stop().destroy();
        idleUntil(() -> server.received("push_tag_set_sound").size() > before);
        List<Map<String, String>> sent = server.received("push_tag_set_sound");
        // The expected value follows the box's final state, so the test holds whatever the switch
        // started at. Checked means SOUND_SYSTEM and unchecked means SOUND_NONE.
        assertEquals(sound.isChecked() ? "SOUND_SYSTEM" : "SOUND_NONE", sent.get(sent.size() - 1).get("sound"));
        // The last request must name the logged-in user 1001.
        assertEquals("1001", sent.get(sent.size() - 1).get("userId"));
    }
}
