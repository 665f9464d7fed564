/*
 * Goes from the match tab to the schedule, picks a day, opens its filter, toggles one league and
 * saves. A Robolectric shadow of Activity, applied to the whole class through @Config, records the
 * result code each activity holds at the moment finish() is called. The records go into a static
 * map keyed by activity, so the test can read what the filter would send back to the schedule.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

/** The schedule's filter (筛选), saved with 确定, tells its caller OK, so the match lists refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MatchFilterResultTest.ResultAtFinish.class)
public class MatchFilterResultTest extends AppLaunchTestBase {

    @Test
    public void savingTheFilterAnswersOk() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        idleUntil(() -> main.findViewById(R.id.rl_results) != null);
        main.findViewById(R.id.rl_results).performClick();
        MatchResultActivity schedule = Robolectric.buildActivity(MatchResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = schedule.getWindow().getDecorView();
        // Picking a day loads that day's matches; the filter is opened only after one of them
        // shows.
        schedule.findViewById(R.id.item_1_lyt).performClick();
        idleUntil(() -> Screens.shows(screen, "西山竞技"));
        Screens.click(screen, "筛选");
        MatchFillterActivity filter = Robolectric.buildActivity(MatchFillterActivity.class,
                shadowOf(schedule).getNextStartedActivity()).setup().get();
        ScreenText.view(filter, "示例甲级联赛").performClick();
        ScreenText.view(filter, "确定").performClick();
        // The code read here is the one captured at finish(); if the filter never finished, get
        // gives null and the int cast throws instead of the assertion failing.
        assertEquals(Activity.RESULT_OK, (int) ResultAtFinish.sent.get(filter));
    }

    /** As on a device, the result an activity holds when it finishes is the one its caller gets. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * Static, so it outlives each shadow instance and gathers the results of every activity
         * that finishes; no entry is ever removed.
         */
        static final Map<Activity, Integer> sent = new HashMap<>();
        @RealObject private Activity activity;

        @Implementation
        protected void finish() {
            // The code is read before super.finish(), so it is the one the activity set, for
            // example by 确定, at the moment it closes.
            sent.put(activity, getResultCode());
            super.finish();
        }
    }
}
