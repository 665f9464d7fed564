/*
 * Opens the Paper tab and taps the first row's newspaper tile. It then builds the issue list
 * screen from the intent that tap recorded. It waits for an issue row and checks the row's name
 * and that its subscribe button is visible. Finally it checks the typeId the server received for
 * the list.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Paper tab, tile "newspapers": the list of the newspaper's issues, each offered for subscription to a guest. */
@RunWith(RobolectricTestRunner.class)
public class PaperIssueListTest extends AppLaunchTestBase {

    @Test
    public void newspaperTileListsTheIssues() throws Exception {
        MainActivity main = launchToMain();
        // A count of 1 waits until at least one row of the Paper list exists.
        ListView paper = PaperSteps.openPaperTab(main, 1);
        paper.getChildAt(0).findViewById(R.id.newspaper_layout).performClick();
        // Robolectric records started activities instead of launching them, so the screen is built
        // here from that intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        ReadPaperCommonListActivity screen = Robolectric.buildActivity(ReadPaperCommonListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_pdf);
        // The row's view exists only after the server's answer is bound, so the wait is for
        // tv_pdf_name itself.
        idleUntil(() -> list.findViewById(R.id.tv_pdf_name) != null);
        assertEquals("体坛周报 第1期", ((TextView) list.findViewById(R.id.tv_pdf_name)).getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_subscribe).getVisibility());
        // The first pdf_all request must carry typeId "11" as a string, as the stub server
        // recorded it.
        assertEquals("11", server.received("pdf_all").get(0).get("typeId"));
    }
}
