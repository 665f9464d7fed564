package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The header's shelf icon: login-gated; user 1001's shelf then shows the issue it subscribed to. */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest extends AppLaunchTestBase {

    @Test
    public void shelfShowsTheSubscribedIssue() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.iv_top_right).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), login.getComponent().getClassName());
        LoginSteps.logIn(login, "13800000001", "123456");
        main.findViewById(R.id.iv_top_right).performClick();
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_bookshelf);
        idleUntil(() -> list.findViewById(R.id.tv_time) != null);
        assertEquals("2026-12-17", ((TextView) list.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("第16期", ((TextView) list.findViewById(R.id.tv_book_qishu)).getText().toString());
    }
}
