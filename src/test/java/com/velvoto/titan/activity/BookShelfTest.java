/*
 * Checks that the shelf icon is gated behind login and that deleting a shelf item reaches the
 * server. The first tap, made as a guest, must start the login screen. After LoginSteps logs in
 * user 1003, the same icon opens BookShelfActivity. The test then deletes one issue in edit mode
 * and checks the screen and the server's own listing.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The header's shelf icon: login-gated; user 1003's shelf then shows its newspaper issues, and one
 * taken off the shelf goes from it (and from the server's shelf) while the other stays.
 */
@RunWith(RobolectricTestRunner.class)
public class BookShelfTest extends AppLaunchTestBase {

    @Test
    public void shelfShowsAndRemovesSubscribedIssues() throws Exception {
        MainActivity main = launchToMain();
        // As a guest, the icon starts RegisterOrLoginActivity instead of the shelf. The test logs
        // in through that intent and taps again.
        main.findViewById(R.id.iv_top_right).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterOrLoginActivity.class.getName(), login.getComponent().getClassName());
        LoginSteps.logIn(login, "13800000003", "def456");
        main.findViewById(R.id.iv_top_right).performClick();
        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        RecyclerView list = shelf.findViewById(R.id.recycler_view_bookshelf);
        // Both dates are awaited because the shelf fills from the server's reply after setup
        // returns.
        idleUntil(() -> Screens.shows(list, "2026-12-17") && Screens.shows(list, "2026-12-20"));
        assertEquals("第16期", ((TextView) list.findViewById(R.id.tv_book_qishu)).getText().toString());

        shelf.findViewById(R.id.rl_edit).performClick();
        // The per-row delete icons become visible only after edit mode is switched on, so the test
        // waits for that first.
        idleUntil(() -> list.findViewById(R.id.iv_delete_book).getVisibility() == View.VISIBLE);
        list.findContainingItemView(Screens.find(list, "2026-12-17")).findViewById(R.id.iv_delete_book).performClick();
        // Deletion goes through a confirmation alert, and only its positive button removes the
        // item.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !Screens.shows(list, "2026-12-17"));
        assertTrue(Screens.shows(list, "2026-12-20"));
        // Reads user 1003's pdf_sub listing straight over HTTP. After the delete it must no longer
        // name 体坛周报 第1期.
        assertFalse(fetch(server.base() + "app/pdf_sub/?userId=1003").contains("体坛周报 第1期"));
    }
}
