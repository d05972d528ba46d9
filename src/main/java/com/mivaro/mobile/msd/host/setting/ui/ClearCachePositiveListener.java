package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

/**
 * The clear-cache dialog confirmed: the caches are cleared.
 */
class ClearCachePositiveListener implements View.OnClickListener {

    private final SettingActivity activity;

    ClearCachePositiveListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(activity.thread).start();
    }
}
