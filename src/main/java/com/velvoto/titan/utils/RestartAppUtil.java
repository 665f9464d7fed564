package com.velvoto.titan.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Decides whether the app starts afresh when it comes back: after it has stayed in the
 * background longer than RESTART_AFTER_MILLIS, its data is stale and the launch runs again.
 */
public class RestartAppUtil {

    public static final long RESTART_AFTER_MILLIS = 30 * 60 * 1000L;

    private static long backgroundMills;

    /**
     * Remembers when the app last went to the background (an activity stopped).
     */
    public static void saveBackgroudMills() {
        backgroundMills = SystemClock.elapsedRealtime();
    }

    /**
     * True once when the app returns after more than RESTART_AFTER_MILLIS in the background;
     * the stored time is cleared so the next return is measured afresh.
     */
    public static boolean isNeedRestart(Context context) {
        if (backgroundMills == 0) {
            return false;
        }
        long away = SystemClock.elapsedRealtime() - backgroundMills;
        backgroundMills = 0;
        return away > RESTART_AFTER_MILLIS;
    }
}
