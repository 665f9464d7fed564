/*
 * Logs in as 1001 and opens 喜欢的运动 from the settings screen. It taps the second tile of the grid
 * and saves with the top-right button. It waits for the attention_doattention request and for the
 * screen to finish, then checks the aid sent.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Me -> 设置 -> 喜欢的运动: the sports picked are stored with the server for the user. */
@RunWith(RobolectricTestRunner.class)
public class RecommendGridTest extends AccountTestBase {

    @Test
    public void pickedSportsAreSaved() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.layout_recommend).performClick();
        RecommendGridActivity grid = (RecommendGridActivity) next();
        // The grid is filled from the server, so this waits until 足球 is shown before tapping.
        waitForText(grid, "足球");
        ViewGroup list = grid.findViewById(R.id.grid_view);
        // Taps the second child of the grid view.
        list.getChildAt(1).performClick();
        grid.findViewById(R.id.tv_top_right).performClick();
        // The request is sent first, and the screen finishes afterwards, so both are waited for.
        idleUntil(() -> !server.received("attention_doattention").isEmpty());
        idleUntil(grid::isFinishing);
        // The first recorded request must carry aid "2".
        assertEquals("2", server.received("attention_doattention").get(0).get("aid"));
    }
}
