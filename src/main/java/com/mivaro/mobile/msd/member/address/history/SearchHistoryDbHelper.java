/*
 * Creates and versions the SQLite file for search history: one table with an autoincrement id and
 * four text columns for place name, city, district and city code.
 */
package com.mivaro.mobile.msd.member.address.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {

    private SQLiteDatabase database;

    public SearchHistoryDbHelper(Context context) {
        super(context, "search_history.db", null, 1);
        // Opening a writable database here runs onCreate the first time, so the table exists once
        // the helper is built.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table searchhistory(" +
                "id integer primary key autoincrement, " +
                "poiName text, cityName text, distName text, mdmCityCode text" +
                ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // A version bump drops the table with all its rows and rebuilds it empty.
            db.execSQL("DROP TABLE IF EXISTS[searchhistory]");
            onCreate(db);
        }
    }
}
