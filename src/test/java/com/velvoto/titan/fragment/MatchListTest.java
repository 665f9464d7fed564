package com.velvoto.titan.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: the Match tab opens on the important football matches of this week, from the server. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest extends AppLaunchTestBase {

    @Test
    public void matchTabListsThisWeeksFootballMatches() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        View screen = main.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "北城联") != null);
        assertNotNull(viewWithText(screen, "南港队"));
        assertNotNull(viewWithText(screen, "2 - 1"));   // the finished match two days ago
        assertNull(viewWithText(screen, "飞鹰"));        // basketball is not listed under football
    }
}
