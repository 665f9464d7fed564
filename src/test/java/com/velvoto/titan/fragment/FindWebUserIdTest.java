/*
 * Logs in, opens the Live tab and calls the bridge's getUserId by reflection twice. The first call
 * happens while the configured page is loaded, the second after the web view has moved to another
 * address. The answer must change between the two calls, so the bridge's reply depends on the page
 * loaded at the time of the call.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.LoginSteps;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.RegisterOrLoginActivity;
import com.velvoto.titan.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The Live tab's H5 bridge gives the logged-in user's id to the app's own pages only. */
@RunWith(RobolectricTestRunner.class)
public class FindWebUserIdTest extends AppLaunchTestBase {

    @Test
    public void theBridgeGivesTheUserIdOnlyToTheAppsOwnPages() throws Exception {
        MainActivity main = launchToMain();
        // The login comes before the Live tab is opened, so the bridge has a user to report.
        LoginSteps.logIn(new Intent(main, RegisterOrLoginActivity.class), "13800000001", "123456");
        main.findViewById(R.id.layout_live).performClick();
        idleUntil(() -> main.findViewById(R.id.find_webview) != null);
        WebView web = main.findViewById(R.id.find_webview);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        Object client = shadowOf(web).getJavascriptInterface("client");
        // getUserId takes no arguments and is reached by reflection, like the bridge method in the
        // other Live-tab test.
        Method getUserId = client.getClass().getDeclaredMethod("getUserId");
        getUserId.setAccessible(true);
        // On the app's own page the bridge returns the logged-in user's id, 1001, as a string.
        assertEquals("1001", getUserId.invoke(client));
        // the page navigates to another site, which asks the same bridge
        web.loadUrl("https://elsewhere.example/");
        // The shadow records each loadUrl, so the check passes once the new address is the last
        // one loaded.
        idleUntil(() -> "https://elsewhere.example/".equals(shadowOf(web).getLastLoadedUrl()));
        // The same bridge object, asked again, must now return SPUtils.NO_UID in place of the id.
        assertEquals(SPUtils.NO_UID, getUserId.invoke(client));
    }
}
