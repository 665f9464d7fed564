package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launch: AdActivity loads the config and hands over to MainActivity with its five tabs,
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

        // the next start shows the opening ad stored at this one; tapping it (an ad for the
        // browser) does not hold up the way on to the main screen
        idleUntil(() -> !SPUtils.getInstance().getOpenAdImgUrl().isEmpty());
        AdActivity ad = Robolectric.buildActivity(AdActivity.class).setup().get();
        View skip = ad.findViewById(R.id.tv_next);
        idleUntil(() -> skip.getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.ad_img).performClick();
        idleUntil(() -> server.received("analysis_ad_log").stream().anyMatch(p -> "2".equals(p.get("type"))));
        skip.performClick();
        idleUntil(ad::isFinishing);
    }
}
