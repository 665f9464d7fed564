/*
 * Stops the stub server and then launches from the ad screen. It waits for the dialog the failed
 * launch shows and checks its message text.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With no server reachable, a fresh install stops at the app's own no-network dialog. */
@RunWith(RobolectricTestRunner.class)
public class NoServerLaunchTest extends AppLaunchTestBase {

    @Test
    public void withTheServerStoppedTheLaunchShowsNoNetwork() throws Exception {
        // With the server stopped before the first activity is built, every request the launch
        // makes fails.
        server.stop();
        Robolectric.buildActivity(AdActivity.class).setup();
        // The dialog appears only after asynchronous work, so the wait needs a dialog that exists
        // and is also showing.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checking for non-null first gives a clear failure before the cast and getText below.
        assertNotNull(dialog.findViewById(android.R.id.message));
        assertEquals("当前无网络", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
