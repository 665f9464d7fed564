// Stand-in for xUtils3 (not served by any registry): entry point to the SQLite ORM subset
// (one DbManager per database file) and the task runner.
package org.xutils;

import android.app.Application;

import org.xutils.common.TaskController;
import org.xutils.db.DbManagerImpl;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class x {

    private static final TaskController TASK = new TaskController();
    private static final Map<String, DbManager> DBS = new HashMap<>();

    private x() {
    }

    /** The Application given to Ext.init, else the running one. */
    public static Application app() {
        if (Ext.app != null) {
            return Ext.app;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static TaskController task() {
        return TASK;
    }

    /**
     * Opens (creating when absent) the database the config names: in its dbDir, or in the app's
     * database directory. The same file always gives the same DbManager.
     */
    public static synchronized DbManager getDb(DbManager.DaoConfig config) {
        File file;
        if (config.getDbDir() != null) {
            file = new File(config.getDbDir(), config.getDbName());
        } else {
            Application app = app();
            if (app == null) {
                throw new IllegalStateException("no Application: call x.Ext.init(app) first");
            }
            file = app.getDatabasePath(config.getDbName());
        }
        String key = file.getAbsolutePath();
        DbManager db = DBS.get(key);
        if (db == null) {
            db = new DbManagerImpl(config, file);
            DBS.put(key, db);
        }
        return db;
    }

    public static class Ext {
        private static volatile Application app;

        private Ext() {
        }

        public static void init(Application application) {
            app = application;
        }
    }
}
