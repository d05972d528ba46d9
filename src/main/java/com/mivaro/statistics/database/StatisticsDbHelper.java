package com.mivaro.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The statistics database: "key_value" holds one value per key, "remain_data" the queued reports
 * (several rows per queue key).
 */
public final class StatisticsDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "cloudytrace_statistics.db";
    private static final int DB_VERSION = 1;

    public StatisticsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + KeyValueContract.TABLE + " ("
                + KeyValueContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KeyValueContract.KEY + " TEXT UNIQUE, " + KeyValueContract.VALUE + " TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + RemainDataContract.TABLE + " ("
                + RemainDataContract.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + RemainDataContract.KEY + " TEXT, " + RemainDataContract.VALUE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + KeyValueContract.TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + RemainDataContract.TABLE);
        onCreate(db);
    }
}
