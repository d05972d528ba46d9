/*
 * Runs an update check with dialog and toast enabled, or closes at once when AppUpdater reports
 * that a download is already in progress.
 */
package com.mivaro.mobile.msd.host.version.ui;

import android.os.Bundle;

import com.mivaro.mobile.msd.BaseFragmentActivity;

public class VersionUpdateActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		
		if (!AppUpdater.isDownloading()) {
			AppUpdater appUpdater = new AppUpdater(this);
			appUpdater.setShowDialog(true);
			appUpdater.setShowToast(true);
			appUpdater.checkUpdate(true);
		} else {
			finish();
		}
	}
	
	@Override
	public void finish() {
		// Any inherited mSource value other than 1 is reset to 0 before the activity closes.
		if (mSource != 1) {
			mSource = 0;
		}

		super.finish();
	}
	
}
