package com.mivaro.ormlite.android;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.ormlite.support.ConnectionSource;

/**
 * The connection source of an open helper.
 */
public class AndroidConnectionSource implements ConnectionSource {

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public AndroidConnectionSource(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    /**
     * For a database that is already open, e.g. inside the helper's onCreate.
     */
    public AndroidConnectionSource(SQLiteDatabase database) {
        this.helper = null;
        this.database = database;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (database != null && database.isOpen()) {
            return database;
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }
}
