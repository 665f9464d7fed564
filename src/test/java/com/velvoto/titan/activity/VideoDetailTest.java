package com.velvoto.titan.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.adapter.VideoDetailAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A news video opens its detail screen with the server's title, author and related videos. */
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
        // the related videos (this one and the other seeded one), below the video as the user scrolls
        RecyclerView list = video.findViewById(R.id.recycler_comment_desc);
        idleUntil(() -> ((VideoDetailAdapter) list.getAdapter()).relation_videos_count == 2);
        list.scrollToPosition(2);
        idleUntil(() -> viewWithText(screen, "全明星扣篮") != null);
    }
}
