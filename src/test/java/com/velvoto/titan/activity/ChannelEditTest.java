/*
 * Adds the 网球 channel on ChannelActivity and waits until it shows among MainActivity's channel
 * tabs. The tabs are found first and checked to lack 网球. Then the menu starts ChannelActivity, the
 * channel is picked in a grid, and 完成 is tapped. The tab row in main is then polled until the new
 * channel appears.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a channel on the channel screen puts it among the news tab's channel tabs. */
@RunWith(RobolectricTestRunner.class)
public class ChannelEditTest extends AppLaunchTestBase {

    @Test
    public void anAddedChannelBecomesATab() throws Exception {
        MainActivity main = launchToMain();
        View tabs = main.findViewById(R.id.layout_group_top);
        // The tabs come from the server, so 足球 is awaited before the absence of 网球 means anything.
        idleUntil(() -> Screens.shows(tabs, "足球"));
        assertFalse(Screens.shows(tabs, "网球"));
        main.findViewById(R.id.layout_menu_click).performClick();
        Intent intent = Screens.started();
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        ChannelActivity channels = Robolectric.buildActivity(ChannelActivity.class, intent).setup().get();
        // Index 1 takes the second GridView in breadth-first order from the decor view. The test
        // relies on that grid being the one that holds channels not yet added.
        GridView more = grids(channels.getWindow().getDecorView())[1];
        for (int i = 0; i < more.getChildCount(); i++) {
            // Clicks each row that shows 网球, passing its index as both position and id.
            if (Screens.shows(more.getChildAt(i), "网球")) more.performItemClick(more.getChildAt(i), i, i);
        }
        Screens.click(channels.getWindow().getDecorView(), "完成");
        idleUntil(() -> Screens.shows(tabs, "网球"));
    }

    /**
     * Walks the view tree breadth-first with a queue. A GridView is collected but not looked into,
     * so grids nested inside one are not returned. If none is found, the result is an empty array.
     */
    private static GridView[] grids(View root) {
        java.util.List<GridView> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof GridView) out.add((GridView) v);
            else if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out.toArray(new GridView[0]);
    }
}
