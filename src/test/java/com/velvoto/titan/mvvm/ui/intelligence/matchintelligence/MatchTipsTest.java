/*
 * Opens match 9001's detail screen on its 情报 tab through IntentUtils and builds the activity from
 * the started intent. The test waits for two tip titles from the server. It then checks that the
 * first info_list request carried the match id and that the header's kick-off time reads 19:35.
 */
package com.velvoto.titan.mvvm.ui.intelligence.matchintelligence;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.ScreenText;
import com.velvoto.titan.mvvm.ui.match.matchdetail.NewMatchDetailActivity;
import com.velvoto.titan.utils.IntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A match's "tips" tab lists the server's tips on that match, under the match's kick-off time. */
@RunWith(RobolectricTestRunner.class)
public class MatchTipsTest extends AppLaunchTestBase {

    @Test
    public void tipsTabListsTheMatchsTips() throws Exception {
        MainActivity main = launchToMain();
        IntentUtils.openMatchDetail(main, 9001, "soccer", "情报");
        NewMatchDetailActivity match = Robolectric.buildActivity(NewMatchDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idleUntil(() -> ScreenText.of(match).contains("北城联主场不败") && ScreenText.of(match).contains("南港队伤病名单"));
        // Only the first info_list request is checked for the match id.
        assertEquals("9001", server.received("info_list").get(0).get("matchId"));
        TextView kickOff = match.findViewById(R.id.matchDetailOpenTimeTv);
        // The kick-off time fills in after the match data loads, so it is polled.
        idleUntil(() -> "19:35".contentEquals(kickOff.getText()));
    }
}
