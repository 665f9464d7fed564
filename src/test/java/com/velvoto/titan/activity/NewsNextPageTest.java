/*
 * Checks that the first news channel loads more articles when scrolled to its end. The test waits
 * for at least three titles, scrolls to the last row and waits for the adapter to grow. It then
 * searches the stub server's recorded list_newest_v2 requests for one sent as a next-page fetch.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scrolling to the end of the first channel loads the server's next page of articles. */
@RunWith(RobolectricTestRunner.class)
public class NewsNextPageTest extends AppLaunchTestBase {

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = launchToMain();
        RecyclerView list = firstChannelList(main);
        idleUntil(() -> titles(list).size() >= 3);
        // The count is taken before scrolling, so the wait below can only pass once rows beyond
        // the first page arrive.
        int firstPage = list.getAdapter().getItemCount();
        list.smoothScrollToPosition(firstPage - 1);
        idleUntil(() -> list.getAdapter().getItemCount() > firstPage);
        boolean askedNextPage = false;
        for (java.util.Map<String, String> r : server.received("list_newest_v2")) {
            // A single matching request is enough: it must have refresh "false" and a lastid.
            // Requests that lack either leave the flag as it was.
            askedNextPage |= "false".equals(r.get("refresh")) && r.get("lastid") != null;
        }
        assertTrue(askedNextPage);
    }
}
