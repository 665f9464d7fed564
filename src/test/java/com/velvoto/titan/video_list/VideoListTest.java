/*
 * Starts FragmentGroupActivity with the fragment name VideoListLayoutFragment and the title 视频,
 * and builds that activity from the started intent. It then waits until both expected video titles
 * appear somewhere in its window.
 */
package com.velvoto.titan.video_list;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.FragmentGroupActivity;
import com.velvoto.titan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video list shows the server's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoListTest extends AppLaunchTestBase {

    @Test
    public void videoListShowsTheServersVideos() throws Exception {
        MainActivity main = launchToMain();
        // as IntentUtils opens the video list (type "video" without an id)
        FragmentGroupActivity.intent(main, "VideoListLayoutFragment", "视频");
        FragmentGroupActivity videos = Robolectric.buildActivity(FragmentGroupActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Searching from the decor view covers every view in the window, not only the activity's
        // content.
        View screen = videos.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "视频：联赛第十轮全场集锦") != null);
        idleUntil(() -> viewWithText(screen, "视频：全明星扣篮大赛回顾") != null);
    }
}
