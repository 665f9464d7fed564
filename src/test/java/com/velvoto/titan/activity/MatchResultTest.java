package com.velvoto.titan.activity;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the schedule (赛程) lists the matches of the day the user picks. */
@RunWith(RobolectricTestRunner.class)
public class MatchResultTest extends AppLaunchTestBase {

    @Test
    public void scheduleShowsThePickedDaysMatches() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        idleUntil(() -> main.findViewById(R.id.rl_results) != null);
        main.findViewById(R.id.rl_results).performClick();
        MatchResultActivity schedule = Robolectric.buildActivity(MatchResultActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = schedule.getWindow().getDecorView();

        schedule.findViewById(R.id.item_1_lyt).performClick();   // the day before yesterday
        idleUntil(() -> viewWithText(screen, "西山竞技") != null);
        assertNull(viewWithText(screen, "北城联"));                // played in three days
    }
}
