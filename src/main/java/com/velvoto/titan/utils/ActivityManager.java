/*
 * Keeps one process-wide list of live activities in the order they were added, so any code can
 * count, find or finish them. Callers add and remove entries as activities come and go, and the
 * last entry counts as the foreground one. The finish helpers walk the list and call finish on
 * each match, and exit logs the leave event, finishes everything, unregisters the PDF link
 * receiver and ends the process.
 */
package com.velvoto.titan.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.model.log.LogIdEnum;
import com.velvoto.titan.model.log.LogModel;

import java.util.Iterator;
import java.util.LinkedList;

public class ActivityManager {

    public static ActivityManager instance;
    private static LinkedList<Activity> activityList;

    /**
     * The method is synchronized, so two threads asking at once still get one instance; the list
     * itself is not guarded by this lock.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    private ActivityManager() {
        activityList = new LinkedList<>();
    }

    public LinkedList<Activity> getActivityList() {
        return activityList;
    }

    /**
     * 获取activity的数量
     */
    public int getActivityCount() {
        if (activityList != null) {
            return activityList.size();
        }
        return 0;
    }

    /**
     * The log entry is written before activities are finished, and the receiver is unregistered
     * last because System.exit(0) ends the process right after. Unregistering a receiver that is
     * not registered throws, which is caught and printed so the exit still happens.
     */
    public void exit() {
        LogModel.getInstance().putLogToDb(TTApp.getAppContext(), LogIdEnum.LEAVEAPP_QUITAPP, null);
        removeAllActivity();
        try {
            TTApp.getAppContext().unregisterReceiver(TTApp.getApp().pdfLinkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.exit(0);
    }

    /**
     * 判断当前的activity是否前台
     */
    public boolean isCurrentActivity(Activity activity) {
        if (activityList == null || activityList.size() == 0) return false;
        // The most recently added activity is treated as the foreground one; the check uses
        // reference equality, so only the same instance matches.
        return activityList.get(activityList.size() - 1) == activity;

    }

    public void removeAllActivityExceptOne(Activity activity) {
        // Iterator.remove is used so entries can be dropped while walking the list without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity a = iterator.next();
            if(a != null && a != activity){
                a.finish();
                iterator.remove();
            }
        }

    }

    public void removeActicityUseClassName(String className){
        for(Activity a:activityList){
            // This compares the fully qualified class name from the component. Every match is
            // finished but stays in the list.
            if(a != null && TextUtils.equals(a.getComponentName().getClassName(), className)){
                a.finish();

            }
        }
    }

    public Activity getActivityUseClassName(String className){
        for(Activity a:activityList){
            if(a != null && TextUtils.equals(a.getComponentName().getClassName(), className)){
                return a;

            }
        }
        return null;
    }

    /**
     * 遍历所有Activity并finish
     */
    public void removeAllActivity() {
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityList.clear();
    }

    public void removeAllActivityNotFinish() {
        activityList.clear();
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activityList.contains(activity))
            activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activity != null && activityList.contains(activity))
            activityList.remove(activity);
    }
}
