/*
 * Logs in as 1001 and opens push settings twice from the same settings screen. Each time it taps a
 * sound by its label and closes the screen. It checks that the newest push_tag_set_sound request
 * carries the matching server value.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

/** 推送设置: the sound chosen (哨子, then 默认) is sent to the server when the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class PushSoundTest extends AccountTestBase {

    @Test
    public void chosenSoundIsUploaded() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        // Each pair is a label shown on screen and the value the server should receive. The second
        // pass checks a return to the default.
        String[][] picks = {{"哨子", "SOUND_WHISTLE"}, {"默认", "SOUND_SYSTEM"}};
        for (String[] pick : picks) {
            // The push screen is reopened on each pass, since the previous one was destroyed.
            settings.findViewById(R.id.layout_push).performClick();
            ActivityController<PushSettingActivity> push = Robolectric.buildActivity(PushSettingActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            Screens.click(push.get().getWindow().getDecorView(), pick[0]);
            // The request count before closing lets the wait detect this pass's upload.
            int before = server.received("push_tag_set_sound").size();
            push.pause().stop().destroy();
            idleUntil(() -> server.received("push_tag_set_sound").size() > before);
            List<Map<String, String>> sent = server.received("push_tag_set_sound");
            // Only the newest request is checked, so the first pass's upload does not affect the
            // second.
            assertEquals(pick[1], sent.get(sent.size() - 1).get("sound"));
        }
    }
}
