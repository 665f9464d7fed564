/*
 * Publishes a tip from a match page. It logs in, opens soccer match 9001, waits until the match
 * has loaded and its view model allows sending, then taps the publish entry. On the send screen it
 * fills the title and body and submits. It then checks fields of the first info_publish request
 * the test server recorded, read as a map of parameter to value.
 */
package com.velvoto.titan.mvvm.ui.intelligence.sendintelligence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.utils.IntentUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** User 1001 publishes a free tip on a match that has not started, from the match's page. */
@RunWith(RobolectricTestRunner.class)
public class SendTipTest extends AppLaunchTestBase {

    @Test
    public void freeTipIsPublished() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000001", "123456");
        IntentUtils.openMatchDetail(main, 9001, "soccer", null);
        NewMatchDetailActivity match = Robolectric.buildActivity(NewMatchDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Both conditions must hold before the tap below: match data is present and the view model
        // reports sending as allowed.
        idleUntil(() -> match.getViewModel().getData().getValue() != null && match.getViewModel().getCanSendInetlligence());
        ((View) ScreenText.view(match, "发布情报").getParent()).performClick();
        SendIntelligenceActivity send = Robolectric.buildActivity(SendIntelligenceActivity.class,
                shadowOf(match).getNextStartedActivity()).setup().get();
        // The form is filled only after the personal info has loaded into the send screen's view
        // model.
        idleUntil(() -> send.getViewModel().getPersonalInfo().getValue() != null);
        ((EditText) send.findViewById(R.id.sendInetlligenceTitleEv)).setText("北城联首发公布");
        ((EditText) send.findViewById(R.id.sendInetlligenceContentEv)).setText("北城联公布首发，主力前锋回归。");
        ScreenText.view(send, "发布").performClick();
        idleUntil(() -> !server.received("info_publish").isEmpty());
        Map<String, String> sent = server.received("info_publish").get(0);
        assertEquals("北城联首发公布", sent.get("title"));
        // The 9001 passed to openMatchDetail comes back as the string "9001" in the recorded
        // request.
        assertEquals("9001", sent.get("matchId"));
        assertEquals("free", sent.get("infoType"));
    }
}
