/*
 * Follows one user through the Me tab's tips hub. A guest tap on the hub starts the login, and
 * user 1002 logs in with that intent. The user then follows tipster 1001 on its profile and
 * reopens the hub. There the user's name shows, and the followed tipster's two tips appear after
 * tapping rlData. Reopening the tipster's profile sends more info_list requests; the hub, still
 * alive, must keep both tips.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.mvvm.ui.intelligence.otherintelligence.OtherIntelligenceActivity;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Me tab, "my tips": login-gated; user 1002 then sees its name, and after following tipster 1001
 * on its profile, that tipster's tips under 关注, which stay there when the tipster's profile lists
 * them again.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTipsHubTest extends AppLaunchTestBase {

    @Test
    public void myTipsShowsTheFollowedTipstersTips() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_user).performClick();
        // The Me tab's views exist only after the tab is shown, so the entry is awaited before it
        // is clicked.
        idleUntil(() -> main.findViewById(R.id.user_intelligence_lyt) != null);
        main.findViewById(R.id.user_intelligence_lyt).performClick();
        // For a guest the hub's entry starts the login screen; LoginSteps logs in with that same
        // intent.
        LoginSteps.logIn(shadowOf(main).getNextStartedActivity(), "13800000002", "abc123");

        IntentUtils.openOtherIntelligence(main, "1001");
        OtherIntelligenceActivity profile = Robolectric.buildActivity(OtherIntelligenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(profile).contains("北城联主场不败"));
        ((ViewGroup) profile.findViewById(R.id.otherIntelligenceNotFollowLyt)).getChildAt(0).performClick();
        // The hub is reopened only after the server has the follow, so the followed tips can
        // appear.
        idleUntil(() -> !server.received("info_user_follow").isEmpty());

        // Now signed in, the same entry is expected to start the hub itself and not the login.
        main.findViewById(R.id.user_intelligence_lyt).performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        MineIntelligenceActivity screen = Robolectric.buildActivity(MineIntelligenceActivity.class, hub).setup().get();
        TextView name = screen.findViewById(R.id.mineIntelligenceTitlNameTv);
        // The name fills in after the server answers, so a non-empty name is awaited before the
        // exact text is compared.
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("球评人", name.getText().toString());
        // After this tap, the screen is expected to list the followed tipster's tips.
        screen.findViewById(R.id.rlData).performClick();
        idleUntil(() -> ScreenText.of(screen).contains("北城联主场不败") && ScreenText.of(screen).contains("南港队伤病名单"));

        // the user looks at the tipster again (its tips and the page after them); 关注 keeps them
        IntentUtils.openOtherIntelligence(main, "1001");
        OtherIntelligenceActivity again = Robolectric.buildActivity(OtherIntelligenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits until the profile shows a tip and at least four info_list requests have been
        // recorded in total.
        idleUntil(() -> ScreenText.of(again).contains("北城联主场不败") && server.received("info_list").size() >= 4);
        // The hub from before is checked again: it still shows both tips after the profile's later
        // requests.
        assertTrue(ScreenText.of(screen).contains("北城联主场不败") && ScreenText.of(screen).contains("南港队伤病名单"));
    }
}
