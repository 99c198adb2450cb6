/* Stand-in for LitePal (org.litepal), not served by Maven Central: the calls this app makes, on android.database.sqlite. */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Column options of a model field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /** DDL default of the column; empty means none (a text column then defaults to NULL). */
    String defaultValue() default "";

    /** The field is not stored. */
    boolean ignore() default false;

    /** An index is created on the column. */
    boolean index() default false;
}
