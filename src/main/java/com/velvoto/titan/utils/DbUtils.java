/*
 * Keeps the app's local xUtils SQLite store, "ttplus.db", for three tables: the recommended news
 * grid (TTNews), collected news (CollectNews) and menu entries (Menu). One lazily created instance
 * holds the DbManager, and every method works through it. Reads return rows sorted by a column, or
 * null when the query throws. Most write errors are printed and then skipped. Two sync paths push
 * local rows to the server through NetworkUtils and delete them locally only after the request
 * succeeds. The recommend path runs isRecommendSelected, then uploadSelect, then
 * clearRecommendGrid, and the collect path runs uploadCollect, then clearCollect.
 */
package com.velvoto.titan.utils;

import com.velvoto.titan.activity.RecommendGridActivity;
import com.velvoto.titan.app.TTApp;
import com.velvoto.titan.bean.CollectNews;
import com.velvoto.titan.bean.Menu;
import com.velvoto.titan.bean.TTNews;
import com.velvoto.titan.mvvm.http.RequestUrlCallback;
import com.velvoto.titan.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbUtils {

    /**
     * getMenuList(int) compares these values with Menu.selected.
     */
    public static final int MENU_SELECTED = 1;
    public static final int MENU_UN_SELECTED = 0;
    private static DbUtils instance;
    private DbManager db;
    /**
     * The same value goes into the DaoConfig and the upgrade check, so raising it both triggers
     * and gates the upgrade step.
     */
    private static final int VERSION = 3;
    private static final String TAG = "DbUtils";

    /**
     * Instance field initializers run before the constructor body, so dc is already built when
     * x.getDb reads it.
     */
    private DbUtils() {
        db = x.getDb(dc);
    }

    /**
     * The configuration is built once per instance, and the single-instance rule keeps it to one.
     */
    private DbManager.DaoConfig dc = new DbManager.DaoConfig()
            .setDbName("ttplus.db")
            .setDbVersion(VERSION)
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // Write-ahead logging is switched on each time the database opens, before any
                    // query runs.
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    // Adds the columns introduced with database version 3
                    if (newVersion == VERSION) {
                        // Both columns share one try block, so if the first addColumn throws, the
                        // second is never attempted.
                        try {
                            db.addColumn(CollectNews.class, "picsList");
                            db.addColumn(Menu.class, "type");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


    /**
     * The whole check runs under the class lock, so concurrent first callers still create only one
     * instance, though every call pays for the lock.
     */
    public static DbUtils getInstance() {
        synchronized (DbUtils.class) {
            if (instance == null)
                instance = new DbUtils();
        }
        return instance;
    }

    public void saveRecommendGrid(final Set<TTNews> recommendNews, final RecommendGridActivity.OnSaveListener listener) {
        // The work runs on the xUtils task executor, so the caller returns at once, and the
        // listener is invoked on that background thread.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                // Every stored row is deleted before the new set is saved, so the table ends up
                // holding only recommendNews. If any row fails to delete or save, the error is
                // logged and the old grid is kept.
                boolean saved = true;
                // Deletes and saves share one transaction so they commit or roll back together.
                db.getDatabase().beginTransaction();
                // The grid is read once for the null check and again for the loop. A failed read
                // returns null, which skips the delete step.
                if (getRecommendGrid() != null) {
                    for (TTNews bean : getRecommendGrid()) {
                        try {
                            db.delete(bean);
                        } catch (DbException e) {
                            saved = false;
                            e.printStackTrace();
                        }
                    }
                }

                for (TTNews news : recommendNews) {
                    try {
                        db.save(news);
                    } catch (DbException e) {
                        saved = false;
                        e.printStackTrace();
                    }
                }
                if (saved) {
                    db.getDatabase().setTransactionSuccessful();
                }
                // On Android, endTransaction commits only if setTransactionSuccessful was called
                // and otherwise rolls back, so it must run on every path.
                db.getDatabase().endTransaction();
                // This is reached with saved true only when every row was saved.
                if (saved && listener != null) {
                    listener.onSaveSuccess();
                }
            }
        });
    }

    /**
     * Rows come back in ascending id order, and callers must handle null, which signals a failed
     * query.
     */
    public List<TTNews> getRecommendGrid() {
        try {
            return db.selector(TTNews.class).orderBy("id").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rows are deleted one at a time with no transaction. A failed delete is printed and the loop
     * continues, so a partial clear is possible.
     */
    public void clearRecommendGrid() {
        if (getRecommendGrid() != null) {
            for (TTNews bean : getRecommendGrid()) {
                try {
                    db.delete(bean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * The server is asked for this user's saved recommendations. A non-empty parsed list means the
     * server already has a selection and nothing is sent. Otherwise the local grid is uploaded. A
     * failed request is ignored.
     */
    public void isRecommendSelected() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getAttention_findbyuser()+"?userid="+ NetworkUtils.getInstance().getUserId();
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                List<TTNews> tn = JsonParserUtils.parserSelectRecommendDatas(s);
                if (tn != null && tn.size()>0) {
                    return;
                }
                uploadSelect();
            }

            @Override
            public void failed() {

            }
        });


    }

    public void uploadSelect() {
        List<TTNews> mDatas;
        try {
            mDatas = DbUtils.getInstance().getRecommendGrid();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (mDatas == null) {
            return;
        }
        if (mDatas.size() == 0) {
            return;
        }
        // Ids are joined by commas with none trailing. For ids 4, 7 and 9, i reaches 1 and 2 below
        // the size 3, adding commas, and reaches 3 without one, giving "&aid=4,7,9".
        String uploadUrl = TTApp.getApp().initEntity.getApp().getUrls().getAttention_doattention() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&aid=";
        int i = 0;
        for (TTNews s : mDatas) {
            i++;
            uploadUrl += s.id;
            if (i < mDatas.size()) {
                uploadUrl += ",";
            }
        }
        NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), uploadUrl, new RequestUrlCallback<String>() {
            @Override
            public void success(String s) {
                // The local grid is cleared only after a successful response, so a failed upload
                // leaves the rows for a later attempt.
                DbUtils.getInstance().clearRecommendGrid();
            }

            @Override
            public void failed() {
            }
        });
    }

    /**
     * Saving is skipped when a row with the same id already exists, so repeated calls store at
     * most one copy.
     */
    public void saveCollect(CollectNews collectNews) {
        try {
            if (db != null && collectNews != null && !isCollected(collectNews)) {
                db.save(collectNews);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public boolean isCollected(CollectNews collectNews) {
        try {
            // A null collectNews throws on .id, and the general catch turns that into false.
            List<CollectNews> listCollect = db.selector(CollectNews.class).where("id", "=", collectNews.id).findAll();
            if (listCollect != null && listCollect.size() > 0) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only the first stored row whose id matches by == is deleted.
     */
    public void removeCollect(CollectNews collectNews) {
        try {
            List<CollectNews> list = getCollectList();
            if (list != null && list.size() > 0) {
                for (CollectNews l : list) {
                    if (l.id == collectNews.id) {
                        db.delete(l);
                        break;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row is deleted on its own, and a failure is printed without stopping the rest.
     */
    public void clearCollect() {
        List<CollectNews> list = getCollectList();
        if (list != null && list.size() > 0) {
            for (CollectNews l : list) {
                try {
                    db.delete(l);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public List<CollectNews> getCollectList() {
        try {
            return db.selector(CollectNews.class).orderBy("id").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * When the list is null or empty, no request is sent.
     */
    public void uploadCollect() {
        String url = TTApp.getApp().initEntity.getApp().getUrls().getFavorites_batchupdate() + "?userid=" + NetworkUtils.getInstance().getUserId() + "&newsid=";
        List<CollectNews> list = getCollectList();
        if (list != null && list.size() > 0) {
            for (CollectNews collectNews : list) {
                // Each id is followed by "_", so ids 3 and 8 give "&newsid=3_8_".
                url += collectNews.id + "_";
            }

            NetworkUtils.getInstance().get(TTApp.getApp().initEntity.getApp().getBase(), url, new RequestUrlCallback<String>() {
                @Override
                public void success(String s) {
                    // Local collections are removed only once the server reports success.
                    DbUtils.this.clearCollect();
                }

                @Override
                public void failed() {

                }
            });
        }
    }

    /**
     * Unlike saveCollect, there is no duplicate check here, and db.save is called on every
     * non-null menu.
     */
    public void saveMenu(Menu menuBean) {
        if (menuBean != null) {
            try {
                db.save(menuBean);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches by id the same way as removeCollect and deletes at most one row.
     */
    public void removeMenu(Menu menuBean) {
        try {
            List<Menu> menuBeanList = getMenuList();
            if (menuBeanList != null && menuBeanList.size() > 0) {
                for (Menu l : menuBeanList) {
                    if (l.id == menuBean.id) {
                        db.delete(l);
                        break;
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void clearMenu() {
        List<Menu> list = getMenuList();
        if (list != null && list.size() > 0) {
            for (Menu l : list) {
                try {
                    db.delete(l);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a new list, empty rather than null when the read fails, with rows kept in "index"
     * order. For example, passing MENU_SELECTED keeps only rows whose selected value is 1.
     */
    public List<Menu> getMenuList(int selected) {
        List<Menu> list = getMenuList();
        List<Menu> tempMenuList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Menu m : list) {
                if (m.selected == selected) {
                    tempMenuList.add(m);
                }
            }

        }
        return tempMenuList;
    }

    public List<Menu> getMenuList() {
        try {
            // Sorts ascending by the "index" column and returns null when the query throws.
            return db.selector(Menu.class).orderBy("index").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }


}
