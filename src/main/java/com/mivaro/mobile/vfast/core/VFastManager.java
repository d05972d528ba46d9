package com.mivaro.mobile.vfast.core;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;

/**
 * The fast-load module's settings: the database it keeps its records in.
 */
public final class VFastManager {

    private static SuningDBHelper sDbHelper;

    private VFastManager() {
    }

    public static void setDbHelper(SuningDBHelper dbHelper) {
        sDbHelper = dbHelper;
    }

    public static SuningDBHelper getDbHelper() {
        return sDbHelper;
    }
}
