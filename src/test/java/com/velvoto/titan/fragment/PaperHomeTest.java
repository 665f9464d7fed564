/*
 * Opens the Paper tab through PaperSteps and checks rows that the list's adapter renders. It
 * checks a newspaper's name, the first issue titles of two newspaper rows and a book title. The
 * rows are drawn by calling the adapter directly, so the checks do not depend on which rows the
 * ListView has laid out.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.PaperSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Paper tab shows the server's newspaper types with their newest issues, and its books. */
@RunWith(RobolectricTestRunner.class)
public class PaperHomeTest extends AppLaunchTestBase {

    @Test
    public void paperTabShowsIssuesAndBooks() throws Exception {
        MainActivity main = launchToMain();
        ListView list = PaperSteps.openPaperTab(main, 1);
        // The adapter fills only after the server answers; the row indexes 2, 3 and 4 below rely
        // on this count of 5 and on the row order.
        idleUntil(() -> list.getAdapter().getCount() == 5);
        assertEquals("体坛周报", text(row(list, 2), R.id.common_newspaper_item_name));
        assertEquals("体坛周报 第1期", text(row(list, 2), R.id.commom_newspaper_1_title));
        assertEquals("足球周刊 第1期", text(row(list, 3), R.id.commom_newspaper_1_title));
        assertEquals("示例体育小说", text(row(list, 4), R.id.book_title_1));
    }

    /** Row i as the list's adapter draws it. */
    private static View row(ListView list, int i) {
        // A null convertView makes the adapter build a fresh row on each call, so row 2 is drawn
        // twice by the two checks above.
        return list.getAdapter().getView(i, null, list);
    }

    private static String text(View row, int id) {
        // Fails with ClassCastException if the id is not a TextView, or NullPointerException if
        // the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
