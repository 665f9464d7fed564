/*
 * Hosts the highlights fragment in a plain FragmentActivity and waits until the page shows its
 * heading and the 篮球看点 channel. It then taps that channel's row and builds the channel activity
 * from the intent the tap started. Finally it checks that this channel's two videos appear and a
 * video from another channel does not.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MatchHighlightsChannelActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.activity.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The highlights page lists the server's video channels; a channel opens its own videos. */
@RunWith(RobolectricTestRunner.class)
public class MatchHighlightsTest extends AppLaunchTestBase {

    @Test
    public void channelOpensItsVideos() throws Exception {
        launchToMain();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the decor view is
        // searched below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewMatchHighlightsFragment()).commitNow();
        View page = host.getWindow().getDecorView();
        idleUntil(() -> Screens.shows(page, "精彩集锦") && Screens.shows(page, "篮球看点"));

        View row = Screens.find(page, "篮球看点");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The climb above ends at the RecyclerView's direct child, so ll_layout is the tapped
        // channel's own view.
        row.findViewById(R.id.ll_layout).performClick();
        MatchHighlightsChannelActivity channel = Robolectric.buildActivity(MatchHighlightsChannelActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(channel).contains("本周十佳球") && ScreenText.of(channel).contains("绝杀时刻回顾"));
        // A title from another channel must be absent, which shows the page lists only this
        // channel's videos.
        assertFalse(ScreenText.of(channel).contains("第十轮进球集锦"));
    }
}
