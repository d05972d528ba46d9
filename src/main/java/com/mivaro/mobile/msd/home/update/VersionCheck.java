package com.mivaro.mobile.msd.home.update;

import android.app.Activity;

import com.mivaro.mobile.msd.host.version.ui.AppUpdater;

/**
 * A version check the user asked for: it tells the result (a toast when the app is up to date, the
 * update dialog when it isn't). force also starts the update at once.
 */
public class VersionCheck {

    public VersionCheck(Activity activity, boolean force) {
        AppUpdater updater = new AppUpdater(activity);
        updater.setShowToast(true);
        if (force) {
            updater.startUpdate(true);
        } else {
            updater.checkUpdate(true);
        }
    }
}
