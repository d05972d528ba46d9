/*
 * Callbacks through which SuningDBHelper hands table creation and version upgrades to each
 * registered listener, with the raw database and ORM connection source.
 */
package com.mivaro.mobile.ebuy.snsdk.database;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.ormlite.support.ConnectionSource;

public interface DatabaseListener {
    void onCreate(final SQLiteDatabase database, final ConnectionSource connectionSource);

    void onUpgrade(final SQLiteDatabase database, final ConnectionSource connectionSource, final int oldVersion, final int newVersion);
}
