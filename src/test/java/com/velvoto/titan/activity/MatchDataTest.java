/*
 * Opens the match tab, taps the data centre entry, and builds MatchDataActivity from the intent
 * the main screen started. Once the server's list shows, it taps the row labelled 射手榜. That tap
 * must start MatchDataWebActivity with the page URL under the stub server's base.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The match data centre lists the server's data pages and opens the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class MatchDataTest extends AppLaunchTestBase {

    @Test
    public void dataCentreOpensTheTappedDataPage() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        // The data entry exists only after the match tab's fragment has been created, so it is
        // looked up again after the wait rather than held from before.
        idleUntil(() -> main.findViewById(R.id.match_fragment_data_lyt) != null);
        main.findViewById(R.id.match_fragment_data_lyt).performClick();
        MatchDataActivity data = Robolectric.buildActivity(MatchDataActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = data.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "射手榜") != null);

        View item = viewWithText(screen, "射手榜");
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        item.performClick();
        Intent page = shadowOf(data).getNextStartedActivity();
        assertEquals(MatchDataWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "page/scorers", page.getStringExtra("url"));
    }
}
