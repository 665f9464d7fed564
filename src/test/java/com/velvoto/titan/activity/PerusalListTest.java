/*
 * Opens a perusal link that has no jump_id through IntentUtils. It builds the resulting
 * PerusalActivity and waits for the server's long reads to fill its list, checking two titles.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A "perusal" link without an id (web bridge, banners) opens the perusal list with the server's long reads. */
@RunWith(RobolectricTestRunner.class)
public class PerusalListTest extends AppLaunchTestBase {

    @Test
    public void aPerusalLinkWithoutAnIdListsTheServersArticles() throws Exception {
        TTNews link = new TTNews();
        link.type = "perusal";
        IntentUtils.intent(launchToMain(), link);
        PerusalActivity perusal = Robolectric.buildActivity(PerusalActivity.class, Screens.started()).setup().get();
        ListView list = perusal.findViewById(R.id.list_view);
        // It waits on one title to know loading is done, then asserts a second title from the same
        // answer.
        idleUntil(() -> rows(list).contains("转会窗口关闭前的最后一天"));
        assertTrue(rows(list).contains("国足集训名单公布，三名新人入选"));
    }

    /**
     * Collects the title of each adapter item that is a TTNews and skips other item types. An
     * empty adapter yields an empty list.
     */
    private static List<String> rows(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TTNews) titles.add(((TTNews) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }
}
