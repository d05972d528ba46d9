package com.mivaro.dl.ebuy.dynamicload.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of a named database without a cursor factory.
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }
}
