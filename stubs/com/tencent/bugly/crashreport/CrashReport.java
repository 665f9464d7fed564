// Stand-in for Tencent Bugly crash reporting (not served by any registry): crash reporting records nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    private CrashReport() {
    }

    /** Crashes stay with the platform's own handler; nothing is collected or uploaded. */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
