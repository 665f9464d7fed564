// Stand-in for xUtils3 (not served by any registry): the table of a @Table class, read once by
// reflection (its @Column fields and those of its superclasses).
package org.xutils.db.table;

import android.database.Cursor;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableEntity<T> {

    private static final Map<Class<?>, TableEntity<?>> CACHE = new HashMap<>();

    private final Class<T> type;
    private final String name;
    private final String onCreated;
    private final Map<String, ColumnEntity> columns = new LinkedHashMap<>();
    private ColumnEntity id;

    @SuppressWarnings("unchecked")
    public static synchronized <T> TableEntity<T> get(Class<T> type) throws DbException {
        TableEntity<T> table = (TableEntity<T>) CACHE.get(type);
        if (table == null) {
            table = new TableEntity<>(type);
            CACHE.put(type, table);
        }
        return table;
    }

    private TableEntity(Class<T> type) throws DbException {
        this.type = type;
        Table table = type.getAnnotation(Table.class);
        this.name = table != null && !table.name().isEmpty() ? table.name() : type.getSimpleName();
        this.onCreated = table != null ? table.onCreated() : "";
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(c);
        }
        Collections.reverse(chain);
        for (Class<?> c : chain) {
            for (Field f : c.getDeclaredFields()) {
                Column column = f.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                ColumnEntity ce = new ColumnEntity(f, column);
                columns.put(ce.getName(), ce);
                if (ce.isId()) {
                    id = ce;
                }
            }
        }
        if (columns.isEmpty()) {
            throw new DbException(type.getName() + " has no @Column field");
        }
    }

    /** A SQL identifier in double quotes. */
    public static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    public Class<T> getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getOnCreated() {
        return onCreated;
    }

    public ColumnEntity getId() {
        return id;
    }

    public Map<String, ColumnEntity> getColumns() {
        return columns;
    }

    public String createTableSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        boolean first = true;
        for (ColumnEntity c : columns.values()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(c.definition());
            first = false;
        }
        return sb.append(')').toString();
    }

    /** One entity from the cursor's current row. */
    public T fromCursor(Cursor c) throws DbException {
        try {
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            T entity = ctor.newInstance();
            for (ColumnEntity col : columns.values()) {
                int index = c.getColumnIndex(col.getName());
                if (index >= 0) {
                    col.setFromCursor(entity, c, index);
                }
            }
            return entity;
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DbException("cannot read a " + type.getName() + " row", e);
        }
    }

    public void setId(Object entity, long rowId) throws DbException {
        try {
            id.setId(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }
}
