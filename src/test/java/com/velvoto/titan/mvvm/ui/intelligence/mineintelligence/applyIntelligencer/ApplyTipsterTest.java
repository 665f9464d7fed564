/*
 * Logs user 1002 in and opens the apply screen through its companion's launch. The test taps the
 * control that requests an SMS code and reads the code the server issued for 13800000000. It types
 * that code and submits the application, then checks that the info_apply request carried the same
 * verifyCode.
 */
package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence.applyIntelligencer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-in user asks for the SMS code and applies to become a tipster with it. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTipsterTest extends AppLaunchTestBase {

    @Test
    public void applicationIsSentWithTheSmsCode() throws Exception {
        MainActivity main = launchToMain();
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000002", "abc123");
        ApplyToIntelligencerActivity.Companion.launch(main);
        ApplyToIntelligencerActivity apply = Robolectric.buildActivity(ApplyToIntelligencerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((android.view.ViewGroup) apply.findViewById(R.id.button2).getParent()).getChildAt(2).performClick();
        // The control tapped above is found by position, the third child of button2's parent. The
        // code is read for 13800000000, not for the login number 13800000002.
        idleUntil(() -> server.smsCode("13800000000") != null);
        String code = server.smsCode("13800000000");
        ((EditText) apply.findViewById(R.id.editText)).setText(code);
        // button2 submits only after the code is typed, so the request carries it.
        apply.findViewById(R.id.button2).performClick();
        idleUntil(() -> !server.received("info_apply").isEmpty());
        // The first recorded info_apply request must carry exactly the code the server issued.
        assertEquals(code, server.received("info_apply").get(0).get("verifyCode"));
    }
}
