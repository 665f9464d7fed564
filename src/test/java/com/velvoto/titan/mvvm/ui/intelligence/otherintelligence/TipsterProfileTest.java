package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Tipster 1001's profile shows its name and its newest tip, and its 粉丝 tab its two fans; following
 * it asks a guest to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsterProfileTest extends AppLaunchTestBase {

    @Test
    public void profileListsTheTipstersTips() throws Exception {
        MainActivity main = launchToMain();
        IntentUtils.openOtherIntelligence(main, "1001");
        OtherIntelligenceActivity profile = Robolectric.buildActivity(OtherIntelligenceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(profile).contains("北城联主场不败"));
        assertEquals("体育迷", ((TextView) profile.findViewById(R.id.mineIntelligenceTitlNameTv)).getText().toString());

        idleUntil(() -> ScreenText.of(profile).contains("粉丝(2)"));
        ((View) ScreenText.view(profile, "粉丝(2)").getParent()).performClick();
        idleUntil(() -> ScreenText.of(profile).contains("看球老张") && ScreenText.of(profile).contains("足球小将"));

        ((ViewGroup) profile.findViewById(R.id.otherIntelligenceNotFollowLyt)).getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
