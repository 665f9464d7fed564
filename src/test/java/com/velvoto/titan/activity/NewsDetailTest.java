/*
 * Waits for the feed's first channel to list a known title, clicks each attached row whose title
 * matches, and builds the activity that the click started. It checks that the target is
 * NewsDetailActivity, that its content becomes visible with the same title, and that the stub
 * server received a detail request.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Tapping an article of the feed opens it with the server's title and text. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest extends AppLaunchTestBase {

    @Test
    public void tappingAnArticleOpensItsDetail() throws Exception {
        MainActivity main = launchToMain();
        RecyclerView list = firstChannelList(main);
        idleUntil(() -> titles(list).contains("转会窗口关闭前的最后一天"));
        // Only rows attached as children are searched; a row without a tv_news_title view gives
        // null and is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_news_title);
            if (title != null && title.getText().toString().equals("转会窗口关闭前的最后一天")) list.getChildAt(i).performClick();
        }
        Intent intent = Screens.started();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The scroll view turns visible once the detail has loaded, so the title is read only
        // after that.
        idleUntil(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        assertEquals("转会窗口关闭前的最后一天", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(server.received("detail").size() > 0);
    }
}
