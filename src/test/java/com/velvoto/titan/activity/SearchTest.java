/*
 * Opens search from the news tab, types a keyword and runs the search. It then checks that the
 * result list shows a matching headline, leaves out a non-matching one, and that the server
 * received the keyword. Starting the search screen from the main screen only records an Intent, so
 * the activity is built by Robolectric from that Intent.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search box of the news tab finds the server's articles that hold the typed word. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppLaunchTestBase {

    @Test
    public void searchShowsTheMatchingArticles() throws Exception {
        MainActivity main = launchToMain();
        // Waits for the hot_search_list request to reach the server before the search box is
        // tapped.
        idleUntil(() -> !server.received("hot_search_list").isEmpty());
        main.findViewById(R.id.layout_search).performClick();
        Intent intent = Screens.started();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.edit_text_top_activity_search)).setText("季后赛");
        search.findViewById(R.id.img_btn_activity_search).performClick();
        ListView list = search.findViewById(R.id.list_view);
        idleUntil(() -> Screens.shows(list, "季后赛前瞻：东部四强各有隐忧"));
        // A seeded headline without the keyword stays out of the list, which shows the results are
        // filtered and are not the whole feed.
        assertFalse(Screens.shows(list, "国足集训名单公布，三名新人入选"));
        // The first list_search_v2 request must carry the typed word, unchanged, in its keywords
        // parameter.
        assertEquals("季后赛", server.received("list_search_v2").get(0).get("keywords"));
    }
}
