// Stand-in for xUtils3 (not served by any registry): marks a field stored as a column. isId makes
// it the primary key; an integer id with autoGen is numbered by SQLite on save. property is added
// to the column's definition (for example "NOT NULL").
package org.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    String property() default "";

    boolean isId() default false;

    boolean autoGen() default true;
}
