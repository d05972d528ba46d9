package com.mivaro.mobile.msd.host.setting.ui;

import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.version.ui.AppUpdater;

/**
 * The update check's result on the page: a newer version is named.
 */
class SettingUpdateListener implements AppUpdater.UpdateListener {

    private final SettingActivity activity;

    SettingUpdateListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked(boolean hasNewVersion, String versionName) {
        if (hasNewVersion) {
            ((TextView) activity.findViewById(R.id.sub_version_text)).setText(activity.getString(R.string.app_update_title) + " V" + versionName);
        }
    }
}
