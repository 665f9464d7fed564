/*
 * Has a guest favourite article 1012 and then finds its title in the favourites list. The list is
 * reached through the Me tab and CollectNewActivity.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An article a guest favourites shows in Me -> 我的收藏. */
@RunWith(RobolectricTestRunner.class)
public class CollectNewsTest extends AppLaunchTestBase {

    @Test
    public void aFavouriteShowsInMyFavourites() throws Exception {
        MainActivity main = launchToMain();
        NewsDetailActivity detail = Screens.openArticle(main, 1012);
        detail.findViewById(R.id.layout_collect_click).performClick();
        main.findViewById(R.id.layout_user).performClick();
        // The Me page's views are added after the tab click, so layout_user_collect is null until
        // the looper has run.
        idleUntil(() -> main.findViewById(R.id.layout_user_collect) != null);
        main.findViewById(R.id.layout_user_collect).performClick();
        Intent intent = Screens.started();
        assertEquals(CollectNewActivity.class.getName(), intent.getComponent().getClassName());
        CollectNewActivity mine = Robolectric.buildActivity(CollectNewActivity.class, intent).setup().get();
        // The list fills from a reply, so the article title is polled for rather than checked
        // once.
        idleUntil(() -> Screens.shows(mine.findViewById(R.id.collect_list_activity_collect), "转会窗口关闭前的最后一天"));
    }
}
