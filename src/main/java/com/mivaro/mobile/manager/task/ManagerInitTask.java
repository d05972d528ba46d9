package com.mivaro.mobile.manager.task;

import android.content.Context;

import com.mivaro.mobile.download.DownloadConfig;
import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Start-up of the download manager: downloads that an earlier run left waiting or under way can't
 * go on, so their records are marked failed (their requesters then ask again). Runs on the
 * calling thread.
 */
public final class ManagerInitTask {

    private ManagerInitTask() {
    }

    public static void init(Context context) {
        SuningDBHelper dbHelper = DownloadConfig.getInstance().getDbHelper();
        if (dbHelper == null) {
            return;
        }
        try {
            Dao<DownloadInfo, Integer> dao = dbHelper.getDao(DownloadInfo.class);
            for (DownloadInfo info : dao.queryForAll()) {
                if (info.getStatus() == DownloadInfo.STATUS_WAITING
                        || info.getStatus() == DownloadInfo.STATUS_DOWNLOADING) {
                    info.setStatus(DownloadInfo.STATUS_FAILED);
                    dao.update(info);
                }
            }
        } catch (SQLException | RuntimeException e) {
            SuningLog.w("ManagerInitTask", e);
        }
    }
}
