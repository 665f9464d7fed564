/*
 * Base activity that decides, each time it returns from being stopped, whether to relaunch the
 * whole app. onStop hands the stop moment to RestartAppUtil, and onRestart asks RestartAppUtil
 * whether a relaunch is needed. If so, restartApplication clears the tracked activities and starts
 * the package's launch intent in a new, cleared task. Two helpers check through the system
 * ActivityManager whether a process is in the foreground.
 */
package com.velvoto.titan.base;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.velvoto.titan.base.event.EventActivity;
import com.velvoto.titan.tools.NoNetWorkManager;
import com.velvoto.titan.utils.ActivityManager;
import com.velvoto.titan.utils.RestartAppUtil;

import java.util.List;

/**
 * 自定义的Activity，用于复写onRestart()方法
 * 当RestartAppUtil.isNeedRestart为true并且当前activity集合栈中存在Activity时则需要重启app
 *
 */
public abstract class CustomActivity extends EventActivity {

    protected NoNetWorkManager noNetWorkManager;
    protected boolean mIsBackground;

    @Override
    protected void onRestart() {
        super.onRestart();
        // The restart decision is left to RestartAppUtil; super.onRestart runs first so the
        // activity is restarted normally even when a relaunch follows.
        if (RestartAppUtil.isNeedRestart(this)) {
            restartApplication();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called after super.onStop so the stored time marks the point this activity left the
        // screen.
        RestartAppUtil.saveBackgroudMills();
    }

    private long run_on_background = 0;

    /**
     * 获取activity退到背景所停留的时间
     */
    protected long getRunOnBackgroundTime() {
        return run_on_background;
    }

    /**
     * 重启app
     */
    protected void restartApplication() {
        // With no activities tracked there is nothing to restart, so no launch intent is sent.
        if (ActivityManager.getInstance().getActivityCount() == 0) {
            return;
        }
        ActivityManager.getInstance().removeAllActivityNotFinish();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // setFlags replaces any flags on the launch intent. CLEAR_TASK only takes effect together
        // with NEW_TASK, added next, so the existing task is wiped and the launcher activity
        // starts fresh.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // 开启新的任务栈来启动组件，如果被启动的组件运行于一个新进程中，就创建一个新进程，否则就使用调用者的进程，然后在新的任务栈中启动。
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void restartApp() {
        restartApplication();
    }

    /**
     * 判断当前程序是否在后台运行或处于锁屏状态
     */
    public boolean isBackgroundRunning() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (activityManager == null)
            return false;
        List<android.app.ActivityManager.RunningAppProcessInfo> processList = activityManager.getRunningAppProcesses();
        // A null process list, or no process whose name starts with the prefix, falls through to
        // false.
        if (processList != null)
            for (android.app.ActivityManager.RunningAppProcessInfo process : processList) {
                if (process.processName.startsWith("match.android.activity")) {
                    // Only the first matching process decides the result: anything other than
                    // FOREGROUND or VISIBLE counts as background, and a restricted keyguard counts
                    // as locked.
                    boolean isBackground = process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                    boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                    if (isBackground || isLockedState)
                        return true;
                    else
                        return false;
                }
            }
        return false;
    }

    public boolean isAppOnForeground() {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        // Only a process named exactly like the package with IMPORTANCE_FOREGROUND gives true; a
        // VISIBLE but not foreground process gives false.
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
