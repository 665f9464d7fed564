/*
 * Queries the package manager and activity manager about this app. One method returns the
 * installed version name and two inspect running tasks to tell whether the app or a given Activity
 * is active. Another reads a string from the application's manifest meta-data. Failed lookups
 * return null or false instead of throwing.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * Returns versionName; versionCode is only logged.
     */
    public static String getVersionCode(Activity activity) {
        //获取packagemanager的实例
        PackageManager packageManager = activity.getPackageManager();
        //getPackageName()是当前应用的包名，0代表是获取版本信息
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for basic package info only; package name, version name and version code
            // are logged before returning.
            packInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            LogUtils.logI(TAG, packInfo.packageName);
            LogUtils.logI(TAG, packInfo.versionName);
            LogUtils.logI(TAG, packInfo.versionCode + "");
            return packInfo.versionName + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A NameNotFoundException for its own package yields null.
            return null;
        }
    }

    //判断app是否有正在运行的任务
    public static boolean isActivityRunning(Context mContext) {
        ActivityManager activityManager = (ActivityManager)
                mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        // Looks at no more than 100 running tasks.
        List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(100);//获得当前运行的task(任务)

        for (ActivityManager.RunningTaskInfo aInfo : info) {

            // A task matches if either its top or base activity belongs to the package named here,
            // and the first match returns true.
            if (aInfo.topActivity.getPackageName().equals("com.velvoto.titan") ||
                    aInfo.baseActivity.getPackageName().equals("com.velvoto.titan")) {

                Log.i(TAG, aInfo.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + aInfo.baseActivity.getPackageName());

                return true;
            }
        }

        return false;
    }

    /**
     * 判断指定的Activity是否在前台
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is checked, and only its top activity, so className must be
        // the fully qualified name that getClassName returns.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取Meta信息
     *
     * @param key     想要获取的信息对应的key
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                // GET_META_DATA is needed for metaData to be filled in; without the flag it stays
                // null.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // A key absent from the meta-data gives null.
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Stays null when the meta-data or the key is missing or the lookup threw.
        return resultData;
    }


}
