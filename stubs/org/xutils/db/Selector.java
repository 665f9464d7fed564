// Stand-in for xUtils3 (not served by any registry): a SELECT over one entity table with where
// terms, ordering, limit and offset.
package org.xutils.db;

import android.database.Cursor;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

public final class Selector<T> {

    private final DbManagerImpl db;
    private final TableEntity<T> table;
    private WhereBuilder where;
    private final StringBuilder orderBy = new StringBuilder();
    private int limit = -1;
    private int offset = 0;

    Selector(DbManagerImpl db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector<T> where(WhereBuilder where) {
        this.where = where;
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.and(columnName, op, value);
        return this;
    }

    public Selector<T> or(String columnName, String op, Object value) {
        if (where == null) {
            return where(columnName, op, value);
        }
        where.or(columnName, op, value);
        return this;
    }

    public Selector<T> orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector<T> orderBy(String columnName, boolean desc) {
        if (orderBy.length() > 0) {
            orderBy.append(", ");
        }
        orderBy.append(TableEntity.quote(columnName)).append(desc ? " DESC" : " ASC");
        return this;
    }

    public Selector<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Selector<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private String tail() {
        StringBuilder sb = new StringBuilder();
        if (where != null && where.getWhereItemSize() > 0) {
            sb.append(" WHERE ").append(where.getSql());
        }
        if (orderBy.length() > 0) {
            sb.append(" ORDER BY ").append(orderBy);
        }
        // xUtils3 adds LIMIT only for a limit above zero. Here limit(0) gives "LIMIT 0" and no
        // rows, and an offset with no limit set gives "LIMIT -1 OFFSET n", which SQLite reads as
        // having no upper bound.
        if (limit >= 0 || offset > 0) {
            sb.append(" LIMIT ").append(limit).append(" OFFSET ").append(offset);
        }
        return sb.toString();
    }

    private String[] args() {
        return where == null ? null : where.getArgs();
    }

    /** All matching rows, in order; an empty list when none match. */
    public List<T> findAll() throws DbException {
        db.ensureTable(table);
        List<T> result = new ArrayList<>();
        String sql = "SELECT * FROM " + TableEntity.quote(table.getName()) + tail();
        try (Cursor c = db.getDatabase().rawQuery(sql, args())) {
            while (c.moveToNext()) {
                result.add(table.fromCursor(c));
            }
        } catch (RuntimeException e) {
            throw new DbException(sql, e);
        }
        return result;
    }

    /** The first matching row, or null. */
    public T findFirst() throws DbException {
        int saved = limit;
        limit = 1;
        try {
            List<T> rows = findAll();
            return rows.isEmpty() ? null : rows.get(0);
        } finally {
            limit = saved;
        }
    }

    public long count() throws DbException {
        db.ensureTable(table);
        String sql = "SELECT COUNT(*) FROM (SELECT * FROM " + TableEntity.quote(table.getName()) + tail() + ")";
        try (Cursor c = db.getDatabase().rawQuery(sql, args())) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (RuntimeException e) {
            throw new DbException(sql, e);
        }
    }
}
