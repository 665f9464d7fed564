package com.velvoto.titan.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J20: a live room opens with the server's event. */
@RunWith(RobolectricTestRunner.class)
public class NewsLiveTest extends AppLaunchTestBase {

    @Test
    public void liveRoomShowsTheServersEvent() throws Exception {
        MainActivity main = launchToMain();
        Intent intent = new Intent(main, NewsLiveActivity.class);
        intent.putExtra("liveid", "7001");
        NewsLiveActivity live = Robolectric.buildActivity(NewsLiveActivity.class, intent).setup().get();
        try { idleUntil(() -> Dump.texts(live.getWindow().getDecorView()).contains("第十轮直播")); }
        finally { System.out.println("DUMP\n" + Dump.texts(live.getWindow().getDecorView())); }
    }
}
