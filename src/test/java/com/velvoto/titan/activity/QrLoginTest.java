/*
 * Logs in as 1001 and taps the scan entry, checking that QRActivity was started. It returns a scan
 * result pointing at the stub server's login page and calls the page's qrcodeLogin through the
 * WebView's "client" interface. It checks the success dialog and that exactly one confirm reached
 * the server.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Me -> 扫一扫 a web login code; the page's confirm is sent to the server, which signs the web in. */
@RunWith(RobolectricTestRunner.class)
public class QrLoginTest extends AccountTestBase {

    @Test
    public void scannedCodeConfirmsTheWebLogin() throws Exception {
        openMe();
        loginWithPassword("13800000001", "123456");
        main.findViewById(R.id.scan_qrcode_login).performClick();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the launch of the scan screen is checked; it is never built, and its result is
        // injected below.
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // the camera read the web page's code
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", server.base() + "page/titan-login"));
        // The scan result makes MainActivity open QrLoginActivity, taken here through next().
        QrLoginActivity qr = (QrLoginActivity) next();
        WebView web = qr.findViewById(R.id.qr_login);
        // The object registered under "client" is fetched from the WebView and its method is
        // called reflectively, as the page's script would call it.
        Object client = shadowOf(web).getJavascriptInterface("client");
        client.getClass().getMethod("qrcodeLogin", String.class).invoke(client, "a1b2c3");
        // The confirm request runs asynchronously, so this waits until an alert dialog exists.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(1, server.received("qr_confirm_login").size());
    }
}
