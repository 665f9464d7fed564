package com.velvoto.titan.activity;

import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A live room opens with the server's event; its chat tab shows the room's kept messages. */
@RunWith(RobolectricTestRunner.class)
public class NewsLiveTest extends AppLaunchTestBase {

    @Test
    public void liveRoomShowsTheEventAndItsChat() throws Exception {
        MainActivity main = launchToMain();
        // as IntentUtils opens a live room ("events" with an id)
        Intent intent = new Intent(main, NewsLiveActivity.class);
        intent.putExtra("liveid", "7001");
        NewsLiveActivity live = Robolectric.buildActivity(NewsLiveActivity.class, intent).setup().get();
        View screen = live.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "示例超级联赛第十轮直播") != null);

        ((TabLayout) live.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idleUntil(() -> viewWithText(screen, "北城联今天必胜！") != null);
        assertNotNull(viewWithText(screen, "球迷小王"));
    }
}
