package com.velvoto.titan.mvvm.ui.intelligence.mineintelligence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Me tab, "my tips": login-gated; tipster 1001 then sees its name. */
@RunWith(RobolectricTestRunner.class)
public class MyTipsHubTest extends AppLaunchTestBase {

    @Test
    public void myTipsShowsTheTipstersProfile() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_user).performClick();
        idleUntil(() -> main.findViewById(R.id.user_intelligence_lyt) != null);
        main.findViewById(R.id.user_intelligence_lyt).performClick();
        LoginSteps.logIn(shadowOf(main).getNextStartedActivity(), "13800000001", "123456");
        main.findViewById(R.id.user_intelligence_lyt).performClick();
        Intent hub = shadowOf(main).getNextStartedActivity();
        MineIntelligenceActivity screen = Robolectric.buildActivity(MineIntelligenceActivity.class, hub).setup().get();
        TextView name = screen.findViewById(R.id.mineIntelligenceTitlNameTv);
        idleUntil(() -> name.getText().length() > 0);
        assertEquals("体育迷", name.getText().toString());
    }
}
