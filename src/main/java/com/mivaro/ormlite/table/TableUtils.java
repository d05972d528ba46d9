package com.mivaro.ormlite.table;

import android.database.SQLException;

import com.mivaro.ormlite.support.ConnectionSource;

/**
 * Creates, drops and empties the table of a class.
 */
public final class TableUtils {

    private TableUtils() {
    }

    public static <T> int createTable(ConnectionSource connectionSource, Class<T> clazz)
            throws java.sql.SQLException {
        return create(connectionSource, clazz, false);
    }

    public static <T> int createTableIfNotExists(ConnectionSource connectionSource, Class<T> clazz)
            throws java.sql.SQLException {
        return create(connectionSource, clazz, true);
    }

    private static <T> int create(ConnectionSource connectionSource, Class<T> clazz,
                                  boolean ifNotExists) throws java.sql.SQLException {
        TableInfo<T> info = new TableInfo<>(clazz);
        try {
            connectionSource.getWritableDatabase().execSQL(info.createTableSql(ifNotExists));
        } catch (SQLException e) {
            throw new java.sql.SQLException("create table " + info.tableName + " failed", e);
        }
        return 0;
    }

    public static <T> int dropTable(ConnectionSource connectionSource, Class<T> clazz,
                                    boolean ignoreErrors) throws java.sql.SQLException {
        TableInfo<T> info = new TableInfo<>(clazz);
        try {
            connectionSource.getWritableDatabase().execSQL(
                    "DROP TABLE " + (ignoreErrors ? "IF EXISTS " : "") + "`" + info.tableName + "`");
        } catch (SQLException e) {
            if (!ignoreErrors) {
                throw new java.sql.SQLException("drop table " + info.tableName + " failed", e);
            }
        }
        return 0;
    }

    public static <T> int clearTable(ConnectionSource connectionSource, Class<T> clazz)
            throws java.sql.SQLException {
        TableInfo<T> info = new TableInfo<>(clazz);
        try {
            return connectionSource.getWritableDatabase().delete("`" + info.tableName + "`", null, null);
        } catch (SQLException e) {
            throw new java.sql.SQLException("clear table " + info.tableName + " failed", e);
        }
    }
}
