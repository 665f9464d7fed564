package com.velvoto.titan.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.bean.TTNews;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A channel's tab lists that channel's articles, not the headline feed. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedTest extends AppLaunchTestBase {

    @Test
    public void theBasketballTabListsItsChannel() throws Exception {
        View page = Screens.channel(launchToMain(), "篮球");
        idleUntil(() -> rows(page).contains("季后赛前瞻：东部四强各有隐忧"));
        assertTrue(rows(page).contains("老将宣布退役，告别十五年职业生涯"));
        assertFalse(rows(page).contains("国足集训名单公布，三名新人入选"));
    }

    /** The titles of the page's list rows (the user scrolls through them). */
    private static List<String> rows(View page) {
        List<String> titles = new ArrayList<>();
        ListView list = page.findViewById(R.id.list_view);
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof TTNews) titles.add(((TTNews) list.getAdapter().getItem(i)).title);
        }
        return titles;
    }
}
