/*
 * Shows the about screen with a back button and no satellite menu. It displays the app's version
 * name inside a resource string, and its page statistics name is formatted with the store code.
 */
package com.mivaro.mobile.msd.base.setting.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.base.upgrade.utils.AppVersionHelper;

/**
 * 关于界面
 */
public class AboutActivity extends SuningActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_msd_old, true);
		setHeaderTitle(R.string.act_setting_about);
		setHeaderBackVisible(true);
		setSatelliteMenuVisible(false);
		showAppVersion();
	}

	private void showAppVersion() {
		TextView versionView = (TextView) findViewById(R.id.tv_version);

		String versionName = AppVersionHelper.getVersionName(this);

		// The version name is inserted into the version_name string resource's placeholder rather
		// than shown bare.
		String showView = getString(R.string.version_name, versionName);
		versionView.setText(showView);
	}

	@Override
	public String getPagerStatistics() {
		return getString(R.string.page_about_statistic, getStatisticsStoreCode());
	}

}
