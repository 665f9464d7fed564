// Stand-in for xUtils3 (not served by any registry): the DbManager over one SQLite file.
package org.xutils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DbManagerImpl implements DbManager {

    private final DaoConfig config;
    private final SQLiteDatabase database;
    private final Set<String> knownTables = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public DbManagerImpl(DaoConfig config, File file) {
        this.config = config;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (config.getDbOpenListener() != null) {
            config.getDbOpenListener().onDbOpened(this);
        }
        int oldVersion = database.getVersion();
        int newVersion = config.getDbVersion();
        if (oldVersion != newVersion) {
            // a new file simply gets the version: its tables will be made whole from the classes
            if (oldVersion != 0) {
                if (config.getDbUpgradeListener() != null) {
                    config.getDbUpgradeListener().onUpgrade(this, oldVersion, newVersion);
                } else {
                    dropAllTables();
                }
            }
            database.setVersion(newVersion);
        }
    }

    @Override
    public DaoConfig getDaoConfig() {
        return config;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database;
    }

    private void dropAllTables() {
        List<String> names = new ArrayList<>();
        try (Cursor c = database.rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        for (String name : names) {
            database.execSQL("DROP TABLE IF EXISTS " + TableEntity.quote(name));
        }
        knownTables.clear();
    }

    private boolean tableExists(String name) {
        try (Cursor c = database.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{name})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /** Creates the entity's table (and runs its onCreated SQL) when the file lacks it. */
    synchronized void ensureTable(TableEntity<?> table) throws DbException {
        if (knownTables.contains(table.getName())) {
            return;
        }
        try {
            if (!tableExists(table.getName())) {
                database.execSQL(table.createTableSql());
                if (table.getOnCreated() != null && !table.getOnCreated().isEmpty()) {
                    database.execSQL(table.getOnCreated());
                }
            }
        } catch (RuntimeException e) {
            throw new DbException("cannot create table " + table.getName(), e);
        }
        knownTables.add(table.getName());
    }

    private TableEntity<?> tableOf(Object entity) throws DbException {
        TableEntity<?> table = TableEntity.get(entity.getClass());
        ensureTable(table);
        return table;
    }

    private static ContentValues values(TableEntity<?> table, Object entity, boolean withAutoId, String... only) {
        ContentValues cv = new ContentValues();
        List<String> names = only == null || only.length == 0 ? null : java.util.Arrays.asList(only);
        for (ColumnEntity col : table.getColumns().values()) {
            if (col.isAutoId() && !withAutoId) {
                continue;
            }
            if (names != null && !names.contains(col.getName())) {
                continue;
            }
            // keys quoted: Android writes them into the SQL as given (a column may be named "index")
            put(cv, TableEntity.quote(col.getName()), col.getDbValue(entity));
        }
        return cv;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) {
            cv.putNull(key);
        } else if (v instanceof Long) {
            cv.put(key, (Long) v);
        } else if (v instanceof Double) {
            cv.put(key, (Double) v);
        } else if (v instanceof byte[]) {
            cv.put(key, (byte[]) v);
        } else {
            cv.put(key, v.toString());
        }
    }

    private static boolean isEmptyId(Object idValue) {
        return idValue == null || (idValue instanceof Long && (Long) idValue == 0L);
    }

    private ColumnEntity requireId(TableEntity<?> table) throws DbException {
        if (table.getId() == null) {
            throw new DbException(table.getType().getName() + " has no id column");
        }
        return table.getId();
    }

    private void insert(TableEntity<?> table, Object entity) throws DbException {
        ContentValues cv = values(table, entity, false);
        try {
            String nullHack = cv.size() == 0 && table.getId() != null ? TableEntity.quote(table.getId().getName()) : null;
            long rowId = database.insertOrThrow(TableEntity.quote(table.getName()), nullHack, cv);
            if (table.getId() != null && table.getId().isAutoId()) {
                table.setId(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException("cannot save into " + table.getName(), e);
        }
    }

    @Override
    public void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            database.beginTransaction();
            try {
                for (Object e : (List<?>) entity) {
                    save(e);
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return;
        }
        insert(tableOf(entity), entity);
    }

    @Override
    public void saveOrUpdate(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            // Each item is written on its own, unlike the list branch of save. A throw partway
            // keeps the items already written, whereas xUtils3 runs the whole call in one
            // transaction.
            for (Object e : (List<?>) entity) {
                saveOrUpdate(e);
            }
            return;
        }
        TableEntity<?> table = tableOf(entity);
        ColumnEntity id = table.getId();
        if (id == null || (id.isAutoId() && isEmptyId(id.getDbValue(entity)))) {
            insert(table, entity);
            return;
        }
        try {
            database.insertWithOnConflict(TableEntity.quote(table.getName()), null,
                    values(table, entity, true), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (RuntimeException e) {
            throw new DbException("cannot save into " + table.getName(), e);
        }
    }

    @Override
    public void update(Object entity, String... updateColumnNames) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            // As in saveOrUpdate, there is no transaction around the list, so a failing item
            // leaves the earlier updates in place. xUtils3 runs the whole call in one transaction.
            for (Object e : (List<?>) entity) {
                update(e, updateColumnNames);
            }
            return;
        }
        TableEntity<?> table = tableOf(entity);
        ColumnEntity id = requireId(table);
        Object idValue = id.getDbValue(entity);
        if (idValue == null) {
            throw new DbException("the id of this " + table.getType().getName() + " is null");
        }
        ContentValues cv = values(table, entity, false, updateColumnNames);
        cv.remove(TableEntity.quote(id.getName()));
        if (cv.size() == 0) {
            return;
        }
        try {
            database.update(TableEntity.quote(table.getName()), cv,
                    TableEntity.quote(id.getName()) + " = ?", new String[]{String.valueOf(idValue)});
        } catch (RuntimeException e) {
            throw new DbException("cannot update " + table.getName(), e);
        }
    }

    @Override
    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        if (entity instanceof List) {
            // There is no transaction around the list here either, so rows deleted before a
            // failing item stay deleted, unlike xUtils3, which runs the whole call in one
            // transaction.
            for (Object e : (List<?>) entity) {
                delete(e);
            }
            return;
        }
        TableEntity<?> table = tableOf(entity);
        ColumnEntity id = requireId(table);
        Object idValue = id.getDbValue(entity);
        if (idValue == null) {
            throw new DbException("the id of this " + table.getType().getName() + " is null");
        }
        try {
            database.delete(TableEntity.quote(table.getName()),
                    TableEntity.quote(id.getName()) + " = ?", new String[]{String.valueOf(idValue)});
        } catch (RuntimeException e) {
            throw new DbException("cannot delete from " + table.getName(), e);
        }
    }

    @Override
    public void delete(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    @Override
    public int delete(Class<?> entityType, WhereBuilder where) throws DbException {
        TableEntity<?> table = TableEntity.get(entityType);
        ensureTable(table);
        boolean all = where == null || where.getWhereItemSize() == 0;
        try {
            return database.delete(TableEntity.quote(table.getName()),
                    all ? null : where.getSql(), all ? null : where.getArgs());
        } catch (RuntimeException e) {
            throw new DbException("cannot delete from " + table.getName(), e);
        }
    }

    @Override
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return selector(entityType).findAll();
    }

    @Override
    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        TableEntity<T> table = TableEntity.get(entityType);
        ensureTable(table);
        return new Selector<>(this, table);
    }

    @Override
    public synchronized void addColumn(Class<?> entityType, String column) throws DbException {
        TableEntity<?> table = TableEntity.get(entityType);
        ColumnEntity col = table.getColumns().get(column);
        if (col == null) {
            throw new DbException(entityType.getName() + " has no column " + column);
        }
        try {
            if (!tableExists(table.getName())) {
                return; // made whole, with this column, on first use
            }
            try (Cursor c = database.rawQuery("PRAGMA table_info(" + TableEntity.quote(table.getName()) + ")", null)) {
                int nameIndex = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    if (column.equals(c.getString(nameIndex))) {
                        return;
                    }
                }
            }
            database.execSQL("ALTER TABLE " + TableEntity.quote(table.getName()) + " ADD COLUMN " + col.definition());
        } catch (RuntimeException e) {
            throw new DbException("cannot add column " + column + " to " + table.getName(), e);
        }
    }

    @Override
    public void close() {
        database.close();
    }
}
