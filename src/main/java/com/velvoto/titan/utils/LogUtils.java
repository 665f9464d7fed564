package com.velvoto.titan.utils;

import android.util.Log;

/**
 * Logcat output of the app, switched off as a whole by DEBUG.
 */
public class LogUtils {

    public static boolean DEBUG = true;

    private static final String DEFAULT_TAG = "titan";

    public static void logE(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    public static void logI(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag == null ? DEFAULT_TAG : tag, String.valueOf(msg));
        }
    }

    /**
     * Errors are always logged, with the stack trace of tr.
     */
    public static void error(String msg, Throwable tr) {
        Log.e(DEFAULT_TAG, String.valueOf(msg), tr);
    }
}
