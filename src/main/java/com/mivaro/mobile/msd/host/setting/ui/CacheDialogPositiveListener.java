package com.mivaro.mobile.msd.host.setting.ui;

import android.view.View;

/**
 * The cache dialog of the clear button confirmed: the caches are cleared.
 */
class CacheDialogPositiveListener implements View.OnClickListener {

    private final SettingActivity activity;

    CacheDialogPositiveListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new Thread(activity.thread).start();
    }
}
