/*
 * Checks that startup sends a version check with pkgSn 137, then that the version item in settings
 * reports the app is up to date.
 */
package com.velvoto.titan.activity;

import static org.junit.Assert.assertEquals;

import com.velvoto.titan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch asks the server for a newer package; with none, 设置 -> 检查更新 says so. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AccountTestBase {

    @Test
    public void noNewerPackageMeansUpToDate() throws Exception {
        openMe();
        idleUntil(() -> !server.received("pkg_version_check").isEmpty());
        // Only the first recorded pkg_version_check request is read; pkgSn arrives as the string
        // 137.
        assertEquals("137", server.received("pkg_version_check").get(0).get("pkgSn"));
        SettingActivity settings = (SettingActivity) clickInMain(R.id.layout_user_setting);
        settings.findViewById(R.id.layout_version_activity_setting).performClick();
        waitForText(settings, "当前已是最新版本");
    }
}
