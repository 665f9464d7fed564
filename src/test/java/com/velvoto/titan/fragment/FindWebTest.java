/*
 * Opens the Live tab and checks that its web view loads the find_url from the app's init entity.
 * It then calls the page's client bridge by reflection, as the page's script would, and checks the
 * intent this starts. The web view exists only after the tab is clicked, so it is awaited before
 * use.
 */
package com.velvoto.titan.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.velvoto.titan.R;
import com.velvoto.titan.activity.AppLaunchTestBase;
import com.velvoto.titan.activity.MainActivity;
import com.velvoto.titan.activity.NewsDetailActivity;
import com.velvoto.titan.activity.Screens;
import com.velvoto.titan.app.TTApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The Live tab shows the configured H5 page, and the page's bridge opens native screens. */
@RunWith(RobolectricTestRunner.class)
public class FindWebTest extends AppLaunchTestBase {

    @Test
    public void theH5PageLoadsAndDrivesANativeScreen() throws Exception {
        MainActivity main = launchToMain();
        main.findViewById(R.id.layout_live).performClick();
        // The web view is looked up afresh on each check until the Live tab has added it.
        idleUntil(() -> main.findViewById(R.id.find_webview) != null);
        WebView web = main.findViewById(R.id.find_webview);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The shadow records the last loaded URL, and it must equal the find_url from TTApp's init
        // entity.
        assertEquals(TTApp.getApp().initEntity.getOther().getFind_url(), shadowOf(web).getLastLoadedUrl());
        // the page calls client.gotoNative(...) to open an article
        Object client = shadowOf(web).getJavascriptInterface("client");
        // The bridge is known here only as Object, so gotoNative is reached by reflection;
        // setAccessible allows the call even if the method is not public.
        Method gotoNative = client.getClass().getDeclaredMethod("gotoNative", String.class);
        gotoNative.setAccessible(true);
        // The JSON sends type perusal with jump_id as the string "1012".
        gotoNative.invoke(client, "{\"type\":\"perusal\",\"jump_id\":\"1012\"}");
        Intent intent = Screens.started();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent must carry jump_id as the int 1012. The default of 0 makes a missing
        // extra fail the check.
        assertEquals(1012, intent.getIntExtra("jump_id", 0));
    }
}
