/*
 * Logs in, opens article 1012, waits until the like button is enabled with a count of 0, and taps
 * it. It then checks both the shown count and the server's like_state answer for that article.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in reader likes an article; the like count goes up and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class NewsLikeTest extends AppLaunchTestBase {

    @Test
    public void likingAnArticleCountsTheLike() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        NewsDetailActivity detail = Screens.openArticle(main, 1012);
        View like = detail.findViewById(R.id.layout_news_like);
        TextView count = detail.findViewById(R.id.tv_news_like_num);
        // Waiting on both conditions makes sure the initial like state has loaded, so a later 1
        // comes from the tap and not from loading.
        idleUntil(() -> like.isEnabled() && "0".equals(count.getText().toString()));
        like.performClick();
        idleUntil(() -> "1".equals(count.getText().toString()));
        // Asking the server directly over HTTP confirms the like was stored there, not just shown
        // on screen.
        assertEquals(true, fetch(server.base() + "app/like_state/?newsId=1012").contains("\"total\":1"));
    }
}
