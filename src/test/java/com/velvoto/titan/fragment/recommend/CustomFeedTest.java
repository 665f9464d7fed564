/*
 * Logs in first, so the customised channel loads for a signed-in reader. The test then opens the
 * top tab showing 定制 and waits until the pager shows the suggested author 绿茵观察. Finally it checks
 * that the server received at least one list_subscribe request.
 */
package com.velvoto.titan.fragment.recommend;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A signed-in reader's customised channel offers the server's suggested authors to follow. */
@RunWith(RobolectricTestRunner.class)
public class CustomFeedTest extends AppLaunchTestBase {

    @Test
    public void theCustomChannelSuggestsAuthors() throws Exception {
        MainActivity main = launchToMain();
        Screens.login("13800000001", "123456");
        ViewGroup tabs = main.findViewById(R.id.layout_group_top);
        idleUntil(() -> Screens.shows(tabs, "定制"));
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each matching tab child is clicked.
            if (Screens.shows(tabs.getChildAt(i), "定制")) tabs.getChildAt(i).performClick();
        }
        View pager = main.findViewById(R.id.view_pager);
        idleUntil(() -> Screens.shows(pager, "绿茵观察"));
        // Any list_subscribe request passes; its parameters are not checked.
        assertEquals(false, server.received("list_subscribe").isEmpty());
    }
}
