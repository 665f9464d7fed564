/*
 * Logs user 1002 in and opens tipster 1001's profile. The test taps the follow control and checks
 * the recorded info_user_follow request. It then opens the follow list through openSpecialFollow
 * with 0 and waits for the tipster's name 体育迷 there.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.minefollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User 1002 follows tipster 1001 on its profile; "my follows" then lists 1001. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowsTest extends AppLaunchTestBase {

    @Test
    public void followedTipsterIsListed() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        IntentUtils.openOtherIntelligence(main, "1001");
        OtherIntelligenceActivity profile = Robolectric.buildActivity(OtherIntelligenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The not-followed layout is looked up before the profile loads; it is clicked only after
        // the name appears.
        View notFollowed = profile.findViewById(R.id.otherIntelligenceNotFollowLyt);
        // The profile's data arrives from the server, so the tipster's name is awaited before the
        // follow is tapped.
        idleUntil(() -> ScreenText.of(profile).contains("体育迷"));
        ((ViewGroup) notFollowed).getChildAt(0).performClick();
        // The follow list is opened only after the server has the follow.
        idleUntil(() -> !server.received("info_user_follow").isEmpty());
        // Recorded request parameters are strings, so the follow flag is compared as "true".
        assertEquals("true", server.received("info_user_follow").get(0).get("follow"));

        IntentUtils.openSpecialFollow(main, 0);
        // The follow list is built from the intent openSpecialFollow started.
        MineFollowActivity follows = Robolectric.buildActivity(MineFollowActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(follows).contains("体育迷"));
        // This assertion repeats the condition that the wait above already met.
        assertTrue(ScreenText.of(follows).contains("体育迷"));
    }
}
