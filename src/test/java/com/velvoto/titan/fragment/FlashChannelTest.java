/*
 * Opens the 快讯 channel from the main screen and waits for two flash titles in its list. It then
 * clicks one row and builds NewsFlashActivity from the intent that click started. The title on
 * that screen must match the clicked flash.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.NewsFlashActivity;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.bean.TTNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The news tab's flash channel lists the 24-hour flashes; a flash there opens on its own. */
@RunWith(RobolectricTestRunner.class)
public class FlashChannelTest extends AppLaunchTestBase {

    @Test
    public void theFlashChannelOpensAFlash() throws Exception {
        ListView list = Screens.channel(launchToMain(), "快讯").findViewById(R.id.list_view);
        // The list is read anew on each check, so rows that arrive from the server after launch
        // are seen.
        idleUntil(() -> flashes(list).contains("新秀创纪录"));
        assertTrue(flashes(list).contains("青训开放日"));
        // The position comes from flashes, whose indexes match adapter positions, so the click
        // lands on the row with that title.
        list.performItemClick(null, flashes(list).indexOf("新秀创纪录"), 0);
        // Robolectric records the started intent but does not launch the activity, so the test
        // builds it from Screens.started() itself.
        NewsFlashActivity flash = Robolectric.buildActivity(NewsFlashActivity.class, Screens.started()).setup().get();
        idleUntil(() -> "新秀创纪录".equals(((TextView) flash.findViewById(R.id.tv_title)).getText().toString()));
    }

    /** The titles of the list's rows by position (the user scrolls through them). */
    private static List<String> flashes(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Rows that are not TTNews add null, which keeps each title's index equal to its
            // adapter position. shorttitle is read, not title.
            titles.add(item instanceof TTNews ? ((TTNews) item).shorttitle : null);
        }
        return titles;
    }
}
