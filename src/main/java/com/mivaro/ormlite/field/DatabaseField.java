package com.mivaro.ormlite.field;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A field kept as a column. Supported types: String, the primitive numbers and booleans and their
 * boxes, java.util.Date (stored as milliseconds) and byte[].
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseField {

    /** the column name; the field name when empty */
    String columnName() default "";

    /** the primary key, set by the caller */
    boolean id() default false;

    /** an integer primary key that the database assigns */
    boolean generatedId() default false;

    boolean canBeNull() default true;

    /** the column's default, as SQL text; none when empty */
    String defaultValue() default "";

    boolean unique() default false;

    boolean index() default false;
}
