package com.mivaro.ormlite.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * Where the tables live.
 */
public interface ConnectionSource {

    SQLiteDatabase getReadableDatabase();

    SQLiteDatabase getWritableDatabase();

    void close();
}
