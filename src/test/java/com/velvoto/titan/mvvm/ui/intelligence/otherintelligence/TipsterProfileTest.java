package com.velvoto.titan.mvvm.ui.intelligence.otherintelligence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Tipster 1001's profile shows its name and its newest tip, and its 粉丝 tab its two fans, each once,
 * paged until an empty page; following it asks a guest to log in.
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
        // the list asks for the page after its last fan, which is empty, and then for no other
        idleUntil(() -> pagesAsked().contains("2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("1", "2"), pagesAsked());
        assertEquals(1, Collections.frequency(ScreenText.of(profile), "看球老张"));
        assertEquals(1, Collections.frequency(ScreenText.of(profile), "足球小将"));

        ((ViewGroup) profile.findViewById(R.id.otherIntelligenceNotFollowLyt)).getChildAt(0).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The pages of the 粉丝 tab that the app asked for, in order. */
    private List<String> pagesAsked() {
        List<String> pages = new ArrayList<>();
        for (Map<String, String> r : server.received("info_his_fans")) pages.add(r.get("pageNumber"));
        return pages;
    }
}
