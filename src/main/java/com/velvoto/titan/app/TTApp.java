package com.velvoto.titan.app;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.velvoto.titan.bean.RequestUrl;

import org.kodein.di.Kodein;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * The application: holds the loaded config (initEntity) and the app-wide state the screens share.
 */
public class TTApp extends Application {

    private static TTApp app;
    /** Where the user came from before login (a page key), sent with the login analysis. */
    private static String redirectSource = "";
    private static long startTime;
    private static long exitTime;

    /** The server config of endpoint URLs, loaded at launch. */
    public RequestUrl initEntity;
    public boolean isInstallApp;
    public boolean isForceUpdate;
    public BroadcastReceiver pdfLinkReceiver;

    private boolean isNight;
    private boolean isFirst;
    private boolean hasNewPdf;
    private boolean hasNewReply;
    private boolean hasNewLike;
    private boolean hasNewNotice;
    private boolean hasNewInfo;
    private boolean hasNewTopicReply;
    private boolean hasNewTopicLike;
    private Set<String> my_sub = new HashSet<>();
    private int scrolledX;
    private int checkedPosition = -1;
    private int lastOffset;
    private int lastPosition;
    private int mySubscribeNewsScrollPosition;
    private int static_layout_gone_count;

    public static TTApp getApp() {
        return app;
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }

    public static Context c() {
        return getAppContext();
    }

    public static String getRedirectSource() {
        return redirectSource;
    }

    public static void setRedirectSource(String source) {
        redirectSource = source == null ? "" : source;
    }

    public static void clearRedirectSource() {
        redirectSource = "";
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }

    public static long getExitTime() {
        return exitTime;
    }

    public static void setExitTime(long time) {
        exitTime = time;
    }

    public Kodein getKodein() {
        return AppKodeinKt.getAppKodein();
    }

    @Override
    public void onCreate() {
        app = this;
        super.onCreate();
    }

    public boolean getIsNight() {
        return isNight;
    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
    }

    /** True on the first start after an install, as the launch screen marks it. */
    public boolean isFirst_star() {
        return isFirst;
    }

    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isHasNewPdf() {
        return hasNewPdf;
    }

    public void setHasNewPdf(boolean hasNewPdf) {
        this.hasNewPdf = hasNewPdf;
    }

    public boolean isHasNewReply() {
        return hasNewReply;
    }

    public boolean isHasNewLike() {
        return hasNewLike;
    }

    public boolean isHasNewNotice() {
        return hasNewNotice;
    }

    public boolean isHasNewInfo() {
        return hasNewInfo;
    }

    public boolean isHasNewTopicReply() {
        return hasNewTopicReply;
    }

    public boolean isHasNewTopicLike() {
        return hasNewTopicLike;
    }

    /** The authors the user subscribes to (ids), as the server last listed them. */
    public Set<String> get_my_sub() {
        return my_sub;
    }

    public void set_my_sub(Set<String> my_sub) {
        this.my_sub = my_sub == null ? new HashSet<String>() : my_sub;
    }

    public int getScrolledX() {
        return scrolledX;
    }

    public void setScrolledX(int scrolledX) {
        this.scrolledX = scrolledX;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public int getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getMySubscribeNewsScrollPosition() {
        return mySubscribeNewsScrollPosition;
    }

    public void setMySubscribeNewsScrollPosition(int position) {
        this.mySubscribeNewsScrollPosition = position;
    }

    public int getStatic_layout_gone_count() {
        return static_layout_gone_count;
    }

    public void setStatic_layout_gone_count(int count) {
        this.static_layout_gone_count = count;
    }

    /** The folder for files the app caches itself (chat gifs, ...). */
    public String getCatchDir() {
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "catch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes the files cached in getCatchDir(), done when the user leaves the app. */
    public void ClearCache() {
        deleteChildren(new File(getCatchDir()));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
