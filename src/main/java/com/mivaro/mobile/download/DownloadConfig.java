package com.mivaro.mobile.download;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;

/**
 * The download module's settings: the database that keeps the downloads' states (its table is
 * made by the app, see DownloadInfo), and the extra that the notices carry the state under.
 */
public final class DownloadConfig {

    public static final String EXTRA_DOWNLOAD_INFO = "download_info";

    private static final DownloadConfig instance = new DownloadConfig();

    private SuningDBHelper dbHelper;

    private DownloadConfig() {
    }

    public static DownloadConfig getInstance() {
        return instance;
    }

    public void setDbHelper(SuningDBHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    public SuningDBHelper getDbHelper() {
        return dbHelper;
    }
}
