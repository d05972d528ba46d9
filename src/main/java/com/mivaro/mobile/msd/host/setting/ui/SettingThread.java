package com.mivaro.mobile.msd.host.setting.ui;

import com.mivaro.mobile.msd.host.vi.DataCleanManager;

/**
 * Clears the app's caches off the main thread, then tells the page: 37129 done, 37130 failed.
 */
class SettingThread extends Thread {

    private final SettingActivity activity;

    SettingThread(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            DataCleanManager.clearAllCache(activity);
            activity.mHandler.sendEmptyMessage(37129);
        } catch (Exception e) {
            activity.mHandler.sendEmptyMessage(37130);
        }
    }
}
