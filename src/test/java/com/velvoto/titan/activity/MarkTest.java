package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A reader rates an article out of 10 (the default, or two points a star); the ratings list shows them. */
@RunWith(RobolectricTestRunner.class)
public class MarkTest extends AccountTestBase {

    @Test
    public void ratingsAreKeptAndListed() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        NewsDetailActivity article = Screens.openArticle(main, 1003);
        rate(article, 0, "满分之作");
        rate(article, R.id.iv_stars_4, "四星推荐");
        // as the article's rating row opens the list
        article.startActivity(MarkListActivity.class, "news_id", "1003");
        ListView list = next().findViewById(R.id.list_view);
        idleUntil(() -> Screens.shows(list, "满分之作") && Screens.shows(list, "四星推荐"));
        assertEquals(5f, stars(list, "满分之作"), 0f);
        assertEquals(4f, stars(list, "四星推荐"), 0f);
    }

    /** Publishes a rating on the screen the article's mark button opens, after tapping star (0: none). */
    private static void rate(NewsDetailActivity article, int star, String comment) throws Exception {
        article.startActivity(MarkActivity.class, "news_id", "1003");
        Activity mark = next();
        if (star != 0) mark.findViewById(star).performClick();
        ((EditText) mark.findViewById(R.id.et_evaluate)).setText(comment);
        mark.findViewById(R.id.tv_publish).performClick();
        idleUntil(mark::isFinishing);
    }

    private static float stars(ListView list, String comment) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.shows(list.getChildAt(i), comment)) {
                return ((RatingBar) list.getChildAt(i).findViewById(R.id.rb_mark_score)).getRating();
            }
        }
        return -1;
    }
}
