// Stand-in for xUtils3 (not served by any registry): a WHERE clause of "column op value" terms
// joined by AND/OR; values are bound as parameters.
package org.xutils.db.sqlite;

import org.xutils.db.table.TableEntity;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the WhereBuilder of xUtils3, which writes each value into the SQL text itself and has no
 * getArgs, this stub leaves a "?" in the SQL for each value and keeps the values, as text, in a
 * separate list.
 */
public class WhereBuilder {

    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "==", "!=", "<>", "<", "<=", ">", ">=", "LIKE", "NOT LIKE", "GLOB",
            "IN", "NOT IN", "BETWEEN", "IS", "IS NOT"));

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b() {
        return new WhereBuilder();
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        return append("AND", columnName, op, value);
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        return append("OR", columnName, op, value);
    }

    public WhereBuilder and(WhereBuilder where) {
        return group("AND", where);
    }

    public WhereBuilder or(WhereBuilder where) {
        return group("OR", where);
    }

    public int getWhereItemSize() {
        // In xUtils3 this is the number of where items. Here it is 1 plus the number of bound
        // values, so "a = ?" gives 2 and "a IS NULL" gives 1. Only whether it is zero matches.
        return sql.length() == 0 ? 0 : 1 + args.size();
    }

    public String getSql() {
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    private WhereBuilder group(String joint, WhereBuilder where) {
        if (where == null || where.sql.length() == 0) {
            return this;
        }
        if (sql.length() > 0) {
            sql.append(' ').append(joint).append(' ');
        }
        sql.append('(').append(where.sql).append(')');
        args.addAll(where.args);
        return this;
    }

    private WhereBuilder append(String joint, String columnName, String op, Object value) {
        String o = op == null ? "" : op.trim().toUpperCase().replaceAll("\\s+", " ");
        if (!OPERATORS.contains(o)) {
            throw new IllegalArgumentException("unknown operator: " + op);
        }
        if (sql.length() > 0) {
            sql.append(' ').append(joint).append(' ');
        }
        String col = TableEntity.quote(columnName);
        if (value == null) {
            boolean negated = o.equals("!=") || o.equals("<>") || o.equals("IS NOT") || o.equals("NOT IN");
            sql.append(col).append(negated ? " IS NOT NULL" : " IS NULL");
        } else if (o.equals("IN") || o.equals("NOT IN")) {
            List<Object> items = items(value);
            sql.append(col).append(' ').append(o).append(" (");
            for (int i = 0; i < items.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(arg(items.get(i)));
            }
            sql.append(')');
        } else if (o.equals("BETWEEN")) {
            List<Object> items = items(value);
            if (items.size() != 2) {
                throw new IllegalArgumentException("BETWEEN takes two values");
            }
            sql.append(col).append(" BETWEEN ? AND ?");
            args.add(arg(items.get(0)));
            args.add(arg(items.get(1)));
        } else {
            sql.append(col).append(' ').append(o).append(" ?");
            args.add(arg(value));
        }
        return this;
    }

    private static List<Object> items(Object value) {
        List<Object> items = new ArrayList<>();
        if (value instanceof Collection) {
            items.addAll((Collection<?>) value);
        } else if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
        } else {
            items.add(value);
        }
        return items;
    }

    /** Parameters travel as text; SQLite compares them by the column's type. */
    static String arg(Object v) {
        if (v instanceof Boolean) {
            return ((Boolean) v) ? "1" : "0";
        }
        if (v instanceof Date) {
            return String.valueOf(((Date) v).getTime());
        }
        return String.valueOf(v);
    }
}
