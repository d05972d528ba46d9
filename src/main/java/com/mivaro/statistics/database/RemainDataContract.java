package com.mivaro.statistics.database;

import android.net.Uri;

/**
 * Table "remain_data" of the statistics provider. Queued reports, several rows per queue key, oldest first by _id.
 */
public final class RemainDataContract {

    public static final String TABLE = "remain_data";
    public static final String ID = "_id";
    public static final String KEY = "key";
    public static final String VALUE = "value";

    /** content://&lt;authority&gt;/remain_data; set by init once the provider authority is known. */
    public static Uri CONTENT_URI;

    private RemainDataContract() {
    }

    public static void init(String authority) {
        CONTENT_URI = Uri.parse("content://" + authority + "/" + TABLE);
    }
}
