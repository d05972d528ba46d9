/*
 * Supplies table setup for the SDK database helper: StoreArApplication registers the single
 * instance as the SuningDBHelper watcher, whose callbacks create the DownloadInfo table and
 * rebuild it on a version change. SQL failures are logged and not rethrown, so a failed create
 * leaves the database without the table.
 */
package com.mivaro.ar.storear;

import android.database.sqlite.SQLiteDatabase;

import com.mivaro.mobile.download.core.DownloadInfo;
import com.mivaro.mobile.ebuy.snsdk.database.ModuleDatabaseListener;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.ormlite.support.ConnectionSource;
import com.mivaro.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbTableConfig implements ModuleDatabaseListener {

	private static DbTableConfig instance;

	private DbTableConfig() {
	}

	/**
	 * Lazily builds the one shared instance; the method is synchronized, so concurrent first calls
	 * get the same object.
	 */
	public static synchronized DbTableConfig getInstance() {
		if (null == instance) {
			synchronized (DbTableConfig.class) {
				if (null == instance) {
					instance = new DbTableConfig();
				}
			}
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTableIfNotExists(connectionSource,
					DownloadInfo.class);
		} catch (SQLException e) {
			SuningLog.e(this, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
		try {
			// Runs for every version change, whatever oldVersion and newVersion are, so stored
			// download records are discarded and onCreate rebuilds the table empty.
			TableUtils.dropTable(connectionSource, DownloadInfo.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			SuningLog.e(this, e);
		}

	}
}
