/*
 * Opens the match tab and finds a match row by a team name, then clicks the row. It builds
 * NewMatchDetailActivity from the intent that click started and checks that the detail screen
 * shows both teams and the kick-off date and time. The row must be clicked as a whole RecyclerView
 * child, not through its text.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** Tapping a match opens its detail page with both teams and its kick-off day and time from the server. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest extends AppLaunchTestBase {

    @Test
    public void tappingAMatchOpensItsDetail() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        View screen = main.getWindow().getDecorView();
        // The match list fills after the tab click, so the team text is searched for again on each
        // check.
        idleUntil(() -> viewWithText(screen, "西山竞技") != null);
        View row = viewWithText(screen, "西山竞技");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The loop before this climbs from the team's text view to the view whose parent is the
        // RecyclerView, which is the row itself.
        row.performClick();
        // getNextStartedActivity takes the intent the row click started, so the detail screen gets
        // whatever extras the row put in it.
        NewMatchDetailActivity detail = Robolectric.buildActivity(NewMatchDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View page = detail.getWindow().getDecorView();
        idleUntil(() -> viewWithText(page, "西山竞技") != null && viewWithText(page, "东湖城") != null);
        // The expected date is two days before the day the test runs, formatted MM-dd, so it
        // shifts with the run day; a run on the 10th of a month expects that month's 8th.
        assertEquals(LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("MM-dd")),
                ((TextView) detail.findViewById(R.id.matchDetailOpenDateTv)).getText().toString());
        // The kick-off time is fixed at 19:35, unlike the date.
        assertEquals("19:35", ((TextView) detail.findViewById(R.id.matchDetailOpenTimeTv)).getText().toString());
    }
}
