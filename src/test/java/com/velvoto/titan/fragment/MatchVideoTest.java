/*
 * Opens the Match tab and finds a finished match's row by the text 西山竞技. It taps that row's video
 * button and checks the started activity's web_url extra. The extra must be the server's base
 * address plus the page path for match 9002.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A finished match's highlights button opens the video page the server names. */
@RunWith(RobolectricTestRunner.class)
public class MatchVideoTest extends AppLaunchTestBase {

    @Test
    public void highlightsButtonOpensTheServersVideoPage() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        View screen = main.getWindow().getDecorView();
        // The row exists only once the match list has loaded, so its text is awaited first.
        idleUntil(() -> viewWithText(screen, "西山竞技") != null);
        View row = viewWithText(screen, "西山竞技");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.iv_match_video).performClick();
        // peekNextStartedActivity only looks at the intent; the next line consumes the same one.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent web = shadowOf(main).getNextStartedActivity();
        // The expected URL is built from server.base(), so it follows whatever base the server
        // reports.
        assertEquals(server.base() + "page/match/9002", web.getStringExtra("web_url"));
    }
}
