// Stand-in for xUtils3's DbManager (not served by any registry): an ORM subset over SQLite.
// Tables are made from the @Table/@Column classes on first use; rows are saved, updated, deleted
// and selected by those columns; a database opened with a new version calls the upgrade listener.
package org.xutils;

import android.database.sqlite.SQLiteDatabase;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

import java.io.File;
import java.util.List;

public interface DbManager {

    DaoConfig getDaoConfig();

    SQLiteDatabase getDatabase();

    /** Inserts the entity (or each entity of a List); an auto-generated id is written back. */
    void save(Object entity) throws DbException;

    /** Inserts, or replaces the row with the same id. */
    void saveOrUpdate(Object entity) throws DbException;

    /** Writes the given columns (all when none are named) of the row with the entity's id. */
    void update(Object entity, String... updateColumnNames) throws DbException;

    /** Deletes the row with the entity's id (or of each entity of a List). */
    void delete(Object entity) throws DbException;

    /** Deletes every row of the table. */
    void delete(Class<?> entityType) throws DbException;

    /** Deletes the rows that match; returns how many. */
    int delete(Class<?> entityType, WhereBuilder where) throws DbException;

    <T> List<T> findAll(Class<T> entityType) throws DbException;

    <T> Selector<T> selector(Class<T> entityType) throws DbException;

    /** Adds the column of the entity's field to an existing table that lacks it. */
    void addColumn(Class<?> entityType, String column) throws DbException;

    void close();

    interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }

    class DaoConfig {
        private File dbDir;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbOpenListener dbOpenListener;
        private DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbDir(File dbDir) {
            this.dbDir = dbDir;
            return this;
        }

        public DaoConfig setDbName(String dbName) {
            if (dbName != null && !dbName.isEmpty()) {
                this.dbName = dbName;
            }
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        public DaoConfig setDbOpenListener(DbOpenListener dbOpenListener) {
            this.dbOpenListener = dbOpenListener;
            return this;
        }

        public DaoConfig setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
            return this;
        }

        public File getDbDir() {
            return dbDir;
        }

        public String getDbName() {
            return dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public DbOpenListener getDbOpenListener() {
            return dbOpenListener;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }
    }
}
