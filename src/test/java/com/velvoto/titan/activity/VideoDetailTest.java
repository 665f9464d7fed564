package com.velvoto.titan.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J17: a news video opens its detail screen with the server's title and author. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest extends AppLaunchTestBase {

    @Test
    public void videoDetailShowsTheServersVideo() throws Exception {
        MainActivity main = launchToMain();
        VideoDetailActivity.toVideoDetailActivity(main, 1013);
        VideoDetailActivity video = Robolectric.buildActivity(VideoDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "第十轮集锦") != null);
        assertNotNull(viewWithText(screen, "绿茵观察"));
    }
}
