package com.velvoto.titan.activity;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J19: a user-recorded short video opens with its title from the server. */
@RunWith(RobolectricTestRunner.class)
public class RecordVideoTest extends AppLaunchTestBase {

    @Test
    public void recordedVideoShowsItsTitle() throws Exception {
        MainActivity main = launchToMain();
        // as the comment and like records open a recorded video (label type "15")
        Intent intent = new Intent(main, RecordVideoDetailActivity.class);
        intent.putExtra("ttNewsId", "1");
        RecordVideoDetailActivity video = Robolectric.buildActivity(RecordVideoDetailActivity.class, intent).setup().get();
        View screen = video.getWindow().getDecorView();
        idleUntil(() -> viewWithText(screen, "随手拍：看台上的加油声") != null);
    }
}
