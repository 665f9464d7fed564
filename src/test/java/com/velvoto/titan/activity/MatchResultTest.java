/*
 * Opens the schedule from the match tab, picks a day and checks that only that day's matches show.
 * It then opens the filter, unticks one league and saves. It hands RESULT_OK back to the schedule
 * by hand and waits for that league's match to leave the list while another stays.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The schedule (赛程) lists the matches of the day the user picks; its filter (筛选) lists
 * that day's leagues, and a league taken out leaves the list.
 */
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
        idleUntil(() -> Screens.shows(screen, "西山竞技") && Screens.shows(screen, "青松队"));
        // Since 北城联 plays on another day, its absence shows that the list follows the picked day
        // rather than listing every match.
        assertNull(viewWithText(screen, "北城联"));                // played in three days

        Screens.click(screen, "筛选");
        Intent filterScreen = shadowOf(schedule).getNextStartedActivity();
        MatchFillterActivity filter = Robolectric.buildActivity(MatchFillterActivity.class, filterScreen).setup().get();
        // Both 全选 and a league of the picked day must appear before any league is toggled.
        assertTrue(ScreenText.of(filter).contains("全选"));
        assertTrue(ScreenText.of(filter).contains("示例超级联赛"));
        ScreenText.view(filter, "示例甲级联赛").performClick();
        ScreenText.view(filter, "确定").performClick();
        assertTrue(filter.isFinishing());
        // Robolectric does not pass a finished activity's result back to its caller, so the
        // schedule receives RESULT_OK directly, with no data intent.
        shadowOf(schedule).receiveResult(filterScreen, Activity.RESULT_OK, null);
        // 青松队 is expected to leave with the unticked league, while 西山竞技 must stay, which shows the
        // list was filtered and not just emptied.
        idleUntil(() -> !Screens.shows(screen, "青松队"));
        assertTrue(Screens.shows(screen, "西山竞技"));
    }
}
