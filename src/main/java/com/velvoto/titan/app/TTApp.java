/*
 * The application stores itself in a static field so getApp, getAppContext and c reach it from
 * anywhere. initAll sets up xUtils, JPush, a process-foreground observer, the night flag and the
 * push alias. Instance fields hold state that screens share across tab switches, through plain
 * getters and setters without synchronization: channel menus, recommend lists, scroll positions,
 * new-message flags and subscribed author ids. This state lives only in memory, except the menus,
 * which saveMenus writes to the database. setNotice and refresh_my_sub refresh parts of it from
 * server replies.
 */
package com.velvoto.titan.app;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.velvoto.titan.base.event.EventAppLike;
import com.velvoto.titan.base.event.EventPost;
import com.velvoto.titan.base.event.EventType;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.jpush.JPushUtils;
import com.velvoto.titan.mvvm.http.AppObser;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;
import com.velvoto.titan.utils.DbUtils;
import com.velvoto.titan.utils.JsonParserUtils;
import com.velvoto.titan.utils.SPUtils;
import com.velvoto.titan.utils.SecurityUtil;

import org.xutils.x;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * The application: holds the loaded config (initEntity) and the app-wide state the screens share.
 */
public class TTApp extends EventAppLike {

    /**
     * Assigned in onCreate, so getApp returns null, and getAppContext throws, before the
     * application has been created.
     */
    private static TTApp app;
    /** Where the user came from before login (a page key), sent with the login analysis. */
    private static String redirectSource = "";
    /**
     * Plain static holders with no logic of their own; both stay 0 until their setters run.
     */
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
    /**
     * Starts as an empty set, and set_my_sub never stores null, so callers can test membership
     * directly.
     */
    private Set<String> my_sub = new HashSet<>();
    private int scrolledX;
    /**
     * Starts at -1 rather than 0, so it matches no list index until setCheckedPosition is called.
     */
    private int checkedPosition = -1;
    private int lastOffset;
    private int lastPosition;
    private int mySubscribeNewsScrollPosition;
    private int static_layout_gone_count;
    /** The channel menus: the ones shown as tabs (top) and the others (bottom). */
    private List<Menu> listTop;
    private List<Menu> listBottom;
    /** What the recommend page showed, kept while the user goes to another tab and back. */
    private List<TTNews> subscribeAuthorsNews;
    private List<TTNews.RecommendAuthor> recommendAuthors;
    private List<TTNews.RecommendAuthor> tempRecommendAuthors;
    private List<TTNews.CustomNewsBase> newsBases;
    private List<TTNews.CustomNewsSecondary> clubs_data;
    private List<TTNews> allDataList;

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
        // Null becomes the empty string, so getRedirectSource never returns null.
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

    @Override
    public void onCreate() {
        // Set before super.onCreate, so getApp already works for anything the superclass's
        // onCreate runs.
        app = this;
        super.onCreate();
    }

    @Override
    protected void initAll() {
        super.initAll();
        // the xUtils tables (DbUtils, MyDbManger) open their database through x
        x.Ext.init(this);
        JPushUtils.getInstance().init();
        // back in front, the config is read again (mvvm.http.AppObser)
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppObser());
        // The night flag is read from preferences once per start; setIsNight afterwards changes
        // only this in-memory copy.
        isNight = SPUtils.getInstance().getIsNight();
        // At each start, the push alias follows the login state stored in preferences.
        setAlias(SPUtils.getInstance().isLogin());
    }

    /**
     * Push goes to the signed-in user: the alias is the uid while logged in and removed after
     * logout.
     */
    public void setAlias(boolean login) {
        if (login) {
            // Setting and deleting use the same sequence number, ALIAS_SEQUENCE.
            JPushInterface.setAlias(this, ALIAS_SEQUENCE, SPUtils.getInstance().getUid());
        } else {
            JPushInterface.deleteAlias(this, ALIAS_SEQUENCE);
        }
    }

    private static final int ALIAS_SEQUENCE = 1;

    /** Takes the new-message flags of the user's counts (replies, likes, notices, tips). */
    public void setNotice(TTNews news) {
        // A null reply leaves every flag as it was.
        if (news == null) {
            return;
        }
        hasNewReply = news.hasNewReply;
        hasNewLike = news.hasNewLike;
        hasNewNotice = news.hasNewNotice;
        hasNewTopicReply = news.hasNewTopicReply;
        hasNewTopicLike = news.hasNewTopicLike;
        // A count above zero, e.g. 3, sets the flag; 0 or less clears it. hasNewPdf is not touched
        // here.
        hasNewInfo = news.newInfoCount > 0;
    }

    /** Keeps the channel menus (top and bottom) in the menu table, where the next start reads them. */
    public void saveMenus() {
        // The table is emptied first, so menus dropped from both lists do not survive. Top menus
        // are saved before bottom ones, and a null list is skipped.
        DbUtils.getInstance().clearMenu();
        saveMenuList(listTop);
        saveMenuList(listBottom);
    }

    private static void saveMenuList(List<Menu> menus) {
        if (menus == null) {
            return;
        }
        for (Menu menu : menus) {
            DbUtils.getInstance().saveMenu(menu);
        }
    }

    /**
     * Reloads the ids of the authors the user subscribes to, then tells the given screens
     * (REFRESH_MY_SUB_SUCCESS).
     */
    public void refresh_my_sub(final Class... classes) {
        // Without a loaded config or a login, nothing is requested and no event is posted.
        if (initEntity == null || !SPUtils.getInstance().isLogin()) {
            return;
        }
        // The uid goes into the userid query parameter after DES encryption by SecurityUtil.
        String editorsAllUrl = initEntity.getApp().getUrls().getEditorsall() + "?userid="
                + SecurityUtil.encryptByteDES(SPUtils.getInstance().getUid());
        NetworkUtils.getInstance().get(initEntity.getApp().getBase(), editorsAllUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                Set<String> subs = JsonParserUtils.getEditorSallList(s);
                // A reply that parses to null keeps the previous set, but the event is still
                // posted; a failed request posts nothing.
                if (subs != null) {
                    set_my_sub(subs);
                }
                EventPost.post(EventType.REFRESH_MY_SUB_SUCCESS, classes);
            }

            @Override
            public void failed() {
            }
        });
    }

    public List<Menu> getListTop() {
        return listTop;
    }

    public void setListTop(List<Menu> listTop) {
        this.listTop = listTop;
    }

    public List<Menu> getListBottom() {
        return listBottom;
    }

    public void setListBottom(List<Menu> listBottom) {
        this.listBottom = listBottom;
    }

    public List<TTNews> getSubscribeAuthorsNews() {
        return subscribeAuthorsNews;
    }

    public void setSubscribeAuthorsNews(List<TTNews> subscribeAuthorsNews) {
        this.subscribeAuthorsNews = subscribeAuthorsNews;
    }

    public List<TTNews.RecommendAuthor> getRecommendAuthors() {
        return recommendAuthors;
    }

    public void setRecommendAuthors(List<TTNews.RecommendAuthor> recommendAuthors) {
        this.recommendAuthors = recommendAuthors;
    }

    public List<TTNews.RecommendAuthor> getTempRecommendAuthors() {
        return tempRecommendAuthors;
    }

    public void setTempRecommendAuthors(List<TTNews.RecommendAuthor> tempRecommendAuthors) {
        this.tempRecommendAuthors = tempRecommendAuthors;
    }

    public List<TTNews.CustomNewsBase> getNewsBases() {
        return newsBases;
    }

    public void setNewsBases(List<TTNews.CustomNewsBase> newsBases) {
        this.newsBases = newsBases;
    }

    public List<TTNews.CustomNewsSecondary> getClubs_data() {
        return clubs_data;
    }

    public void setClubs_data(List<TTNews.CustomNewsSecondary> clubs_data) {
        this.clubs_data = clubs_data;
    }

    public List<TTNews> getAllDataList() {
        return allDataList;
    }

    public void setAllDataList(List<TTNews> allDataList) {
        this.allDataList = allDataList;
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
        // The given set is stored by reference, so later changes by the caller show through
        // get_my_sub.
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
        // The external cache folder is null when shared storage is unavailable; the internal cache
        // folder is used then.
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "catch");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Deletes the files cached in getCatchDir(), done when the user leaves the app. */
    public void ClearCache() {
        // Going through getCatchDir recreates the folder if it is missing. Only its contents are
        // deleted; the catch folder itself stays.
        deleteChildren(new File(getCatchDir()));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory; nothing is deleted
        // then.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A folder's children are removed first, because File.delete does not remove a
                // non-empty directory.
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
