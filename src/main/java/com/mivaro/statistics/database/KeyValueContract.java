package com.mivaro.statistics.database;

import android.net.Uri;

/**
 * Table "key_value" of the statistics provider. One value per key.
 */
public final class KeyValueContract {

    public static final String TABLE = "key_value";
    public static final String ID = "_id";
    public static final String KEY = "key";
    public static final String VALUE = "value";

    /** content://&lt;authority&gt;/key_value; set by init once the provider authority is known. */
    public static Uri CONTENT_URI;

    private KeyValueContract() {
    }

    public static void init(String authority) {
        CONTENT_URI = Uri.parse("content://" + authority + "/" + TABLE);
    }
}
