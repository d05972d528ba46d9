package com.mivaro.dl.ebuy.dynamicload.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of a named database without a cursor factory, with the shorthand the DAOs use:
 * statements, queries with their arguments, and updates and deletes whose where clause is
 * "column = ?" for each named column (values as arguments).
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    public void executeSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    public Cursor doQuery(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }

    public Cursor doQuery(String sql, String[] selectionArgs) {
        return getReadableDatabase().rawQuery(sql, selectionArgs);
    }

    /** Updates the rows whose whereColumns equal whereArgs; all rows without columns. */
    public int doUpdate(String table, ContentValues values, String[] whereColumns, String[] whereArgs) {
        return getWritableDatabase().update(table, values, where(whereColumns), whereColumns == null ? null : whereArgs);
    }

    /** Deletes the rows whose whereColumns equal whereArgs; all rows without columns. */
    public int doDelete(String table, String[] whereColumns, String[] whereArgs) {
        return getWritableDatabase().delete(table, where(whereColumns), whereColumns == null ? null : whereArgs);
    }

    private static String where(String[] columns) {
        if (columns == null || columns.length == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String column : columns) {
            if (sb.length() > 0) {
                sb.append(" AND ");
            }
            sb.append(column).append(" = ?");
        }
        return sb.toString();
    }
}
