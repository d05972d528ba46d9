package com.mivaro.mobile.msd.host.setting.ui;

import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.host.version.ui.AppUpdater;

/**
 * The update check's result on the page: a newer version is named.
 */
class AboutUpdateListener implements AppUpdater.UpdateListener {

    private final AboutActivity activity;

    AboutUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdateChecked(boolean hasNewVersion, String versionName) {
        if (hasNewVersion) {
            ((TextView) activity.findViewById(R.id.versionText)).setText(activity.getString(R.string.app_update_title) + " V" + versionName);
        }
    }
}
