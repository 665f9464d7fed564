// Stand-in for xUtils3 (not served by any registry): one @Column field and how its value is
// stored (numbers and booleans as INTEGER/REAL, text, bytes, dates as epoch ms, anything else as JSON).
package org.xutils.db.table;

import android.database.Cursor;

import com.google.gson.Gson;

import org.xutils.db.annotation.Column;

import java.lang.reflect.Field;
import java.util.Date;

public final class ColumnEntity {

    private enum Kind { INT, LONG, SHORT, BYTE, BOOLEAN, FLOAT, DOUBLE, CHAR, STRING, BYTES, DATE, JSON }

    private static final Gson GSON = new Gson();

    private final Field field;
    private final String name;
    private final String property;
    private final boolean isId;
    private final boolean autoGen;
    private final Kind kind;

    ColumnEntity(Field field, Column column) {
        this.field = field;
        field.setAccessible(true);
        this.name = column.name();
        this.property = column.property();
        this.isId = column.isId();
        this.autoGen = column.autoGen();
        this.kind = kindOf(field.getType());
    }

    private static Kind kindOf(Class<?> t) {
        if (t == int.class || t == Integer.class) return Kind.INT;
        if (t == long.class || t == Long.class) return Kind.LONG;
        if (t == short.class || t == Short.class) return Kind.SHORT;
        if (t == byte.class || t == Byte.class) return Kind.BYTE;
        if (t == boolean.class || t == Boolean.class) return Kind.BOOLEAN;
        if (t == float.class || t == Float.class) return Kind.FLOAT;
        if (t == double.class || t == Double.class) return Kind.DOUBLE;
        if (t == char.class || t == Character.class) return Kind.CHAR;
        if (t == String.class) return Kind.STRING;
        if (t == byte[].class) return Kind.BYTES;
        if (Date.class.isAssignableFrom(t)) return Kind.DATE;
        // Any field type not listed above is stored here as JSON text through Gson, whereas
        // xUtils3 has no converter for such a field and rejects it.
        return Kind.JSON;
    }

    public String getName() {
        return name;
    }

    public boolean isId() {
        return isId;
    }

    /** An integer id that SQLite numbers on insert. */
    public boolean isAutoId() {
        // Short ids count as auto ids in this stub, while xUtils3 numbers only int, Integer, long
        // and Long ids.
        return isId && autoGen && (kind == Kind.INT || kind == Kind.LONG || kind == Kind.SHORT);
    }

    String sqlType() {
        switch (kind) {
            case FLOAT:
            case DOUBLE:
                return "REAL";
            case STRING:
            case CHAR:
            case JSON:
                return "TEXT";
            case BYTES:
                return "BLOB";
            default:
                return "INTEGER";
        }
    }

    /** The column's definition inside CREATE TABLE / ADD COLUMN. */
    public String definition() {
        StringBuilder sb = new StringBuilder(TableEntity.quote(name)).append(' ').append(sqlType());
        if (isId) {
            sb.append(" PRIMARY KEY");
            if (isAutoId()) {
                sb.append(" AUTOINCREMENT");
            }
        }
        if (property != null && !property.isEmpty()) {
            sb.append(' ').append(property);
        }
        return sb.toString();
    }

    /** The value as stored: Long, Double, String, byte[] or null. */
    public Object getDbValue(Object entity) {
        Object v;
        try {
            v = field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return toDbValue(v);
    }

    Object toDbValue(Object v) {
        if (v == null) {
            return null;
        }
        switch (kind) {
            case INT:
            case LONG:
            case SHORT:
            case BYTE:
                return ((Number) v).longValue();
            case BOOLEAN:
                return ((Boolean) v) ? 1L : 0L;
            case FLOAT:
            case DOUBLE:
                return ((Number) v).doubleValue();
            case CHAR:
            case STRING:
                return v.toString();
            case BYTES:
                return v;
            case DATE:
                return ((Date) v).getTime();
            default:
                return GSON.toJson(v, field.getGenericType());
        }
    }

    /** Sets the field from the cursor's column; a NULL leaves a primitive field at its default. */
    void setFromCursor(Object entity, Cursor c, int index) throws IllegalAccessException {
        if (c.isNull(index)) {
            if (!field.getType().isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        Object v;
        switch (kind) {
            case INT:
                v = c.getInt(index);
                break;
            case LONG:
                v = c.getLong(index);
                break;
            case SHORT:
                v = c.getShort(index);
                break;
            case BYTE:
                v = (byte) c.getInt(index);
                break;
            case BOOLEAN:
                v = c.getInt(index) != 0;
                break;
            case FLOAT:
                v = c.getFloat(index);
                break;
            case DOUBLE:
                v = c.getDouble(index);
                break;
            case CHAR:
                String s = c.getString(index);
                v = s.isEmpty() ? '\0' : s.charAt(0);
                break;
            case STRING:
                v = c.getString(index);
                break;
            case BYTES:
                v = c.getBlob(index);
                break;
            case DATE:
                v = new Date(c.getLong(index));
                break;
            default:
                v = GSON.fromJson(c.getString(index), field.getGenericType());
        }
        field.set(entity, v);
    }

    /** Writes a generated row id back into the id field. */
    void setId(Object entity, long id) throws IllegalAccessException {
        Class<?> t = field.getType();
        if (t == int.class || t == Integer.class) {
            field.set(entity, (int) id);
        } else if (t == short.class || t == Short.class) {
            field.set(entity, (short) id);
        } else {
            field.set(entity, id);
        }
    }
}
