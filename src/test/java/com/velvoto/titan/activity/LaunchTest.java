package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch job: AdActivity loads the config and hands over to MainActivity with its five tabs,
 * whose first channel shows the server's articles.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppLaunchTestBase {

    @Test
    public void launchShowsMainWithFiveTabsAndServersArticles() throws Exception {
        MainActivity main = launchToMain();
        for (int id : new int[]{R.id.layout_news, R.id.layout_match, R.id.layout_live, R.id.layout_find, R.id.layout_user}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        RecyclerView list = firstChannelList(main);
        idleUntil(() -> titles(list).size() >= 3);
        String newest = fetch(server.base() + "app/list_newest_v2/?refresh=true");
        for (String title : titles(list)) {
            assertTrue(title, newest.contains("\"" + title + "\""));
        }
    }
}
