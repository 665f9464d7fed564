package com.velvoto.titan.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Match tab opens on the important football matches of this week, from the server; 篮球
 * lists this week's basketball matches with their team and league names.
 */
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
        assertNull(viewWithText(screen, "蓝鲸"));        // basketball is not listed under football

        main.findViewById(R.id.basket_type_btn).performClick();
        idleUntil(() -> viewWithText(screen, "蓝鲸") != null);
        assertNotNull(viewWithText(screen, "赤狐"));
        assertNotNull(viewWithText(screen, "金雕"));
        assertNotNull(viewWithText(screen, "银狼"));
        assertTrue(Screens.shows(screen, "示例篮球联赛"));
    }
}
