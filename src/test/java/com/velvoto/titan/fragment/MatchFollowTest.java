/*
 * Drives the Match tab from a guest's first tap to a counted follow. A guest taps a match's watch
 * star and is sent to the login screen. The test logs in there, then taps the same star again. It
 * then checks the follow request the server recorded and the watch count on the tab. The star view
 * is looked up once and clicked twice, so it must still be attached after the login activity has
 * run.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Following a match asks a guest to log in, then the server keeps the follow and the tab counts it. */
@RunWith(RobolectricTestRunner.class)
public class MatchFollowTest extends AppLaunchTestBase {

    @Test
    public void followingAMatchAfterLoginIsKeptAndCounted() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_match).performClick();
        View screen = main.getWindow().getDecorView();
        // The match list fills only after the server answers, so the row text is awaited before it
        // is looked up.
        idleUntil(() -> viewWithText(screen, "北城联") != null);
        View row = viewWithText(screen, "北城联");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        // The loop above stops at the RecyclerView's direct child, so the star is found inside
        // this match's item and not another row's.
        View star = row.findViewById(R.id.iv_match_watch);

        star.performClick();
        // As a guest, the click is expected to start the login activity; getNextStartedActivity
        // takes that intent so the login screen is built with its extras.
        RegisterOrLoginActivity login = Robolectric.buildActivity(RegisterOrLoginActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.login_phonenum)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_go).performClick();
        // Waiting for the saved login flag makes the second click run as a signed-in user instead
        // of starting another login.
        idleUntil(() -> SPUtils.getInstance().isLogin());

        star.performClick();
        // Only the first recorded match_follow request is checked: matchId 9001 names the tapped
        // row and status FOLLOW the action.
        idleUntil(() -> !server.received("match_follow").isEmpty());
        Map<String, String> follow = server.received("match_follow").get(0);
        assertEquals("9001", follow.get("matchId"));
        assertEquals("FOLLOW", follow.get("status"));
        TextView count = main.findViewById(R.id.watch_num_tv);
        // The count changes only after the follow reply, so it is polled rather than read once.
        idleUntil(() -> "1".contentEquals(count.getText()));
    }
}
